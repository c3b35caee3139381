/*
 * Holds one logical query as a JAXB-bound bean: a required selects element followed by twelve
 * optional operation elements. Each is kept in its own field and written to XML in the propOrder
 * sequence. Every field has a plain getter, a setter and a chaining with-method that goes through
 * the setter. equals, hashCode and appendFields all visit the same thirteen fields in declaration
 * order, so they stay consistent only while any added or removed field is handled in all three and
 * in propOrder. Unlike LogicalOpBase, it extends LogicalOpExtension and has no comment attribute.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogicalQueryType", propOrder = {
    "selects",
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
public class LogicalQueryType
    extends LogicalOpExtension
    implements ToString2
{

    // required = true marks the element as mandatory in the schema sense only. The setter does no
    // check, so null can still be stored, and equals, hashCode and appendFields then treat it as
    // absent.
    @XmlElement(required = true)
    protected SelectsType selects;
    // Each of the twelve operation fields from here on is optional and stays null when its element
    // is absent from the XML.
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

    /**
     * Gets the value of the selects property.
     * 
     * @return
     *     possible object is
     *     {@link SelectsType }
     *     
     */
    public SelectsType getSelects() {
        // Returns the live reference rather than a copy, so changing the returned object changes
        // this query, its equality and its hash.
        return selects;
    }

    /**
     * Sets the value of the selects property.
     * 
     * @param value
     *     allowed object is
     *     {@link SelectsType }
     *     
     */
    public void setSelects(SelectsType value) {
        // Stores the reference exactly as given, with no copy, so later changes to the passed
        // object show through this query.
        this.selects = value;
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
        // Returns null when no dictionary operation was set or unmarshalled.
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
        // Replacing or clearing an operation changes equals and hashCode at once, so a query used
        // as a hash key must not be changed while it is stored.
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
        // Under field access the XML element for this value is named relationOp after the field.
        // Renaming the field renames the element, and documents using the old name would no longer
        // bind to it.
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

    public boolean equals(Object object) {
        // Requires the exact same runtime class, so an instance of any subclass never equals a
        // LogicalQueryType, even with identical fields.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // The identity shortcut runs after the null and class check. For the same object that
        // check always passes, so this order costs only a getClass call.
        if (this == object) {
            return true;
        }
        // Each block from here compares one field null-safely in declaration order and returns
        // false at the first mismatch. Two nulls count as equal; one null and one set value do
        // not.
        final LogicalQueryType that = ((LogicalQueryType) object);
        {
            SelectsType lhsSelects;
            lhsSelects = this.getSelects();
            SelectsType rhsSelects;
            rhsSelects = that.getSelects();
            // Nullness is tested on the field while the compared value comes from the getter. The
            // two agree only because getSelects returns the field as is, so a getter that
            // substituted a default would need this block rewritten.
            if (this.selects!= null) {
                if (that.selects == null) {
                    return false;
                }
                // Delegates to SelectsType.equals, so how deep the comparison goes depends on that
                // class; the operation blocks below likewise rely on their own types' equals.
                if (!lhsSelects.equals(rhsSelects)) {
                    return false;
                }
            } else {
                if (that.selects!= null) {
                    return false;
                }
            }
        }
        {
            // Same pattern for the dictionary operation. The remaining eleven blocks repeat it
            // field by field and must keep the field-versus-getter pairing intact.
            DictionaryType lhsDictionaryOp;
            lhsDictionaryOp = this.getDictionaryOp();
            DictionaryType rhsDictionaryOp;
            rhsDictionaryOp = that.getDictionaryOp();
            if (this.dictionaryOp!= null) {
                if (that.dictionaryOp == null) {
                    return false;
                }
                if (!lhsDictionaryOp.equals(rhsDictionaryOp)) {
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
                if (that.tuplesOp == null) {
                    return false;
                }
                if (!lhsTuplesOp.equals(rhsTuplesOp)) {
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
                if (that.relationOp == null) {
                    return false;
                }
                if (!lhsRelationOp.equals(rhsRelationOp)) {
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
                if (that.selectOp == null) {
                    return false;
                }
                if (!lhsSelectOp.equals(rhsSelectOp)) {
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
                if (that.projectOp == null) {
                    return false;
                }
                if (!lhsProjectOp.equals(rhsProjectOp)) {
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
                if (that.unpivotOp == null) {
                    return false;
                }
                if (!lhsUnpivotOp.equals(rhsUnpivotOp)) {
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
                if (that.aggregateOp == null) {
                    return false;
                }
                if (!lhsAggregateOp.equals(rhsAggregateOp)) {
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
                if (that.orderOp == null) {
                    return false;
                }
                if (!lhsOrderOp.equals(rhsOrderOp)) {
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
                if (that.topnOp == null) {
                    return false;
                }
                if (!lhsTopnOp.equals(rhsTopnOp)) {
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
                if (that.joinOp == null) {
                    return false;
                }
                if (!lhsJoinOp.equals(rhsJoinOp)) {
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
                if (that.unionOp == null) {
                    return false;
                }
                if (!lhsUnionOp.equals(rhsUnionOp)) {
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
                if (that.domainOp == null) {
                    return false;
                }
                if (!lhsDomainOp.equals(rhsDomainOp)) {
                    return false;
                }
            } else {
                if (that.domainOp!= null) {
                    return false;
                }
            }
        }
        // Reached only when all thirteen fields matched.
        return true;
    }

    // Horner-style hash: before each field the running value is multiplied by 31, then the field's
    // hash is added, or nothing if the field is null.
    public int hashCode() {
        int currentHashCode = 1;
        // Worked example: with every field null, thirteen multiplications yield 31 to the power
        // 13, wrapped to int. With only domainOp set to a value hashing to h, the result is that
        // same number plus h, because domainOp is added after the last multiplication.
        currentHashCode *= 31;
        SelectsType theSelects;
        theSelects = this.getSelects();
        // Earlier fields are scaled by more factors of 31: the hash of selects ends up multiplied
        // by 31 to the 12th. Swapping the order of two fields therefore changes the hash of the
        // same object.
        if (this.selects!= null) {
            currentHashCode += theSelects.hashCode();
        }
        // The multiply happens even when the previous field was null, so a null still shifts later
        // contributions and each field's position stays significant.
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
        // Int overflow wraps silently. Equal objects still produce equal values as long as each
        // field type's hashCode agrees with its equals.
        return currentHashCode;
    }

    // Builds a fresh buffer and renders it through the JAXB to-string strategy, starting from a
    // null locator as the root.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Frames the field list with the strategy's start and end markers; appendFields supplies the
    // content in between.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends all thirteen fields in declaration order. The last argument tells the strategy
    // whether the field is set, so it can distinguish a null operation from a present one.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            SelectsType theSelects;
            theSelects = this.getSelects();
            // Field names are passed as literal strings and must be updated by hand if a field is
            // renamed.
            strategy.appendField(locator, this, "selects", buffer, theSelects, (this.selects!= null));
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
        return buffer;
    }

    // Chaining setter that returns this, so a query can be built in one expression, for example
    // new LogicalQueryType().withSelects(s).withJoinOp(j).
    public LogicalQueryType withSelects(SelectsType value) {
        setSelects(value);
        return this;
    }

    public LogicalQueryType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    public LogicalQueryType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    public LogicalQueryType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    public LogicalQueryType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    public LogicalQueryType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    // Like every with-method here, it changes this object in place rather than returning a new
    // one.
    public LogicalQueryType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    public LogicalQueryType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    public LogicalQueryType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    public LogicalQueryType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    public LogicalQueryType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    public LogicalQueryType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    // The last of the with-methods. Like the others it routes through its setter, so any check
    // added to setDomainOp also applies here.
    public LogicalQueryType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

}
