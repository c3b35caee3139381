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
 * <p>Java class for TopNType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopNType", propOrder = {
        "top",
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
public class TopNType
    extends LogicalOpBase
    implements ToString2
{

    // Required only in the schema. Without schema validation an unmarshalled instance can still
    // hold null here, and equals, hashCode and appendFields all accept that.
    @XmlElement(required = true)
    protected TopType top;
    // Same as top: required in the schema, yet null is handled everywhere below.
    @XmlElement(required = true)
    protected OrderBysType orderbys;
    // The operator fields from here to domainOp are optional child elements named after the
    // fields. They are written in the order fixed by propOrder. Nothing in this class limits how
    // many of them are set at once.
    protected DictionaryType dictionaryOp;
    protected TuplesType tuplesOp;
    protected RelateType relationOp;
    protected SelectType selectOp;
    protected ProjectType projectOp;
    protected UnpivotType unpivotOp;
    protected AggregateType aggregateOp;
    protected OrderType orderOp;
    // A TopNType can hold another TopNType, so equals, hashCode and toString recurse down the
    // chain. The chain must end in null and must not lead back to an earlier instance, or those
    // calls never return.
    protected TopNType topnOp;
    protected JoinType joinOp;
    protected UnionType unionOp;
    protected DomainType domainOp;
    // Bound to the XML attribute "class"; the Java name differs because class is a reserved word.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the top property.
     * 
     * @return
     *     possible object is
     *     {@link TopType }
     *     
     */
    public TopType getTop() {
        return top;
    }

    /**
     * Sets the value of the top property.
     * 
     * @param value
     *     allowed object is
     *     {@link TopType }
     *     
     */
    public void setTop(TopType value) {
        this.top = value;
    }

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
        // An unset attribute reads as "logical-operator", but the field itself stays null.
        // Marshalling reads fields directly, so it still omits the attribute.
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
        // Passing null restores the default that getClazz reports.
        this.clazz = value;
    }

    // Equal only when the exact runtime classes match, the inherited state compares equal through
    // super.equals, and every field here matches. Two nulls count as equal.
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Inherited fields are compared before any field declared here, so a mismatch there skips
        // the rest.
        if (!super.equals(object)) {
            return false;
        }
        // Cannot fail, because the runtime classes were checked to be identical above.
        final TopNType that = ((TopNType) object);
        {
            TopType lhsTop;
            lhsTop = this.getTop();
            TopType rhsTop;
            rhsTop = that.getTop();
            // Null tests read the raw fields, while the comparison uses the getter values. For
            // every field except clazz the getter returns the field unchanged, so both agree.
            if (this.top!= null) {
                if (that.top!= null) {
                    if (!lhsTop.equals(rhsTop)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.top!= null) {
                    return false;
                }
            }
        }
        {
            OrderBysType lhsOrderbys;
            lhsOrderbys = this.getOrderbys();
            OrderBysType rhsOrderbys;
            rhsOrderbys = that.getOrderbys();
            if (this.orderbys!= null) {
                if (that.orderbys!= null) {
                    if (!lhsOrderbys.equals(rhsOrderbys)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.orderbys!= null) {
                    return false;
                }
            }
        }
        {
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
                    // Recurses into the nested instance, so comparison depth grows with the length
                    // of the topnOp chain.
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
            // Compares raw fields, not the defaulted getter. An instance with clazz unset and
            // another with clazz set to "logical-operator" report the same getClazz(), yet are not
            // equal.
            String lhsClazz;
            lhsClazz = this.getClazz();
            String rhsClazz;
            rhsClazz = that.getClazz();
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

    // Folds the inherited hash and each field in a fixed order, multiplying by 31 before every
    // step. A null field adds 0 but still takes its multiply, so the same object in a different
    // field gives a different hash. Arithmetic wraps on int overflow.
    public int hashCode() {
        int currentHashCode = 1;
        // Mirrors the super.equals call in equals. For example, an inherited hash of 5 gives 1 *
        // 31 + 5 = 36 before the fields are added.
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        TopType theTop;
        theTop = this.getTop();
        if (this.top!= null) {
            currentHashCode += theTop.hashCode();
        }
        currentHashCode *= 31;
        OrderBysType theOrderbys;
        theOrderbys = this.getOrderbys();
        if (this.orderbys!= null) {
            currentHashCode += theOrderbys.hashCode();
        }
        currentHashCode *= 31;
        DictionaryType theDictionaryOp;
        theDictionaryOp = this.getDictionaryOp();
        if (this.dictionaryOp!= null) {
            currentHashCode += theDictionaryOp.hashCode();
        }
        currentHashCode *= 31;
        TuplesType theTuplesOp;
        theTuplesOp = this.getTuplesOp();
        if (this.tuplesOp!= null) {
            currentHashCode += theTuplesOp.hashCode();
        }
        currentHashCode *= 31;
        RelateType theRelationOp;
        theRelationOp = this.getRelationOp();
        if (this.relationOp!= null) {
            currentHashCode += theRelationOp.hashCode();
        }
        currentHashCode *= 31;
        SelectType theSelectOp;
        theSelectOp = this.getSelectOp();
        if (this.selectOp!= null) {
            currentHashCode += theSelectOp.hashCode();
        }
        currentHashCode *= 31;
        ProjectType theProjectOp;
        theProjectOp = this.getProjectOp();
        if (this.projectOp!= null) {
            currentHashCode += theProjectOp.hashCode();
        }
        currentHashCode *= 31;
        UnpivotType theUnpivotOp;
        theUnpivotOp = this.getUnpivotOp();
        if (this.unpivotOp!= null) {
            currentHashCode += theUnpivotOp.hashCode();
        }
        currentHashCode *= 31;
        AggregateType theAggregateOp;
        theAggregateOp = this.getAggregateOp();
        if (this.aggregateOp!= null) {
            currentHashCode += theAggregateOp.hashCode();
        }
        currentHashCode *= 31;
        OrderType theOrderOp;
        theOrderOp = this.getOrderOp();
        if (this.orderOp!= null) {
            currentHashCode += theOrderOp.hashCode();
        }
        currentHashCode *= 31;
        TopNType theTopnOp;
        theTopnOp = this.getTopnOp();
        if (this.topnOp!= null) {
            // Recurses into the nested instance, the same way equals does.
            currentHashCode += theTopnOp.hashCode();
        }
        currentHashCode *= 31;
        JoinType theJoinOp;
        theJoinOp = this.getJoinOp();
        if (this.joinOp!= null) {
            currentHashCode += theJoinOp.hashCode();
        }
        currentHashCode *= 31;
        UnionType theUnionOp;
        theUnionOp = this.getUnionOp();
        if (this.unionOp!= null) {
            currentHashCode += theUnionOp.hashCode();
        }
        currentHashCode *= 31;
        DomainType theDomainOp;
        theDomainOp = this.getDomainOp();
        if (this.domainOp!= null) {
            currentHashCode += theDomainOp.hashCode();
        }
        currentHashCode *= 31;
        String theClazz;
        theClazz = this.getClazz();
        // As in equals, only a set field adds to the hash, which keeps hashCode consistent with
        // the raw-field comparison. The unset case and an explicit "logical-operator" also hash
        // differently.
        if (this.clazz!= null) {
            currentHashCode += theClazz.hashCode();
        }
        return currentHashCode;
    }

    // Prints through JAXBToStringStrategy, starting with a null locator as the root of the tree.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Wraps the field list in the strategy's start and end markers and returns the same buffer for
    // chaining.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Inherited fields are printed first, ahead of the fields declared here.
        super.appendFields(locator, buffer, strategy);
        {
            TopType theTop;
            theTop = this.getTop();
            // Each field is handed to the strategy along with whether it is set; unset fields are
            // still passed, as null.
            strategy.appendField(locator, this, "top", buffer, theTop, (this.top!= null));
        }
        {
            OrderBysType theOrderbys;
            theOrderbys = this.getOrderbys();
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
            // Passes the defaulted getter value but reports the field as unset when it is null, so
            // the strategy can tell the default from an explicit value.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    /**
     * Sets the value of the top property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link TopType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withTop(TopType value) {
        // Each with-method delegates to its setter and returns this for chaining.
        setTop(value);
        return this;
    }

    /**
     * Sets the value of the orderbys property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderBysType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withOrderbys(OrderBysType value) {
        setOrderbys(value);
        return this;
    }

    /**
     * Sets the value of the dictionaryOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link DictionaryType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    /**
     * Sets the value of the tuplesOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link TuplesType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    /**
     * Sets the value of the relationOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link RelateType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    /**
     * Sets the value of the selectOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link SelectType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    /**
     * Sets the value of the projectOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link ProjectType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    /**
     * Sets the value of the unpivotOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link UnpivotType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    /**
     * Sets the value of the aggregateOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link AggregateType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    /**
     * Sets the value of the orderOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    /**
     * Sets the value of the topnOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link TopNType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    /**
     * Sets the value of the joinOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link JoinType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    /**
     * Sets the value of the unionOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link UnionType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    /**
     * Sets the value of the domainOp property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainType }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    /**
     * Sets the value of the clazz property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withClazz(String value) {
        // Passing null clears the attribute, after which getClazz again reports the default.
        setClazz(value);
        return this;
    }

    /**
     * Sets the value of the comment property and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public TopNType withComment(String value) {
        // Sets the inherited comment property and returns this as TopNType, so a chain can
        // continue with this class's with-methods.
        setComment(value);
        return this;
    }

}
