/*
 * Holds one join node of a logical-operator tree as a JAXB-bound object. It carries child
 * operators, optional conditions and imports, and the lookup, comparison, join kind, join
 * constraints and class attributes. Child operators share one list, and each XML element name
 * picks the concrete subtype, so the list keeps document order across mixed operator kinds.
 * getJoin and getClazz supply defaults when their fields are unset, but equals, hashCode and
 * appendFields look at the raw fields, so an unset value and its default are told apart. The with
 * methods call the setters or append to the live list, then return this so a node can be built in
 * one chained expression.
 */
package com.vallalor.datacomposition.logicalop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for JoinType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JoinType", propOrder = {
    "logicalOp",
    "conditions",
    "imports"
})
public class JoinType
    extends LogicalOpBase
    implements ToString2
{

    // Each child element name maps to one subtype of LogicalOpBase. On unmarshalling JAXB picks
    // the class from the element name, and on marshalling it picks the element name from the
    // runtime class. Because joinOp maps back to JoinType, joins can nest inside joins. A new
    // operator subtype must be listed here before it can be read or written in this list.
    @XmlElements({
        @XmlElement(name = "dictionaryOp", type = DictionaryType.class),
        @XmlElement(name = "tuplesOp", type = TuplesType.class),
        @XmlElement(name = "relationOp", type = RelateType.class),
        @XmlElement(name = "selectOp", type = SelectType.class),
        @XmlElement(name = "projectOp", type = ProjectType.class),
        @XmlElement(name = "unpivotOp", type = UnpivotType.class),
        @XmlElement(name = "aggregateOp", type = AggregateType.class),
        @XmlElement(name = "orderOp", type = OrderType.class),
        @XmlElement(name = "topnOp", type = TopNType.class),
        @XmlElement(name = "joinOp", type = JoinType.class),
        @XmlElement(name = "unionOp", type = UnionType.class),
        @XmlElement(name = "domainOp", type = DomainType.class)
    })
    protected List<LogicalOpBase> logicalOp;
    // Optional child elements; null when absent. With XmlAccessType.FIELD and no annotation, they
    // bind as elements named after the fields, in the order given by propOrder.
    protected ConditionsType conditions;
    protected ImportsType imports;
    // Marked required for the XML binding, but the Java field stays null until it is set or
    // unmarshalled, and getLookup substitutes no default.
    @XmlAttribute(name = "lookup", required = true)
    protected String lookup;
    @XmlAttribute(name = "comparison")
    protected String comparison;
    // Left null when the attribute is absent. getJoin then reports INNER, yet equals and hashCode
    // still treat the field as unset.
    @XmlAttribute(name = "join")
    protected JoinEnum join;
    @XmlAttribute(name = "join-constraints")
    protected JoinConstraintEnum joinConstraints;
    // Bound to the XML attribute named class. Null means absent, and getClazz then returns a fixed
    // default.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the logicalOp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logicalOp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogicalOp().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DictionaryType }
     * {@link TuplesType }
     * {@link RelateType }
     * {@link SelectType }
     * {@link ProjectType }
     * {@link UnpivotType }
     * {@link AggregateType }
     * {@link OrderType }
     * {@link TopNType }
     * {@link JoinType }
     * {@link UnionType }
     * {@link DomainType }
     * 
     * 
     */
    public List<LogicalOpBase> getLogicalOp() {
        // The list is created lazily on first access, so a node read from XML without child
        // operators has a null field until this getter runs. equals and hashCode check the field
        // directly instead of calling this getter, so comparing or hashing never allocates the
        // list.
        if (logicalOp == null) {
            logicalOp = new ArrayList<LogicalOpBase>();
        }
        // Returns the live list: adding or removing through it changes this node, and no setter
        // exists to replace the list.
        return this.logicalOp;
    }

    /**
     * Gets the value of the conditions property.
     * 
     * @return
     *     possible object is
     *     {@link ConditionsType }
     *     
     */
    public ConditionsType getConditions() {
        return conditions;
    }

    /**
     * Sets the value of the conditions property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConditionsType }
     *     
     */
    public void setConditions(ConditionsType value) {
        this.conditions = value;
    }

    /**
     * Gets the value of the imports property.
     * 
     * @return
     *     possible object is
     *     {@link ImportsType }
     *     
     */
    public ImportsType getImports() {
        return imports;
    }

    /**
     * Sets the value of the imports property.
     * 
     * @param value
     *     allowed object is
     *     {@link ImportsType }
     *     
     */
    public void setImports(ImportsType value) {
        this.imports = value;
    }

    /**
     * Gets the value of the lookup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLookup() {
        return lookup;
    }

    /**
     * Sets the value of the lookup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLookup(String value) {
        this.lookup = value;
    }

    /**
     * Gets the value of the comparison property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComparison() {
        return comparison;
    }

    /**
     * Sets the value of the comparison property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComparison(String value) {
        this.comparison = value;
    }

    /**
     * Gets the value of the join property.
     * 
     * @return
     *     possible object is
     *     {@link JoinEnum }
     *     
     */
    public JoinEnum getJoin() {
        // A missing join attribute reads as INNER, so callers never see null here. For example, a
        // node unmarshalled without the attribute and one built with withJoin(JoinEnum.INNER) both
        // return INNER. equals still reports them unequal because it compares the raw field.
        if (join == null) {
            return JoinEnum.INNER;
        } else {
            return join;
        }
    }

    /**
     * Sets the value of the join property.
     * 
     * @param value
     *     allowed object is
     *     {@link JoinEnum }
     *     
     */
    public void setJoin(JoinEnum value) {
        this.join = value;
    }

    /**
     * Gets the value of the joinConstraints property.
     * 
     * @return
     *     possible object is
     *     {@link JoinConstraintEnum }
     *     
     */
    public JoinConstraintEnum getJoinConstraints() {
        return joinConstraints;
    }

    /**
     * Sets the value of the joinConstraints property.
     * 
     * @param value
     *     allowed object is
     *     {@link JoinConstraintEnum }
     *     
     */
    public void setJoinConstraints(JoinConstraintEnum value) {
        this.joinConstraints = value;
    }

    /**
     * Gets the value of the clazz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClazz() {
        // Falls back to the literal logical-operator when the attribute is unset; setClazz(null)
        // brings this default back.
        if (clazz == null) {
            return "logical-operator";
        } else {
            return clazz;
        }
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    // Compares the exact runtime class first, so an instance of a subclass is never equal to a
    // plain JoinType. Each field is then compared by whether it is set and, when both sides are
    // set, by value; getter defaults play no part.
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The superclass compares its own fields first; any difference there ends the comparison
        // before this class's fields are read.
        if (!super.equals(object)) {
            return false;
        }
        final JoinType that = ((JoinType) object);
        // A null list and an empty list count as the same. So a node whose getLogicalOp was called
        // but never filled still equals one where it was never called.
        List<LogicalOpBase> lhsLogicalOp = (((this.logicalOp!= null)&&(!this.logicalOp.isEmpty()))?this.getLogicalOp():null);
        List<LogicalOpBase> rhsLogicalOp = (((that.logicalOp!= null)&&(!that.logicalOp.isEmpty()))?that.getLogicalOp():null);
        if ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())) {
            if ((that.logicalOp == null)||(that.logicalOp.isEmpty())) {
                return false;
            }
            // List equality goes element by element in order, so the same children in a different
            // order make two joins unequal.
            if (!lhsLogicalOp.equals(rhsLogicalOp)) {
                return false;
            }
        } else {
            if ((that.logicalOp!= null)&&(!that.logicalOp.isEmpty())) {
                return false;
            }
        }
        ConditionsType lhsConditions;
        lhsConditions = this.getConditions();
        ConditionsType rhsConditions;
        rhsConditions = that.getConditions();
        if (this.conditions!= null) {
            if (that.conditions == null) {
                return false;
            }
            if (!lhsConditions.equals(rhsConditions)) {
                return false;
            }
        } else {
            if (that.conditions!= null) {
                return false;
            }
        }
        ImportsType lhsImports;
        lhsImports = this.getImports();
        ImportsType rhsImports;
        rhsImports = that.getImports();
        if (this.imports!= null) {
            if (that.imports == null) {
                return false;
            }
            if (!lhsImports.equals(rhsImports)) {
                return false;
            }
        } else {
            if (that.imports!= null) {
                return false;
            }
        }
        String lhsLookup;
        lhsLookup = this.getLookup();
        String rhsLookup;
        rhsLookup = that.getLookup();
        if (this.lookup!= null) {
            if (that.lookup == null) {
                return false;
            }
            if (!lhsLookup.equals(rhsLookup)) {
                return false;
            }
        } else {
            if (that.lookup!= null) {
                return false;
            }
        }
        String lhsComparison;
        lhsComparison = this.getComparison();
        String rhsComparison;
        rhsComparison = that.getComparison();
        if (this.comparison!= null) {
            if (that.comparison == null) {
                return false;
            }
            if (!lhsComparison.equals(rhsComparison)) {
                return false;
            }
        } else {
            if (that.comparison!= null) {
                return false;
            }
        }
        JoinEnum lhsJoin;
        lhsJoin = this.getJoin();
        JoinEnum rhsJoin;
        rhsJoin = that.getJoin();
        // Compares the stored field, not getJoin. If this.join is null and that.join is INNER, the
        // else branch returns false even though both getters return INNER.
        if (this.join!= null) {
            if (that.join == null) {
                return false;
            }
            if (!lhsJoin.equals(rhsJoin)) {
                return false;
            }
        } else {
            if (that.join!= null) {
                return false;
            }
        }
        JoinConstraintEnum lhsJoinConstraints;
        lhsJoinConstraints = this.getJoinConstraints();
        JoinConstraintEnum rhsJoinConstraints;
        rhsJoinConstraints = that.getJoinConstraints();
        if (this.joinConstraints!= null) {
            if (that.joinConstraints == null) {
                return false;
            }
            if (!lhsJoinConstraints.equals(rhsJoinConstraints)) {
                return false;
            }
        } else {
            if (that.joinConstraints!= null) {
                return false;
            }
        }
        String lhsClazz;
        lhsClazz = this.getClazz();
        String rhsClazz;
        rhsClazz = that.getClazz();
        // As with join, an unset class and an explicit logical-operator differ here, although
        // getClazz returns the same string for both.
        if (this.clazz!= null) {
            if (that.clazz == null) {
                return false;
            }
            if (!lhsClazz.equals(rhsClazz)) {
                return false;
            }
        } else {
            if (that.clazz!= null) {
                return false;
            }
        }
        return true;
    }

    // Folds the superclass hash and each field into a running value. Before every field it
    // multiplies by 31, then adds the field's hash only when the field is set, so an unset field
    // adds 0. With every field unset and a superclass hash S, the result is (31 + S) times 31 to
    // the eighth power, wrapped to int. The set-or-unset tests match those in equals, so equal
    // nodes get equal hashes.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        List<LogicalOpBase> theLogicalOp;
        theLogicalOp = (((this.logicalOp!= null)&&(!this.logicalOp.isEmpty()))?this.getLogicalOp():null);
        // Null and empty lists both add nothing, matching equals, which treats them alike.
        if ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())) {
            currentHashCode += theLogicalOp.hashCode();
        }
        currentHashCode *= 31;
        ConditionsType theConditions;
        theConditions = this.getConditions();
        if (this.conditions!= null) {
            currentHashCode += theConditions.hashCode();
        }
        currentHashCode *= 31;
        ImportsType theImports;
        theImports = this.getImports();
        if (this.imports!= null) {
            currentHashCode += theImports.hashCode();
        }
        currentHashCode *= 31;
        String theLookup;
        theLookup = this.getLookup();
        if (this.lookup!= null) {
            currentHashCode += theLookup.hashCode();
        }
        currentHashCode *= 31;
        String theComparison;
        theComparison = this.getComparison();
        if (this.comparison!= null) {
            currentHashCode += theComparison.hashCode();
        }
        currentHashCode *= 31;
        JoinEnum theJoin;
        theJoin = this.getJoin();
        // Tests the raw field, so an unset join adds nothing while an explicit INNER adds its
        // hash, in step with equals.
        if (this.join!= null) {
            currentHashCode += theJoin.hashCode();
        }
        currentHashCode *= 31;
        JoinConstraintEnum theJoinConstraints;
        theJoinConstraints = this.getJoinConstraints();
        if (this.joinConstraints!= null) {
            currentHashCode += theJoinConstraints.hashCode();
        }
        currentHashCode *= 31;
        String theClazz;
        theClazz = this.getClazz();
        if (this.clazz!= null) {
            currentHashCode += theClazz.hashCode();
        }
        return currentHashCode;
    }

    // Builds the text with the JAXB to-string strategy, passing a null locator because this object
    // is the root of the rendering.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Wraps the field listing in the strategy's start and end markers.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Superclass fields are listed first, then this class's elements in propOrder order, followed
    // by the attributes.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        super.appendFields(locator, buffer, strategy);
        {
            List<LogicalOpBase> theLogicalOp;
            theLogicalOp = (((this.logicalOp!= null)&&(!this.logicalOp.isEmpty()))?this.getLogicalOp():null);
            // The last argument is true only when the field holds something; an empty child list
            // is passed as null with false.
            strategy.appendField(locator, this, "logicalOp", buffer, theLogicalOp, ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())));
        }
        {
            ConditionsType theConditions;
            theConditions = this.getConditions();
            strategy.appendField(locator, this, "conditions", buffer, theConditions, (this.conditions!= null));
        }
        {
            ImportsType theImports;
            theImports = this.getImports();
            strategy.appendField(locator, this, "imports", buffer, theImports, (this.imports!= null));
        }
        {
            String theLookup;
            theLookup = this.getLookup();
            strategy.appendField(locator, this, "lookup", buffer, theLookup, (this.lookup!= null));
        }
        {
            String theComparison;
            theComparison = this.getComparison();
            strategy.appendField(locator, this, "comparison", buffer, theComparison, (this.comparison!= null));
        }
        {
            JoinEnum theJoin;
            theJoin = this.getJoin();
            // Passes getJoin's value, which is INNER even when unset, together with a false flag.
            // The strategy therefore receives both the default and the fact that the field was not
            // set.
            strategy.appendField(locator, this, "join", buffer, theJoin, (this.join!= null));
        }
        {
            JoinConstraintEnum theJoinConstraints;
            theJoinConstraints = this.getJoinConstraints();
            strategy.appendField(locator, this, "joinConstraints", buffer, theJoinConstraints, (this.joinConstraints!= null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    // Appends each given operator to the live list after any already present. A null array is
    // ignored, but null elements inside it are added as they are.
    public JoinType withLogicalOp(LogicalOpBase... values) {
        if (values!= null) {
            for (LogicalOpBase value: values) {
                this.getLogicalOp().add(value);
            }
        }
        return this;
    }

    // Adds the whole collection, in its iteration order, after the current children; a null
    // collection is ignored.
    public JoinType withLogicalOp(Collection<LogicalOpBase> values) {
        if (values!= null) {
            this.getLogicalOp().addAll(values);
        }
        return this;
    }

    public JoinType withConditions(ConditionsType value) {
        setConditions(value);
        return this;
    }

    public JoinType withImports(ImportsType value) {
        setImports(value);
        return this;
    }

    public JoinType withLookup(String value) {
        setLookup(value);
        return this;
    }

    public JoinType withComparison(String value) {
        setComparison(value);
        return this;
    }

    public JoinType withJoin(JoinEnum value) {
        setJoin(value);
        return this;
    }

    public JoinType withJoinConstraints(JoinConstraintEnum value) {
        setJoinConstraints(value);
        return this;
    }

    public JoinType withClazz(String value) {
        setClazz(value);
        return this;
    }

    // Returns this rather than the superclass type, so a comment can be set in the middle of a
    // chain of JoinType calls.
    public JoinType withComment(String value) {
        setComment(value);
        return this;
    }

}
