/*
 * Holds one unpivot node of a logical-operator tree as a JAXB-bound value: a required list of
 * binding groups, one slot for each of twelve child operator kinds, and a required class
 * attribute. The child slots are separate fields, each setter touching only its own slot, so
 * several can be filled at once. Equality, hashing and the text form handle the base class first
 * and then every property in the schema's order. An empty expressions list counts the same as an
 * absent one, and an unset child slot is its own state. The fluent with-methods return this, so a
 * node can be built in one chain.
 */
package com.vallalor.datacomposition.logicalop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for UnpivotType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnpivotType", propOrder = {
    "expressions",
    "dictionaryOp",
    "tuplesOp",
    "relationOp",
    "selectOp",
    "projectOp",
    "unpivotOp",
    "aggregateOp",
    "orderOp",
    "topnOp",
    "joinOp",
    "unionOp",
    "domainOp"
})
public class UnpivotType
    extends LogicalOpBase
    implements ToString2
{

    // Required by the schema, yet the field itself can be null until getExpressions is first
    // called; every reader below treats null and empty alike.
    @XmlElement(required = true)
    protected List<ListOfBindingsType> expressions;
    // Each single-child slot maps to an element named after its field and is written after
    // expressions in the type's property order, dictionaryOp first and domainOp last.
    protected DictionaryType dictionaryOp;
    protected TuplesType tuplesOp;
    protected RelateType relationOp;
    protected SelectType selectOp;
    protected ProjectType projectOp;
    protected UnpivotType unpivotOp;
    protected AggregateType aggregateOp;
    protected OrderType orderOp;
    protected TopNType topnOp;
    protected JoinType joinOp;
    protected UnionType unionOp;
    protected DomainType domainOp;
    // Maps the XML attribute named class; the field stays null when the attribute is missing, and
    // getClazz supplies the default on read.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the expressions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the expressions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExpressions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ListOfBindingsType }
     * 
     * 
     */
    public List<ListOfBindingsType> getExpressions() {
        // Created on first call so callers can add binding groups to the live list directly; the
        // call also turns a null field into an empty list, which equals and hashCode treat the
        // same as null.
        if (expressions == null) {
            expressions = new ArrayList<ListOfBindingsType>();
        }
        return this.expressions;
    }

    /**
     * Gets the value of the dictionaryOp property.
     * 
     * @return
     *     possible object is
     *     {@link DictionaryType }
     *     
     */
    public DictionaryType getDictionaryOp() {
        return dictionaryOp;
    }

    /**
     * Sets the value of the dictionaryOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DictionaryType }
     *     
     */
    public void setDictionaryOp(DictionaryType value) {
        // Passing null clears the slot; equals, hashCode and the text form then treat it as unset.
        this.dictionaryOp = value;
    }

    /**
     * Gets the value of the tuplesOp property.
     * 
     * @return
     *     possible object is
     *     {@link TuplesType }
     *     
     */
    public TuplesType getTuplesOp() {
        return tuplesOp;
    }

    /**
     * Sets the value of the tuplesOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TuplesType }
     *     
     */
    public void setTuplesOp(TuplesType value) {
        this.tuplesOp = value;
    }

    /**
     * Gets the value of the relationOp property.
     * 
     * @return
     *     possible object is
     *     {@link RelateType }
     *     
     */
    public RelateType getRelationOp() {
        return relationOp;
    }

    /**
     * Sets the value of the relationOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link RelateType }
     *     
     */
    public void setRelationOp(RelateType value) {
        this.relationOp = value;
    }

    /**
     * Gets the value of the selectOp property.
     * 
     * @return
     *     possible object is
     *     {@link SelectType }
     *     
     */
    public SelectType getSelectOp() {
        return selectOp;
    }

    /**
     * Sets the value of the selectOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link SelectType }
     *     
     */
    public void setSelectOp(SelectType value) {
        this.selectOp = value;
    }

    /**
     * Gets the value of the projectOp property.
     * 
     * @return
     *     possible object is
     *     {@link ProjectType }
     *     
     */
    public ProjectType getProjectOp() {
        return projectOp;
    }

    /**
     * Sets the value of the projectOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProjectType }
     *     
     */
    public void setProjectOp(ProjectType value) {
        this.projectOp = value;
    }

    /**
     * Gets the value of the unpivotOp property.
     * 
     * @return
     *     possible object is
     *     {@link UnpivotType }
     *     
     */
    public UnpivotType getUnpivotOp() {
        return unpivotOp;
    }

    /**
     * Sets the value of the unpivotOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnpivotType }
     *     
     */
    public void setUnpivotOp(UnpivotType value) {
        // Can hold another UnpivotType, so unpivot nodes nest, and equals, hashCode and the text
        // form descend into the nested node.
        this.unpivotOp = value;
    }

    /**
     * Gets the value of the aggregateOp property.
     * 
     * @return
     *     possible object is
     *     {@link AggregateType }
     *     
     */
    public AggregateType getAggregateOp() {
        return aggregateOp;
    }

    /**
     * Sets the value of the aggregateOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link AggregateType }
     *     
     */
    public void setAggregateOp(AggregateType value) {
        this.aggregateOp = value;
    }

    /**
     * Gets the value of the orderOp property.
     * 
     * @return
     *     possible object is
     *     {@link OrderType }
     *     
     */
    public OrderType getOrderOp() {
        return orderOp;
    }

    /**
     * Sets the value of the orderOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderType }
     *     
     */
    public void setOrderOp(OrderType value) {
        this.orderOp = value;
    }

    /**
     * Gets the value of the topnOp property.
     * 
     * @return
     *     possible object is
     *     {@link TopNType }
     *     
     */
    public TopNType getTopnOp() {
        return topnOp;
    }

    /**
     * Sets the value of the topnOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TopNType }
     *     
     */
    public void setTopnOp(TopNType value) {
        this.topnOp = value;
    }

    /**
     * Gets the value of the joinOp property.
     * 
     * @return
     *     possible object is
     *     {@link JoinType }
     *     
     */
    public JoinType getJoinOp() {
        return joinOp;
    }

    /**
     * Sets the value of the joinOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JoinType }
     *     
     */
    public void setJoinOp(JoinType value) {
        this.joinOp = value;
    }

    /**
     * Gets the value of the unionOp property.
     * 
     * @return
     *     possible object is
     *     {@link UnionType }
     *     
     */
    public UnionType getUnionOp() {
        return unionOp;
    }

    /**
     * Sets the value of the unionOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnionType }
     *     
     */
    public void setUnionOp(UnionType value) {
        // A UnionType child carries its own list of operators, so comparing or hashing this node
        // can descend through both classes.
        this.unionOp = value;
    }

    /**
     * Gets the value of the domainOp property.
     * 
     * @return
     *     possible object is
     *     {@link DomainType }
     *     
     */
    public DomainType getDomainOp() {
        return domainOp;
    }

    /**
     * Sets the value of the domainOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainType }
     *     
     */
    public void setDomainOp(DomainType value) {
        this.domainOp = value;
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
        if (clazz == null) {
            // The default applies only to reads; the field stays null, so equals still tells an
            // unset attribute from one set explicitly to this text.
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

    @Override
    public boolean equals(Object object) {
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // UnpivotType, keeping the comparison symmetric.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Base-class fields are checked before any of this class's own properties.
        if (!super.equals(object)) {
            return false;
        }
        final UnpivotType that = ((UnpivotType) object);
        {
            List<ListOfBindingsType> lhsExpressions;
            // Null and empty lists both become null, so a node whose getExpressions was merely
            // called still equals one whose list was never created; non-empty lists compare
            // element by element in order.
            lhsExpressions = ((this.expressions!= null)&&(!this.expressions.isEmpty())?this.getExpressions():null);
            List<ListOfBindingsType> rhsExpressions;
            rhsExpressions = ((that.expressions!= null)&&(!that.expressions.isEmpty())?that.getExpressions():null);
            // Presence on each side is read from the raw field, never from the getter, so the
            // check itself cannot create a list.
            if ((this.expressions!= null)&&(!this.expressions.isEmpty())) {
                if ((that.expressions!= null)&&(!that.expressions.isEmpty())) {
                    if (!lhsExpressions.equals(rhsExpressions)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.expressions!= null)&&(!that.expressions.isEmpty())) {
                    return false;
                }
            }
        }
        {
            // The twelve child slots below share one rule: both sides null, or both non-null and
            // equal by the child's own equals; the first mismatch returns false at once, so later
            // slots are not visited.
            DictionaryType lhsDictionaryOp;
            lhsDictionaryOp = this.getDictionaryOp();
            DictionaryType rhsDictionaryOp;
            rhsDictionaryOp = that.getDictionaryOp();
            if (this.dictionaryOp!= null) {
                if (that.dictionaryOp!= null) {
                    if (!lhsDictionaryOp.equals(rhsDictionaryOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.dictionaryOp!= null) {
                    return false;
                }
            }
        }
        {
            TuplesType lhsTuplesOp;
            lhsTuplesOp = this.getTuplesOp();
            TuplesType rhsTuplesOp;
            rhsTuplesOp = that.getTuplesOp();
            if (this.tuplesOp!= null) {
                if (that.tuplesOp!= null) {
                    if (!lhsTuplesOp.equals(rhsTuplesOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.tuplesOp!= null) {
                    return false;
                }
            }
        }
        {
            RelateType lhsRelationOp;
            lhsRelationOp = this.getRelationOp();
            RelateType rhsRelationOp;
            rhsRelationOp = that.getRelationOp();
            if (this.relationOp!= null) {
                if (that.relationOp!= null) {
                    if (!lhsRelationOp.equals(rhsRelationOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.relationOp!= null) {
                    return false;
                }
            }
        }
        {
            SelectType lhsSelectOp;
            lhsSelectOp = this.getSelectOp();
            SelectType rhsSelectOp;
            rhsSelectOp = that.getSelectOp();
            if (this.selectOp!= null) {
                if (that.selectOp!= null) {
                    if (!lhsSelectOp.equals(rhsSelectOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.selectOp!= null) {
                    return false;
                }
            }
        }
        {
            ProjectType lhsProjectOp;
            lhsProjectOp = this.getProjectOp();
            ProjectType rhsProjectOp;
            rhsProjectOp = that.getProjectOp();
            if (this.projectOp!= null) {
                if (that.projectOp!= null) {
                    if (!lhsProjectOp.equals(rhsProjectOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.projectOp!= null) {
                    return false;
                }
            }
        }
        {
            // A nested unpivot is compared by calling its equals, so each level of nesting adds
            // one level of calls.
            UnpivotType lhsUnpivotOp;
            lhsUnpivotOp = this.getUnpivotOp();
            UnpivotType rhsUnpivotOp;
            rhsUnpivotOp = that.getUnpivotOp();
            if (this.unpivotOp!= null) {
                if (that.unpivotOp!= null) {
                    if (!lhsUnpivotOp.equals(rhsUnpivotOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.unpivotOp!= null) {
                    return false;
                }
            }
        }
        {
            AggregateType lhsAggregateOp;
            lhsAggregateOp = this.getAggregateOp();
            AggregateType rhsAggregateOp;
            rhsAggregateOp = that.getAggregateOp();
            if (this.aggregateOp!= null) {
                if (that.aggregateOp!= null) {
                    if (!lhsAggregateOp.equals(rhsAggregateOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.aggregateOp!= null) {
                    return false;
                }
            }
        }
        {
            OrderType lhsOrderOp;
            lhsOrderOp = this.getOrderOp();
            OrderType rhsOrderOp;
            rhsOrderOp = that.getOrderOp();
            if (this.orderOp!= null) {
                if (that.orderOp!= null) {
                    if (!lhsOrderOp.equals(rhsOrderOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.orderOp!= null) {
                    return false;
                }
            }
        }
        {
            TopNType lhsTopnOp;
            lhsTopnOp = this.getTopnOp();
            TopNType rhsTopnOp;
            rhsTopnOp = that.getTopnOp();
            if (this.topnOp!= null) {
                if (that.topnOp!= null) {
                    if (!lhsTopnOp.equals(rhsTopnOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.topnOp!= null) {
                    return false;
                }
            }
        }
        {
            JoinType lhsJoinOp;
            lhsJoinOp = this.getJoinOp();
            JoinType rhsJoinOp;
            rhsJoinOp = that.getJoinOp();
            if (this.joinOp!= null) {
                if (that.joinOp!= null) {
                    if (!lhsJoinOp.equals(rhsJoinOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.joinOp!= null) {
                    return false;
                }
            }
        }
        {
            // A nested union is compared by UnionType.equals, which in turn compares its child
            // list.
            UnionType lhsUnionOp;
            lhsUnionOp = this.getUnionOp();
            UnionType rhsUnionOp;
            rhsUnionOp = that.getUnionOp();
            if (this.unionOp!= null) {
                if (that.unionOp!= null) {
                    if (!lhsUnionOp.equals(rhsUnionOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.unionOp!= null) {
                    return false;
                }
            }
        }
        {
            DomainType lhsDomainOp;
            lhsDomainOp = this.getDomainOp();
            DomainType rhsDomainOp;
            rhsDomainOp = that.getDomainOp();
            if (this.domainOp!= null) {
                if (that.domainOp!= null) {
                    if (!lhsDomainOp.equals(rhsDomainOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.domainOp!= null) {
                    return false;
                }
            }
        }
        {
            String lhsClazz;
            lhsClazz = this.getClazz();
            String rhsClazz;
            rhsClazz = that.getClazz();
            // Compares raw fields, so a null clazz and one set to logical-operator are unequal
            // even though getClazz returns the same text for both.
            if (this.clazz!= null) {
                if (that.clazz!= null) {
                    if (!lhsClazz.equals(rhsClazz)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.clazz!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1, folds in the base hash, then for each of the thirteen properties multiplies
        // by 31 and adds that property's hash or 0 when unset; with only dictionaryOp set, hash d
        // and base hash h, the result is ((31 + h) * 961 + d) * 31^12, wrapping on int overflow.
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        {
            currentHashCode *= 31;
            List<ListOfBindingsType> theExpressions;
            theExpressions = ((this.expressions!= null)&&(!this.expressions.isEmpty())?this.getExpressions():null);
            // An empty list adds nothing, matching equals, so nodes that are equal under the
            // null-or-empty rule also hash alike.
            if ((this.expressions!= null)&&(!this.expressions.isEmpty())) {
                currentHashCode += theExpressions.hashCode();
            }
        }
        {
            // The multiply happens even when a slot is unset, so each slot keeps its own position
            // in the hash and the same child in two different slots gives different results.
            currentHashCode *= 31;
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            if (this.dictionaryOp!= null) {
                currentHashCode += theDictionaryOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            TuplesType theTuplesOp;
            theTuplesOp = this.getTuplesOp();
            if (this.tuplesOp!= null) {
                currentHashCode += theTuplesOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            RelateType theRelationOp;
            theRelationOp = this.getRelationOp();
            if (this.relationOp!= null) {
                currentHashCode += theRelationOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            SelectType theSelectOp;
            theSelectOp = this.getSelectOp();
            if (this.selectOp!= null) {
                currentHashCode += theSelectOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            ProjectType theProjectOp;
            theProjectOp = this.getProjectOp();
            if (this.projectOp!= null) {
                currentHashCode += theProjectOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            UnpivotType theUnpivotOp;
            theUnpivotOp = this.getUnpivotOp();
            if (this.unpivotOp!= null) {
                currentHashCode += theUnpivotOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            AggregateType theAggregateOp;
            theAggregateOp = this.getAggregateOp();
            if (this.aggregateOp!= null) {
                currentHashCode += theAggregateOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            OrderType theOrderOp;
            theOrderOp = this.getOrderOp();
            if (this.orderOp!= null) {
                currentHashCode += theOrderOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            TopNType theTopnOp;
            theTopnOp = this.getTopnOp();
            if (this.topnOp!= null) {
                currentHashCode += theTopnOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            JoinType theJoinOp;
            theJoinOp = this.getJoinOp();
            if (this.joinOp!= null) {
                currentHashCode += theJoinOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            UnionType theUnionOp;
            theUnionOp = this.getUnionOp();
            if (this.unionOp!= null) {
                currentHashCode += theUnionOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            DomainType theDomainOp;
            theDomainOp = this.getDomainOp();
            if (this.domainOp!= null) {
                currentHashCode += theDomainOp.hashCode();
            }
        }
        {
            // Tests the raw field, so an unset clazz adds 0 rather than the hash of the default
            // text, in line with equals.
            currentHashCode *= 31;
            String theClazz;
            theClazz = this.getClazz();
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        return currentHashCode;
    }

    @Override
    public String toString() {
        // Uses the shared JAXB strategy with a null locator, so the printed form treats this node
        // as the root.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Start and end markers bracket the fields; code that nests this node in a larger print
        // calls append with its own locator and buffer.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Base fields are written first, then expressions and the twelve child slots in the same
        // order as equals and hashCode.
        super.appendFields(locator, buffer, strategy);
        {
            List<ListOfBindingsType> theExpressions;
            theExpressions = ((this.expressions!= null)&&(!this.expressions.isEmpty())?this.getExpressions():null);
            // The last argument passes whether the list really holds entries, so a null or empty
            // list is flagged as not set.
            strategy.appendField(locator, this, "expressions", buffer, theExpressions, ((this.expressions!= null)&&(!this.expressions.isEmpty())));
        }
        {
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            // Each child slot passes its raw-field presence, letting the strategy tell an empty
            // slot apart from a filled one.
            strategy.appendField(locator, this, "dictionaryOp", buffer, theDictionaryOp, (this.dictionaryOp!= null));
        }
        {
            TuplesType theTuplesOp;
            theTuplesOp = this.getTuplesOp();
            strategy.appendField(locator, this, "tuplesOp", buffer, theTuplesOp, (this.tuplesOp!= null));
        }
        {
            RelateType theRelationOp;
            theRelationOp = this.getRelationOp();
            strategy.appendField(locator, this, "relationOp", buffer, theRelationOp, (this.relationOp!= null));
        }
        {
            SelectType theSelectOp;
            theSelectOp = this.getSelectOp();
            strategy.appendField(locator, this, "selectOp", buffer, theSelectOp, (this.selectOp!= null));
        }
        {
            ProjectType theProjectOp;
            theProjectOp = this.getProjectOp();
            strategy.appendField(locator, this, "projectOp", buffer, theProjectOp, (this.projectOp!= null));
        }
        {
            UnpivotType theUnpivotOp;
            theUnpivotOp = this.getUnpivotOp();
            strategy.appendField(locator, this, "unpivotOp", buffer, theUnpivotOp, (this.unpivotOp!= null));
        }
        {
            AggregateType theAggregateOp;
            theAggregateOp = this.getAggregateOp();
            strategy.appendField(locator, this, "aggregateOp", buffer, theAggregateOp, (this.aggregateOp!= null));
        }
        {
            OrderType theOrderOp;
            theOrderOp = this.getOrderOp();
            strategy.appendField(locator, this, "orderOp", buffer, theOrderOp, (this.orderOp!= null));
        }
        {
            TopNType theTopnOp;
            theTopnOp = this.getTopnOp();
            strategy.appendField(locator, this, "topnOp", buffer, theTopnOp, (this.topnOp!= null));
        }
        {
            JoinType theJoinOp;
            theJoinOp = this.getJoinOp();
            strategy.appendField(locator, this, "joinOp", buffer, theJoinOp, (this.joinOp!= null));
        }
        {
            UnionType theUnionOp;
            theUnionOp = this.getUnionOp();
            strategy.appendField(locator, this, "unionOp", buffer, theUnionOp, (this.unionOp!= null));
        }
        {
            DomainType theDomainOp;
            theDomainOp = this.getDomainOp();
            strategy.appendField(locator, this, "domainOp", buffer, theDomainOp, (this.domainOp!= null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            // The value passed is the getter's result, so an unset clazz is handed over as
            // logical-operator while its flag still says it is not set.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    // Appends in argument order to the live list, creating it if needed; a null array is ignored,
    // while null elements inside the array are added as they are.
    public UnpivotType withExpressions(ListOfBindingsType... values) {
        if (values!= null) {
            for (ListOfBindingsType value: values) {
                getExpressions().add(value);
            }
        }
        return this;
    }

    // Adds the collection in its iteration order; a null collection leaves the field untouched and
    // does not create the list.
    public UnpivotType withExpressions(Collection<ListOfBindingsType> values) {
        if (values!= null) {
            getExpressions().addAll(values);
        }
        return this;
    }

    // The child-slot with-methods below each replace only their own slot and return this, so
    // calling two of them fills two slots side by side.
    public UnpivotType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    public UnpivotType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    public UnpivotType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    public UnpivotType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    public UnpivotType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    // Accepts any UnpivotType, including one already in use elsewhere in the tree; the child is
    // stored by reference.
    public UnpivotType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    public UnpivotType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    public UnpivotType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    public UnpivotType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    public UnpivotType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    public UnpivotType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    public UnpivotType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    // Sets the raw field, so a value given here is stored and, unlike an unset one, counts in
    // equals and hashCode even when it matches the default text.
    public UnpivotType withClazz(String value) {
        setClazz(value);
        return this;
    }

    @Override
    public UnpivotType withComment(String value) {
        // Overrides the base fluent setter only to return UnpivotType, so a chain that calls it
        // can go on to this class's own with-methods.
        setComment(value);
        return this;
    }

}
