/*
 * Holds an ordering node of a logical-operator tree in a form JAXB binds to XML. The node has an
 * orderbys element, twelve optional child-operator fields (one of which is another OrderType), and
 * a class attribute whose getter falls back to a default. Plain getters and setters reach the
 * fields, and the with-methods wrap the setters so a node can be built in one chained expression.
 * equals, hashCode and toString each handle the inherited LogicalOpBase part first, then walk the
 * fields in propOrder sequence, judging null-ness from the raw field and reading values through
 * the getters. Because orderOp can hold another OrderType, all three methods recurse down the
 * nested chain.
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
 * <p>Java class for OrderType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderType", propOrder = {
    "orderbys",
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
public class OrderType
    extends LogicalOpBase
    implements ToString2
{

    // Marked required for the XML schema only; the setter accepts null and nothing in this class
    // checks it, so a node built in code can lack it until it is validated elsewhere.
    @XmlElement(required = true)
    protected OrderBysType orderbys;
    // Each of these fields holds one child operator of a different kind. Nothing here limits how
    // many are set at once, and equals, hashCode and toString treat each one independently, so any
    // mix of set and null fields is representable.
    protected DictionaryType dictionaryOp;
    protected TuplesType tuplesOp;
    protected RelateType relationOp;
    protected SelectType selectOp;
    protected ProjectType projectOp;
    protected UnpivotType unpivotOp;
    protected AggregateType aggregateOp;
    // Self-typed field, so an ordering can nest another ordering. equals, hashCode and
    // appendFields descend into it, which means they finish only when the chain of nested orderOp
    // values ends in null.
    protected OrderType orderOp;
    protected TopNType topnOp;
    protected JoinType joinOp;
    protected UnionType unionOp;
    protected DomainType domainOp;
    // Mapped to the XML attribute "class", a name a Java field cannot take. With FIELD access JAXB
    // reads and writes this field directly, so the default supplied by getClazz is not applied by
    // binding and the field stays null when the attribute is absent.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the orderbys property.
     * 
     * @return
     *     possible object is
     *     {@link OrderBysType }
     *     
     */
    public OrderBysType getOrderbys() {
        return orderbys;
    }

    /**
     * Sets the value of the orderbys property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderBysType }
     *     
     */
    public void setOrderbys(OrderBysType value) {
        // Stores the reference as given; passing null clears the element, and no check enforces
        // the required flag on the field.
        this.orderbys = value;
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
        // Nothing stops a caller from passing this node or an ancestor; the recursive equals,
        // hashCode and toString depend on the nested chain not looping back.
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
        // An unset attribute reads as the fixed default, so callers of the getter cannot tell null
        // from an explicit "logical-operator". For example, after setClazz(null) this returns
        // "logical-operator", while the field itself stays null.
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

    // Returns true only when both objects are exactly OrderType, the inherited state matches, and
    // every field pair is either both null or equal by its own equals. The first mismatch returns
    // false without looking at later fields.
    public boolean equals(Object object) {
        // The check uses getClass rather than instanceof, so an instance of a subclass is never
        // equal to a plain OrderType, which keeps the relation symmetric. A null argument returns
        // false here, before any cast.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The LogicalOpBase part is compared before any local field, so a difference in inherited
        // state ends the comparison early.
        if (!super.equals(object)) {
            return false;
        }
        final OrderType that = ((OrderType) object);
        {
            // This pattern repeats for every field. Null-ness comes from the raw fields: if both
            // are null the field counts as equal, and if exactly one is null the objects differ.
            // Only when both are set are the getter values compared with equals.
            OrderBysType lhsOrderbys;
            lhsOrderbys = this.getOrderbys();
            OrderBysType rhsOrderbys;
            rhsOrderbys = that.getOrderbys();
            if (orderbys!= null) {
                if (that.orderbys == null) {
                    return false;
                }
                if (!lhsOrderbys.equals(rhsOrderbys)) {
                    return false;
                }
            } else {
                if (that.orderbys != null) {
                    return false;
                }
            }
        }
        {
            DictionaryType lhsDictionaryOp;
            lhsDictionaryOp = this.getDictionaryOp();
            DictionaryType rhsDictionaryOp;
            rhsDictionaryOp = that.getDictionaryOp();
            if (dictionaryOp!= null) {
                if (that.dictionaryOp == null) {
                    return false;
                }
                if (!lhsDictionaryOp.equals(rhsDictionaryOp)) {
                    return false;
                }
            } else {
                if (that.dictionaryOp != null) {
                    return false;
                }
            }
        }
        {
            TuplesType lhsTuplesOp;
            lhsTuplesOp = this.getTuplesOp();
            TuplesType rhsTuplesOp;
            rhsTuplesOp = that.getTuplesOp();
            if (tuplesOp!= null) {
                if (that.tuplesOp == null) {
                    return false;
                }
                if (!lhsTuplesOp.equals(rhsTuplesOp)) {
                    return false;
                }
            } else {
                if (that.tuplesOp != null) {
                    return false;
                }
            }
        }
        {
            RelateType lhsRelationOp;
            lhsRelationOp = this.getRelationOp();
            RelateType rhsRelationOp;
            rhsRelationOp = that.getRelationOp();
            if (relationOp!= null) {
                if (that.relationOp == null) {
                    return false;
                }
                if (!lhsRelationOp.equals(rhsRelationOp)) {
                    return false;
                }
            } else {
                if (that.relationOp != null) {
                    return false;
                }
            }
        }
        {
            SelectType lhsSelectOp;
            lhsSelectOp = this.getSelectOp();
            SelectType rhsSelectOp;
            rhsSelectOp = that.getSelectOp();
            if (selectOp!= null) {
                if (that.selectOp == null) {
                    return false;
                }
                if (!lhsSelectOp.equals(rhsSelectOp)) {
                    return false;
                }
            } else {
                if (that.selectOp != null) {
                    return false;
                }
            }
        }
        {
            ProjectType lhsProjectOp;
            lhsProjectOp = this.getProjectOp();
            ProjectType rhsProjectOp;
            rhsProjectOp = that.getProjectOp();
            if (projectOp!= null) {
                if (that.projectOp == null) {
                    return false;
                }
                if (!lhsProjectOp.equals(rhsProjectOp)) {
                    return false;
                }
            } else {
                if (that.projectOp != null) {
                    return false;
                }
            }
        }
        {
            UnpivotType lhsUnpivotOp;
            lhsUnpivotOp = this.getUnpivotOp();
            UnpivotType rhsUnpivotOp;
            rhsUnpivotOp = that.getUnpivotOp();
            if (unpivotOp!= null) {
                if (that.unpivotOp == null) {
                    return false;
                }
                if (!lhsUnpivotOp.equals(rhsUnpivotOp)) {
                    return false;
                }
            } else {
                if (that.unpivotOp != null) {
                    return false;
                }
            }
        }
        {
            AggregateType lhsAggregateOp;
            lhsAggregateOp = this.getAggregateOp();
            AggregateType rhsAggregateOp;
            rhsAggregateOp = that.getAggregateOp();
            if (aggregateOp!= null) {
                if (that.aggregateOp == null) {
                    return false;
                }
                if (!lhsAggregateOp.equals(rhsAggregateOp)) {
                    return false;
                }
            } else {
                if (that.aggregateOp != null) {
                    return false;
                }
            }
        }
        {
            // The nested OrderType is compared by calling this same method on it, so two chains
            // are equal only if they match at every depth.
            OrderType lhsOrderOp;
            lhsOrderOp = this.getOrderOp();
            OrderType rhsOrderOp;
            rhsOrderOp = that.getOrderOp();
            if (orderOp!= null) {
                if (that.orderOp == null) {
                    return false;
                }
                if (!lhsOrderOp.equals(rhsOrderOp)) {
                    return false;
                }
            } else {
                if (that.orderOp != null) {
                    return false;
                }
            }
        }
        {
            TopNType lhsTopnOp;
            lhsTopnOp = this.getTopnOp();
            TopNType rhsTopnOp;
            rhsTopnOp = that.getTopnOp();
            if (topnOp!= null) {
                if (that.topnOp == null) {
                    return false;
                }
                if (!lhsTopnOp.equals(rhsTopnOp)) {
                    return false;
                }
            } else {
                if (that.topnOp != null) {
                    return false;
                }
            }
        }
        {
            JoinType lhsJoinOp;
            lhsJoinOp = this.getJoinOp();
            JoinType rhsJoinOp;
            rhsJoinOp = that.getJoinOp();
            if (joinOp!= null) {
                if (that.joinOp == null) {
                    return false;
                }
                if (!lhsJoinOp.equals(rhsJoinOp)) {
                    return false;
                }
            } else {
                if (that.joinOp != null) {
                    return false;
                }
            }
        }
        {
            UnionType lhsUnionOp;
            lhsUnionOp = this.getUnionOp();
            UnionType rhsUnionOp;
            rhsUnionOp = that.getUnionOp();
            if (unionOp!= null) {
                if (that.unionOp == null) {
                    return false;
                }
                if (!lhsUnionOp.equals(rhsUnionOp)) {
                    return false;
                }
            } else {
                if (that.unionOp != null) {
                    return false;
                }
            }
        }
        {
            DomainType lhsDomainOp;
            lhsDomainOp = this.getDomainOp();
            DomainType rhsDomainOp;
            rhsDomainOp = that.getDomainOp();
            if (domainOp!= null) {
                if (that.domainOp == null) {
                    return false;
                }
                if (!lhsDomainOp.equals(rhsDomainOp)) {
                    return false;
                }
            } else {
                if (that.domainOp != null) {
                    return false;
                }
            }
        }
        {
            // The null test uses the raw field while the comparison uses the getter with its
            // default. A node with clazz unset and one with clazz set to "logical-operator" are
            // therefore unequal, even though getClazz returns the same text for both.
            String lhsClazz;
            lhsClazz = this.getClazz();
            String rhsClazz;
            rhsClazz = that.getClazz();
            if (clazz!= null) {
                if (that.clazz == null) {
                    return false;
                }
                if (!lhsClazz.equals(rhsClazz)) {
                    return false;
                }
            } else {
                if (that.clazz != null) {
                    return false;
                }
            }
        }
        return true;
    }

    // Folds values in the same order equals compares them, using h = h * 31 + part, starting from
    // 1. A null field adds nothing after the multiply, so objects that are equal under equals get
    // equal hashes. Int arithmetic wraps silently on overflow.
    public int hashCode() {
        int currentHashCode = 1;
        // The inherited hash enters first, so two nodes that differ only in LogicalOpBase state
        // usually hash apart.
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        {
            // Multiplying before the null test shifts every later field by one position even when
            // this one is null. The same child value placed in two different fields therefore
            // yields different hashes. For example, with super hash 0 and everything null, the
            // result is 31 raised to the fifteenth power, wrapped to int.
            currentHashCode *= 31;
            OrderBysType theOrderbys;
            theOrderbys = this.getOrderbys();
            if (orderbys!= null) {
                currentHashCode += theOrderbys.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            if (dictionaryOp!= null) {
                currentHashCode += theDictionaryOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            TuplesType theTuplesOp;
            theTuplesOp = this.getTuplesOp();
            if (tuplesOp!= null) {
                currentHashCode += theTuplesOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            RelateType theRelationOp;
            theRelationOp = this.getRelationOp();
            if (relationOp!= null) {
                currentHashCode += theRelationOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            SelectType theSelectOp;
            theSelectOp = this.getSelectOp();
            if (selectOp!= null) {
                currentHashCode += theSelectOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            ProjectType theProjectOp;
            theProjectOp = this.getProjectOp();
            if (projectOp!= null) {
                currentHashCode += theProjectOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            UnpivotType theUnpivotOp;
            theUnpivotOp = this.getUnpivotOp();
            if (unpivotOp!= null) {
                currentHashCode += theUnpivotOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            AggregateType theAggregateOp;
            theAggregateOp = this.getAggregateOp();
            if (aggregateOp!= null) {
                currentHashCode += theAggregateOp.hashCode();
            }
        }
        {
            // Recurses into the nested ordering, so hashing costs time proportional to the depth
            // of the orderOp chain.
            currentHashCode *= 31;
            OrderType theOrderOp;
            theOrderOp = this.getOrderOp();
            if (orderOp!= null) {
                currentHashCode += theOrderOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            TopNType theTopnOp;
            theTopnOp = this.getTopnOp();
            if (topnOp!= null) {
                currentHashCode += theTopnOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            JoinType theJoinOp;
            theJoinOp = this.getJoinOp();
            if (joinOp!= null) {
                currentHashCode += theJoinOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            UnionType theUnionOp;
            theUnionOp = this.getUnionOp();
            if (unionOp!= null) {
                currentHashCode += theUnionOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            DomainType theDomainOp;
            theDomainOp = this.getDomainOp();
            if (domainOp!= null) {
                currentHashCode += theDomainOp.hashCode();
            }
        }
        {
            // As in equals, null-ness comes from the raw field. An unset clazz adds 0 after the
            // multiply, while an explicit "logical-operator" adds that string's hash, matching the
            // distinction equals draws.
            currentHashCode *= 31;
            String theClazz;
            theClazz = this.getClazz();
            if (clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        return currentHashCode;
    }

    // Uses the JAXB-aware strategy singleton and a null locator, so the text is built from the
    // root of this object with no parent path.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Brackets the field list with the strategy's start and end markers and returns the same
    // buffer it was given, so a parent object can embed this node's text in its own output.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Writes the inherited fields first, then each local field under its Java field name, in the
    // order equals and hashCode use.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        super.appendFields(locator, buffer, strategy);
        {
            OrderBysType theOrderbys;
            theOrderbys = this.getOrderbys();
            // The last argument tells the strategy whether the raw field is set, separately from
            // the value, so the strategy can tell an unset field apart from one that is present.
            strategy.appendField(locator, this, "orderbys", buffer, theOrderbys, (this.orderbys!= null));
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
            // For an unset clazz the value passed is the getter's "logical-operator" default,
            // while the flag is false, so the strategy receives both the effective text and the
            // fact that the attribute was not set.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    // Each with-method calls the matching setter and returns this same instance, so calls can be
    // chained, for example new OrderType().withOrderbys(o).withSelectOp(s); no copy is made.
    public OrderType withOrderbys(OrderBysType value) {
        setOrderbys(value);
        return this;
    }

    public OrderType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    public OrderType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    public OrderType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    public OrderType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    public OrderType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    public OrderType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    public OrderType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    // Chaining with another OrderType builds the nested chain that equals, hashCode and toString
    // descend.
    public OrderType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    public OrderType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    public OrderType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    public OrderType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    public OrderType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    // Passing null clears the attribute, after which getClazz reports "logical-operator" again.
    public OrderType withClazz(String value) {
        setClazz(value);
        return this;
    }

    // Delegates to the inherited setComment and returns OrderType rather than the base type, so a
    // chain can continue with the with-methods above.
    public OrderType withComment(String value) {
        setComment(value);
        return this;
    }

}
