/*
 * Models one logical-operator node as a JAXB-bound value. It holds a required bindings element, an
 * optional nested operator in each of twelve typed slots, and a required class attribute. JAXB
 * reads and fills the fields directly, in the element order given by propOrder, while callers use
 * the getters, the setters or the chaining with methods. equals, hashCode and appendFields each
 * walk the fields in that same order after first delegating to LogicalOpBase, and each reaches
 * into any nested operator, including a nested DictionaryType. Setters store the references they
 * are given as they are, so instances are plain mutable values with no required call order.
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
 * A logical operator for working with dictionaries.
 * <p>
 * <p>Java class for DictionaryType complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DictionaryType", propOrder = {"bindings", "dictionaryOp", "tuplesOp", "relationOp", "selectOp",
        "projectOp", "unpivotOp", "aggregateOp", "orderOp", "topnOp", "joinOp", "unionOp", "domainOp"})
public class DictionaryType extends LogicalOpBase implements ToString2 {

    /**
     * A collection of Bindings, i.e. a virtual table with each column being a Binding.
     */
    @XmlElement(required = true)
    protected ListOfBindingsType bindings;
    // Twelve optional operator slots with no annotation of their own; with field access, JAXB maps
    // each to a child element named after the field and leaves a null slot out of the XML. After
    // bindings, their declaration order matches propOrder, and equals, hashCode and appendFields
    // visit them in that same order.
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
    // Mapped to the XML attribute named class, which is a Java keyword and so cannot be the field
    // name; the schema marks it required, but the field itself may still be null, and getClazz
    // then reports a default.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the bindings property.
     *
     * @return possible object is
     * {@link ListOfBindingsType }
     */
    public ListOfBindingsType getBindings() {
        return bindings;
    }

    /**
     * Sets the value of the bindings property.
     *
     * @param value allowed object is
     *              {@link ListOfBindingsType }
     */
    public void setBindings(ListOfBindingsType value) {
        // The reference is stored as given; if it is null, JAXB writes no bindings element, even
        // though the schema marks that element required.
        this.bindings = value;
    }

    /**
     * Gets the value of the dictionaryOp property.
     *
     * @return possible object is
     * {@link DictionaryType }
     */
    public DictionaryType getDictionaryOp() {
        return dictionaryOp;
    }

    /**
     * Sets the value of the dictionaryOp property.
     *
     * @param value allowed object is
     *              {@link DictionaryType }
     */
    public void setDictionaryOp(DictionaryType value) {
        // Accepts another DictionaryType, so dictionary operators can nest to any depth; equals
        // and hashCode follow this link by calling themselves on the nested value.
        this.dictionaryOp = value;
    }

    /**
     * Gets the value of the tuplesOp property.
     *
     * @return possible object is
     * {@link TuplesType }
     */
    public TuplesType getTuplesOp() {
        return tuplesOp;
    }

    /**
     * Sets the value of the tuplesOp property.
     *
     * @param value allowed object is
     *              {@link TuplesType }
     */
    public void setTuplesOp(TuplesType value) {
        this.tuplesOp = value;
    }

    /**
     * Gets the value of the relationOp property.
     *
     * @return possible object is
     * {@link RelateType }
     */
    public RelateType getRelationOp() {
        return relationOp;
    }

    /**
     * Sets the value of the relationOp property.
     *
     * @param value allowed object is
     *              {@link RelateType }
     */
    public void setRelationOp(RelateType value) {
        this.relationOp = value;
    }

    /**
     * Gets the value of the selectOp property.
     *
     * @return possible object is
     * {@link SelectType }
     */
    public SelectType getSelectOp() {
        return selectOp;
    }

    /**
     * Sets the value of the selectOp property.
     *
     * @param value allowed object is
     *              {@link SelectType }
     */
    public void setSelectOp(SelectType value) {
        this.selectOp = value;
    }

    /**
     * Gets the value of the projectOp property.
     *
     * @return possible object is
     * {@link ProjectType }
     */
    public ProjectType getProjectOp() {
        return projectOp;
    }

    /**
     * Sets the value of the projectOp property.
     *
     * @param value allowed object is
     *              {@link ProjectType }
     */
    public void setProjectOp(ProjectType value) {
        this.projectOp = value;
    }

    /**
     * Gets the value of the unpivotOp property.
     *
     * @return possible object is
     * {@link UnpivotType }
     */
    public UnpivotType getUnpivotOp() {
        return unpivotOp;
    }

    /**
     * Sets the value of the unpivotOp property.
     *
     * @param value allowed object is
     *              {@link UnpivotType }
     */
    public void setUnpivotOp(UnpivotType value) {
        this.unpivotOp = value;
    }

    /**
     * Gets the value of the aggregateOp property.
     *
     * @return possible object is
     * {@link AggregateType }
     */
    public AggregateType getAggregateOp() {
        return aggregateOp;
    }

    /**
     * Sets the value of the aggregateOp property.
     *
     * @param value allowed object is
     *              {@link AggregateType }
     */
    public void setAggregateOp(AggregateType value) {
        this.aggregateOp = value;
    }

    /**
     * Gets the value of the orderOp property.
     *
     * @return possible object is
     * {@link OrderType }
     */
    public OrderType getOrderOp() {
        return orderOp;
    }

    /**
     * Sets the value of the orderOp property.
     *
     * @param value allowed object is
     *              {@link OrderType }
     */
    public void setOrderOp(OrderType value) {
        this.orderOp = value;
    }

    /**
     * Gets the value of the topnOp property.
     *
     * @return possible object is
     * {@link TopNType }
     */
    public TopNType getTopnOp() {
        return topnOp;
    }

    /**
     * Sets the value of the topnOp property.
     *
     * @param value allowed object is
     *              {@link TopNType }
     */
    public void setTopnOp(TopNType value) {
        this.topnOp = value;
    }

    /**
     * Gets the value of the joinOp property.
     *
     * @return possible object is
     * {@link JoinType }
     */
    public JoinType getJoinOp() {
        return joinOp;
    }

    /**
     * Sets the value of the joinOp property.
     *
     * @param value allowed object is
     *              {@link JoinType }
     */
    public void setJoinOp(JoinType value) {
        this.joinOp = value;
    }

    /**
     * Gets the value of the unionOp property.
     *
     * @return possible object is
     * {@link UnionType }
     */
    public UnionType getUnionOp() {
        return unionOp;
    }

    /**
     * Sets the value of the unionOp property.
     *
     * @param value allowed object is
     *              {@link UnionType }
     */
    public void setUnionOp(UnionType value) {
        this.unionOp = value;
    }

    /**
     * Gets the value of the domainOp property.
     *
     * @return possible object is
     * {@link DomainType }
     */
    public DomainType getDomainOp() {
        return domainOp;
    }

    /**
     * Sets the value of the domainOp property.
     *
     * @param value allowed object is
     *              {@link DomainType }
     */
    public void setDomainOp(DomainType value) {
        this.domainOp = value;
    }

    /**
     * Gets the value of the clazz property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClazz() {
        // An unset attribute reads as "logical-operator", yet the field stays null, so equals,
        // hashCode and appendFields, which test the field rather than this result, still treat the
        // attribute as absent.
        if (clazz == null) {
            return "logical-operator";
        } else {
            return clazz;
        }
    }

    /**
     * Sets the value of the clazz property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    // Two instances are equal only when they have exactly the same runtime class, their
    // LogicalOpBase state matches, and all fourteen fields match pairwise, where null equals only
    // null.
    @Override
    public boolean equals(Object object) {
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain DictionaryType, which keeps the relation symmetric; the null test must come first
        // because getClass is then called on the argument.
        if (object == null || (getClass() != object.getClass())) {
            return false;
        }
        // Identity is tested only after the class test, so it never skips the null check; it only
        // avoids the field-by-field walk when an object is compared with itself.
        if (this == object) {
            return true;
        }
        // State held by LogicalOpBase is compared there first, and any mismatch ends the walk
        // before this class's fields are read.
        if (!super.equals(object)) {
            return false;
        }
        // This cast cannot fail, because the exact runtime classes were matched above.
        DictionaryType that = ((DictionaryType) object);
        {
            // Each block repeats one pattern: the raw fields decide the null cases and the getter
            // values are compared otherwise. For bindings, two equal lists pass, one side null
            // fails, and both null moves on to the next field; the first differing field returns
            // false at once.
            ListOfBindingsType lhsBindings = this.getBindings();
            ListOfBindingsType rhsBindings = that.getBindings();
            if (this.bindings != null) {
                if (that.bindings == null) {
                    return false;
                }
                if (!lhsBindings.equals(rhsBindings)) {
                    return false;
                }
            } else if (that.bindings != null) {
                return false;
            }
        }
        {
            // A nested DictionaryType is compared by calling this same method on it, so the walk
            // descends through every nested dictionary operator before the remaining slots are
            // checked, to a depth equal to the nesting depth.
            DictionaryType lhsDictionaryOp = this.getDictionaryOp();
            DictionaryType rhsDictionaryOp = that.getDictionaryOp();
            if (this.dictionaryOp != null) {
                if (that.dictionaryOp == null) {
                    return false;
                }
                if (!lhsDictionaryOp.equals(rhsDictionaryOp)) {
                    return false;
                }
            } else if (that.dictionaryOp != null) {
                return false;
            }
        }
        {
            TuplesType lhsTuplesOp = this.getTuplesOp();
            TuplesType rhsTuplesOp = that.getTuplesOp();
            if (this.tuplesOp != null) {
                if (that.tuplesOp == null) {
                    return false;
                }
                if (!lhsTuplesOp.equals(rhsTuplesOp)) {
                    return false;
                }
            } else if (that.tuplesOp != null) {
                return false;
            }
        }
        {
            RelateType lhsRelationOp = this.getRelationOp();
            RelateType rhsRelationOp = that.getRelationOp();
            if (this.relationOp != null) {
                if (that.relationOp == null) {
                    return false;
                }
                if (!lhsRelationOp.equals(rhsRelationOp)) {
                    return false;
                }
            } else if (that.relationOp != null) {
                return false;
            }
        }
        {
            SelectType lhsSelectOp = this.getSelectOp();
            SelectType rhsSelectOp = that.getSelectOp();
            if (this.selectOp != null) {
                if (that.selectOp == null) {
                    return false;
                }
                if (!lhsSelectOp.equals(rhsSelectOp)) {
                    return false;
                }
            } else if (that.selectOp != null) {
                return false;
            }
        }
        {
            ProjectType lhsProjectOp = this.getProjectOp();
            ProjectType rhsProjectOp = that.getProjectOp();
            if (this.projectOp != null) {
                if (that.projectOp == null) {
                    return false;
                }
                if (!lhsProjectOp.equals(rhsProjectOp)) {
                    return false;
                }
            } else if (that.projectOp != null) {
                return false;
            }
        }
        {
            UnpivotType lhsUnpivotOp = this.getUnpivotOp();
            UnpivotType rhsUnpivotOp = that.getUnpivotOp();
            if (this.unpivotOp != null) {
                if (that.unpivotOp == null) {
                    return false;
                }
                if (!lhsUnpivotOp.equals(rhsUnpivotOp)) {
                    return false;
                }
            } else if (that.unpivotOp != null) {
                return false;
            }
        }
        {
            AggregateType lhsAggregateOp = this.getAggregateOp();
            AggregateType rhsAggregateOp = that.getAggregateOp();
            if (this.aggregateOp != null) {
                if (that.aggregateOp == null) {
                    return false;
                }
                if (!lhsAggregateOp.equals(rhsAggregateOp)) {
                    return false;
                }
            } else if (that.aggregateOp != null) {
                return false;
            }
        }
        {
            OrderType lhsOrderOp = this.getOrderOp();
            OrderType rhsOrderOp = that.getOrderOp();
            if (this.orderOp != null) {
                if (that.orderOp == null) {
                    return false;
                }
                if (!lhsOrderOp.equals(rhsOrderOp)) {
                    return false;
                }
            } else if (that.orderOp != null) {
                return false;
            }
        }
        {
            TopNType lhsTopnOp = this.getTopnOp();
            TopNType rhsTopnOp = that.getTopnOp();
            if (this.topnOp != null) {
                if (that.topnOp == null) {
                    return false;
                }
                if (!lhsTopnOp.equals(rhsTopnOp)) {
                    return false;
                }
            } else if (that.topnOp != null) {
                return false;
            }
        }
        {
            JoinType lhsJoinOp = this.getJoinOp();
            JoinType rhsJoinOp = that.getJoinOp();
            if (this.joinOp != null) {
                if (that.joinOp == null) {
                    return false;
                }
                if (!lhsJoinOp.equals(rhsJoinOp)) {
                    return false;
                }
            } else if (that.joinOp != null) {
                return false;
            }
        }
        {
            UnionType lhsUnionOp = this.getUnionOp();
            UnionType rhsUnionOp = that.getUnionOp();
            if (this.unionOp != null) {
                if (that.unionOp == null) {
                    return false;
                }
                if (!lhsUnionOp.equals(rhsUnionOp)) {
                    return false;
                }
            } else if (that.unionOp != null) {
                return false;
            }
        }
        {
            DomainType lhsDomainOp = this.getDomainOp();
            DomainType rhsDomainOp = that.getDomainOp();
            if (this.domainOp != null) {
                if (that.domainOp == null) {
                    return false;
                }
                if (!lhsDomainOp.equals(rhsDomainOp)) {
                    return false;
                }
            } else if (that.domainOp != null) {
                return false;
            }
        }
        {
            // Because the null test uses the raw field, an object whose class attribute was never
            // set differs from one set explicitly to "logical-operator", although getClazz returns
            // the same string for both; when both are set, the strings compare case-sensitively.
            String lhsClazz = this.getClazz();
            String rhsClazz = that.getClazz();
            if (this.clazz != null) {
                if (that.clazz == null) {
                    return false;
                }
                if (!lhsClazz.equals(rhsClazz)) {
                    return false;
                }
            } else if (that.clazz != null) {
                return false;
            }
        }
        return true;
    }

    // Uses the usual multiply-by-31 scheme over the same fields, in the same order, as equals, so
    // equal objects give equal results. A null field adds nothing but still shifts the total by a
    // factor of 31, so the position of each value in the order changes the hash.
    @Override
    public int hashCode() {
        int currentHashCode = 1;
        // Starts from 1 and folds in the LogicalOpBase hash. With every field null and a base hash
        // h, the result is 31 + h multiplied by 31 fourteen times, one factor per field, all in
        // int arithmetic that wraps on overflow.
        currentHashCode = currentHashCode * 31 + super.hashCode();
        currentHashCode = currentHashCode * 31;
        {
            ListOfBindingsType theBindings;
            theBindings = this.getBindings();
            // Whether to add is decided by the raw field, matching how equals treats nulls, so an
            // absent bindings list contributes exactly 0.
            if (this.bindings != null) {
                currentHashCode += theBindings.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            // A nested DictionaryType contributes its own hashCode, computed recursively by this
            // same method.
            if (this.dictionaryOp != null) {
                currentHashCode += theDictionaryOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            TuplesType theTuplesOp;
            theTuplesOp = this.getTuplesOp();
            if (this.tuplesOp != null) {
                currentHashCode += theTuplesOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            RelateType theRelationOp;
            theRelationOp = this.getRelationOp();
            if (this.relationOp != null) {
                currentHashCode += theRelationOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            SelectType theSelectOp;
            theSelectOp = this.getSelectOp();
            if (this.selectOp != null) {
                currentHashCode += theSelectOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            ProjectType theProjectOp;
            theProjectOp = this.getProjectOp();
            if (this.projectOp != null) {
                currentHashCode += theProjectOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            UnpivotType theUnpivotOp;
            theUnpivotOp = this.getUnpivotOp();
            if (this.unpivotOp != null) {
                currentHashCode += theUnpivotOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            AggregateType theAggregateOp;
            theAggregateOp = this.getAggregateOp();
            if (this.aggregateOp != null) {
                currentHashCode += theAggregateOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            OrderType theOrderOp;
            theOrderOp = this.getOrderOp();
            if (this.orderOp != null) {
                currentHashCode += theOrderOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            TopNType theTopnOp;
            theTopnOp = this.getTopnOp();
            if (this.topnOp != null) {
                currentHashCode += theTopnOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            JoinType theJoinOp;
            theJoinOp = this.getJoinOp();
            if (this.joinOp != null) {
                currentHashCode += theJoinOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            UnionType theUnionOp;
            theUnionOp = this.getUnionOp();
            if (this.unionOp != null) {
                currentHashCode += theUnionOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            DomainType theDomainOp;
            theDomainOp = this.getDomainOp();
            if (this.domainOp != null) {
                currentHashCode += theDomainOp.hashCode();
            }
        }
        currentHashCode = currentHashCode * 31;
        {
            String theClazz;
            theClazz = this.getClazz();
            // An unset class attribute adds 0 even though getClazz would supply
            // "logical-operator", which keeps the hash consistent with equals, since equals also
            // separates unset from explicitly set.
            if (this.clazz != null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        // Overflow along the way simply wraps, so the result may be negative.
        return currentHashCode;
    }

    // Renders the object with the shared JAXBToStringStrategy instance from jaxb2-commons,
    // building the text in a fresh StringBuilder through append.
    @Override
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // A null locator is passed because this object is the root of the rendering, not a field
        // of another object.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Surrounds the field list with the strategy's start and end markers; the start, fields, end
    // order keeps the fields enclosed. It returns the same buffer it received, so calls can be
    // chained.
    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends the LogicalOpBase fields first and then this class's fields in propOrder order. Each
    // call hands the strategy the getter value together with a flag that says whether the raw
    // field is set.
    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        super.appendFields(locator, buffer, strategy);
        {
            ListOfBindingsType theBindings;
            theBindings = this.getBindings();
            // For bindings the flag is false when the list is null, leaving it to the strategy to
            // decide how an unset value is shown.
            strategy.appendField(locator, this, "bindings", buffer, theBindings, (this.bindings != null));
        }
        {
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            strategy.appendField(locator, this, "dictionaryOp", buffer, theDictionaryOp, (this.dictionaryOp != null));
        }
        {
            TuplesType theTuplesOp;
            theTuplesOp = this.getTuplesOp();
            strategy.appendField(locator, this, "tuplesOp", buffer, theTuplesOp, (this.tuplesOp != null));
        }
        {
            RelateType theRelationOp;
            theRelationOp = this.getRelationOp();
            strategy.appendField(locator, this, "relationOp", buffer, theRelationOp, (this.relationOp != null));
        }
        {
            SelectType theSelectOp;
            theSelectOp = this.getSelectOp();
            strategy.appendField(locator, this, "selectOp", buffer, theSelectOp, (this.selectOp != null));
        }
        {
            ProjectType theProjectOp;
            theProjectOp = this.getProjectOp();
            strategy.appendField(locator, this, "projectOp", buffer, theProjectOp, (this.projectOp != null));
        }
        {
            UnpivotType theUnpivotOp;
            theUnpivotOp = this.getUnpivotOp();
            strategy.appendField(locator, this, "unpivotOp", buffer, theUnpivotOp, (this.unpivotOp != null));
        }
        {
            AggregateType theAggregateOp;
            theAggregateOp = this.getAggregateOp();
            strategy.appendField(locator, this, "aggregateOp", buffer, theAggregateOp, (this.aggregateOp != null));
        }
        {
            OrderType theOrderOp;
            theOrderOp = this.getOrderOp();
            strategy.appendField(locator, this, "orderOp", buffer, theOrderOp, (this.orderOp != null));
        }
        {
            TopNType theTopnOp;
            theTopnOp = this.getTopnOp();
            strategy.appendField(locator, this, "topnOp", buffer, theTopnOp, (this.topnOp != null));
        }
        {
            JoinType theJoinOp;
            theJoinOp = this.getJoinOp();
            strategy.appendField(locator, this, "joinOp", buffer, theJoinOp, (this.joinOp != null));
        }
        {
            UnionType theUnionOp;
            theUnionOp = this.getUnionOp();
            strategy.appendField(locator, this, "unionOp", buffer, theUnionOp, (this.unionOp != null));
        }
        {
            DomainType theDomainOp;
            theDomainOp = this.getDomainOp();
            strategy.appendField(locator, this, "domainOp", buffer, theDomainOp, (this.domainOp != null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            // The clazz entry passes the defaulted getter value with a flag taken from the raw
            // field, so an unset attribute is offered as "logical-operator" but marked as not set.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz != null));
        }
        return buffer;
    }

    // Each with method calls the matching setter and returns this, so a node can be built in one
    // expression, for example new DictionaryType().withBindings(b).withClazz(c); the setter's
    // behavior, including accepting null, is unchanged.
    public DictionaryType withBindings(ListOfBindingsType value) {
        setBindings(value);
        return this;
    }

    public DictionaryType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    public DictionaryType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    public DictionaryType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    public DictionaryType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    public DictionaryType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    public DictionaryType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    public DictionaryType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    public DictionaryType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    public DictionaryType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    public DictionaryType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    public DictionaryType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    public DictionaryType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    // Passing null here also leaves getClazz reporting "logical-operator".
    public DictionaryType withClazz(String value) {
        setClazz(value);
        return this;
    }

    // Overridden so that a chained call keeps the DictionaryType return type; the value itself is
    // stored by the inherited setComment.
    @Override
    public DictionaryType withComment(String value) {
        setComment(value);
        return this;
    }

}
