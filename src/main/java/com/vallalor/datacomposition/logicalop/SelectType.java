/*
 * Holds a select node for XML binding: a required predicate, twelve optional child-operator slots,
 * an optional alias and a required class attribute. JAXB reads and writes the fields directly in
 * propOrder sequence, so the getters and setters serve Java callers. equals, hashCode and the
 * toString path first defer to LogicalOpBase. They then walk the fields in that same order and
 * judge whether a field is present by the raw field, not its getter. The with methods wrap the
 * setters so a whole operator tree can be built in one chained expression.
 */
package com.vallalor.datacomposition.logicalop;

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
 * <p>Java class for SelectType complex type.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="SelectType">
 *   &lt;complexContent>
 *     &lt;extension base="{}LogicalOpBase">
 *       &lt;sequence>
 *         &lt;element ref="{}predicate"/>
 *         &lt;element name="dictionaryOp" type="{}DictionaryType" minOccurs="0"/>
 *         &lt;element name="tuplesOp" type="{}TuplesType" minOccurs="0"/>
 *         &lt;element name="relationOp" type="{}RelateType" minOccurs="0"/>
 *         &lt;element name="selectOp" type="{}SelectType" minOccurs="0"/>
 *         &lt;element name="projectOp" type="{}ProjectType" minOccurs="0"/>
 *         &lt;element name="unpivotOp" type="{}UnpivotType" minOccurs="0"/>
 *         &lt;element name="aggregateOp" type="{}AggregateType" minOccurs="0"/>
 *         &lt;element name="orderOp" type="{}OrderType" minOccurs="0"/>
 *         &lt;element name="topnOp" type="{}TopNType" minOccurs="0"/>
 *         &lt;element name="joinOp" type="{}JoinType" minOccurs="0"/>
 *         &lt;element name="unionOp" type="{}UnionType" minOccurs="0"/>
 *         &lt;element name="domainOp" type="{}DomainType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="alias" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="class" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectType", propOrder = {
    "predicate",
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
public class SelectType
    extends LogicalOpBase
    implements ToString2
{

    // Bound as a required element, yet nothing in this class stops it from being null in memory.
    // propOrder lists it first, so it is written before any child operator.
    @XmlElement(required = true)
    protected Predicate predicate;
    // Optional child operator. The schema allows each of the twelve slots independently, so any
    // mix may be set at once, and this class neither prefers one nor enforces that only one is
    // used.
    protected DictionaryType dictionaryOp;
    protected TuplesType tuplesOp;
    protected RelateType relationOp;
    // Same type as the enclosing class, so selects can nest. equals and hashCode recurse into it,
    // so the nesting must not loop back to this node or an ancestor, or those calls never return.
    protected SelectType selectOp;
    protected ProjectType projectOp;
    protected UnpivotType unpivotOp;
    protected AggregateType aggregateOp;
    protected OrderType orderOp;
    protected TopNType topnOp;
    protected JoinType joinOp;
    protected UnionType unionOp;
    // Last of the optional child slots; its position in propOrder fixes where it appears in
    // marshalled XML.
    protected DomainType domainOp;
    // Optional attribute; null means the attribute is absent from the element.
    @XmlAttribute(name = "alias")
    protected String alias;
    // Named clazz because class is a reserved word in Java; the annotation maps it back to the XML
    // attribute class. A null value is reported as a default by getClazz but is treated as unset
    // by equals, hashCode and appendFields.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the predicate property.
     * 
     * @return
     *     possible object is
     *     {@link Predicate }
     *     
     */
    public Predicate getPredicate() {
        // Returns the stored reference directly; null if nothing was set or unmarshalled, despite
        // the required flag.
        return predicate;
    }

    /**
     * Sets the value of the predicate property.
     * 
     * @param value
     *     allowed object is
     *     {@link Predicate }
     *     
     */
    public void setPredicate(Predicate value) {
        // Stores the reference without copying or checking it, so the caller and this node share
        // one Predicate object.
        this.predicate = value;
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
        // Null means the optional element is absent.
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
        // Passing null clears the slot.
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
        // The getter and field names differ from the RelateType type name but refer to the same
        // slot.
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
        // Returns the nested select, if any; walking repeated getSelectOp calls follows the
        // nesting one level at a time.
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
        // Setting this node as its own child creates the loop that makes equals and hashCode
        // recurse without end.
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
        // Replaces any previous aggregate child outright; there is no list of several.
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
        // Stores the reference as given, with no check on the TopNType contents.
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
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        // Null when the alias attribute was not present.
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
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
            // Substitutes the default when clazz is unset, so callers of this getter never see
            // null. The field itself stays null, and the field is what JAXB reads for marshalling.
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
        // Passing null brings back the default reported by getClazz.
        this.clazz = value;
    }

    public boolean equals(Object object) {
        // Uses an exact class match rather than instanceof, so a subclass instance never equals a
        // SelectType even with identical fields. The null test must come first, because the
        // short-circuit is what keeps getClass from being called on null.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // Identity shortcut after the class test; the same instance still returns true.
        if (this == object) {
            return true;
        }
        // Inherited state is compared before any field here, so two nodes with equal select fields
        // but different base state are unequal.
        if (!super.equals(object)) {
            return false;
        }
        // The cast cannot fail because the classes matched above.
        final SelectType that = ((SelectType) object);
        Predicate lhsPredicate;
        lhsPredicate = this.getPredicate();
        Predicate rhsPredicate;
        rhsPredicate = that.getPredicate();
        // Presence is judged by the raw fields and values by the getters, which agree for these
        // plain accessors. Both null counts as equal, one null as unequal, and otherwise
        // Predicate.equals decides.
        if (this.predicate!= null) {
            if (that.predicate!= null) {
                if (!lhsPredicate.equals(rhsPredicate)) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if (that.predicate!= null) {
                return false;
            }
        }
        DictionaryType lhsDictionaryOp;
        lhsDictionaryOp = this.getDictionaryOp();
        DictionaryType rhsDictionaryOp;
        rhsDictionaryOp = that.getDictionaryOp();
        // Same null-aware pattern as the predicate block, repeated for every later field in
        // propOrder order; the first mismatch returns false without checking the rest.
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
        SelectType lhsSelectOp;
        lhsSelectOp = this.getSelectOp();
        SelectType rhsSelectOp;
        rhsSelectOp = that.getSelectOp();
        if (this.selectOp!= null) {
            if (that.selectOp!= null) {
                // Recurses into the nested select, so comparison cost grows with nesting depth.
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
        String lhsAlias;
        lhsAlias = this.getAlias();
        String rhsAlias;
        rhsAlias = that.getAlias();
        if (this.alias!= null) {
            if (that.alias!= null) {
                // Aliases compare case-sensitively through String.equals.
                if (!lhsAlias.equals(rhsAlias)) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if (that.alias!= null) {
                return false;
            }
        }
        String lhsClazz;
        lhsClazz = this.getClazz();
        String rhsClazz;
        rhsClazz = that.getClazz();
        // Presence uses the raw clazz field while the values come from getClazz. A node whose
        // clazz is null and one set explicitly to logical-operator report the same getClazz value,
        // yet they compare unequal here because one field is null and the other is not.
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
        // Reached only when the base state and all fifteen fields match.
        return true;
    }

    public int hashCode() {
        int currentHashCode = 1;
        // Seeds with 1 and folds in the superclass hash first, mirroring equals, which also checks
        // super first, so equal nodes hash alike.
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        {
            // Each block multiplies by 31 even when its field is null, so a value hashes
            // differently depending on its slot. With every field null and a superclass hash h,
            // the result is (31 + h) multiplied by 31 fifteen times, wrapped to int.
            currentHashCode *= 31;
            Predicate thePredicate;
            thePredicate = this.getPredicate();
            if (this.predicate!= null) {
                currentHashCode += thePredicate.hashCode();
            }
        }
        {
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
                // Recurses into the nested select's hashCode.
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
            currentHashCode *= 31;
            String theAlias;
            theAlias = this.getAlias();
            if (this.alias!= null) {
                currentHashCode += theAlias.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            String theClazz;
            theClazz = this.getClazz();
            // Uses the same raw-field test as equals, so a null clazz adds nothing even though
            // getClazz would return the default; this keeps the hash consistent with equals.
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        // Overflow in the repeated multiplications wraps silently under Java int arithmetic.
        return currentHashCode;
    }

    public String toString() {
        // Uses the library's shared strategy instance and passes no locator.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // Delegates to append so that toString and callers embedding this node in a larger string
        // produce one format.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Writes the start marker, the fields and the end marker in that order. appendFields can
        // be called alone by a container that writes its own start and end.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Base class fields are written before this class's fields.
        super.appendFields(locator, buffer, strategy);
        {
            Predicate thePredicate;
            thePredicate = this.getPredicate();
            // The final argument tells the strategy whether the field was set and is computed from
            // the raw field, as in equals.
            strategy.appendField(locator, this, "predicate", buffer, thePredicate, (this.predicate!= null));
        }
        {
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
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
            // The nested select is handed to the strategy as a value, which renders it in turn.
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
            String theAlias;
            theAlias = this.getAlias();
            strategy.appendField(locator, this, "alias", buffer, theAlias, (this.alias!= null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            // Passes getClazz's value, which is the default when clazz is null, while flagging the
            // field as not set.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        // Returns the same builder that was passed in, so calls can chain.
        return buffer;
    }

    // Fluent form of setPredicate. It returns this same instance rather than a copy, so every call
    // in a chain modifies one node.
    public SelectType withPredicate(Predicate value) {
        setPredicate(value);
        return this;
    }

    public SelectType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    public SelectType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    public SelectType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    // Allows nested selects to be built inline, such as withSelectOp(new
    // SelectType().withPredicate(p)).
    public SelectType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    public SelectType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    public SelectType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    public SelectType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    public SelectType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    public SelectType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    public SelectType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    public SelectType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    public SelectType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    // Returns this after setting the alias; null removes the attribute.
    public SelectType withAlias(String value) {
        setAlias(value);
        return this;
    }

    public SelectType withClazz(String value) {
        setClazz(value);
        return this;
    }

    // Wraps the inherited setComment so that a comment can join the chain while keeping the
    // SelectType return type.
    public SelectType withComment(String value) {
        setComment(value);
        return this;
    }

}
