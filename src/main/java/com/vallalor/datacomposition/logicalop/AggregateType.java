/*
 * Models one aggregate node of a logical-operator tree as a JAXB-bound bean: two required binding
 * lists (measures and groupbys), twelve optional child-operator fields and a required class
 * attribute. Setters and the fluent with methods store references as given. equals, hashCode and
 * the string output each first delegate to LogicalOpBase, then walk the fields in the same fixed
 * order. Because aggregateOp is itself an AggregateType, each of those three operations recurses
 * down nested aggregates.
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
 * FIELD access makes JAXB read and write the fields directly rather than through the getters.
 * propOrder fixes the order of child elements in the XML: the two binding lists first, then the
 * twelve operator elements as listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AggregateType", propOrder = {
    "measures",
    "groupbys",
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
public class AggregateType
    extends LogicalOpBase
    implements ToString2
{

    // required = true marks the element as mandatory for JAXB; nothing in this class rejects null,
    // and the getter and equals treat an unset list like any other absent field.
    @XmlElement(required = true)
    protected ListOfBindingsType measures;
    @XmlElement(required = true)
    protected ListOfBindingsType groupbys;
    // Each operator field below maps to its own optional child element named after the field;
    // nothing in this class limits how many of them are set at once.
    protected DictionaryType dictionaryOp;
    protected TuplesType tuplesOp;
    protected RelateType relationOp;
    protected SelectType selectOp;
    protected ProjectType projectOp;
    protected UnpivotType unpivotOp;
    // Self-typed slot, so aggregates can nest; equals, hashCode and appendFields all descend into
    // it.
    protected AggregateType aggregateOp;
    protected OrderType orderOp;
    protected TopNType topnOp;
    protected JoinType joinOp;
    protected UnionType unionOp;
    protected DomainType domainOp;
    // Bound to the XML attribute named class, which cannot be a Java field name; the field stays
    // null when the attribute is absent, and only getClazz supplies a default.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the measures property.
     *
     * @return possible object is
     * {@link ListOfBindingsType }
     *
     */
    public ListOfBindingsType getMeasures() {
        return measures;
    }

    /**
     * Sets the value of the measures property.
     *
     * @param value allowed object is
     * {@link ListOfBindingsType }
     *
     */
    public void setMeasures(ListOfBindingsType value) {
        // Stores the reference as given, with no copy and no null check, so later changes to the
        // passed object show through this node.
        this.measures = value;
    }

    /**
     * Gets the value of the groupbys property.
     *
     * @return possible object is
     * {@link ListOfBindingsType }
     *
     */
    public ListOfBindingsType getGroupbys() {
        return groupbys;
    }

    /**
     * Sets the value of the groupbys property.
     *
     * @param value allowed object is
     * {@link ListOfBindingsType }
     *
     */
    public void setGroupbys(ListOfBindingsType value) {
        this.groupbys = value;
    }

    /**
     * Gets the value of the dictionaryOp property.
     *
     * @return possible object is
     * {@link DictionaryType }
     *
     */
    public DictionaryType getDictionaryOp() {
        return dictionaryOp;
    }

    /**
     * Sets the value of the dictionaryOp property.
     *
     * @param value allowed object is
     * {@link DictionaryType }
     *
     */
    public void setDictionaryOp(DictionaryType value) {
        this.dictionaryOp = value;
    }

    /**
     * Gets the value of the tuplesOp property.
     *
     * @return possible object is
     * {@link TuplesType }
     *
     */
    public TuplesType getTuplesOp() {
        return tuplesOp;
    }

    /**
     * Sets the value of the tuplesOp property.
     *
     * @param value allowed object is
     * {@link TuplesType }
     *
     */
    public void setTuplesOp(TuplesType value) {
        this.tuplesOp = value;
    }

    /**
     * Gets the value of the relationOp property.
     *
     * @return possible object is
     * {@link RelateType }
     *
     */
    public RelateType getRelationOp() {
        return relationOp;
    }

    /**
     * Sets the value of the relationOp property.
     *
     * @param value allowed object is
     * {@link RelateType }
     *
     */
    public void setRelationOp(RelateType value) {
        this.relationOp = value;
    }

    /**
     * Gets the value of the selectOp property.
     *
     * @return possible object is
     * {@link SelectType }
     *
     */
    public SelectType getSelectOp() {
        return selectOp;
    }

    /**
     * Sets the value of the selectOp property.
     *
     * @param value allowed object is
     * {@link SelectType }
     *
     */
    public void setSelectOp(SelectType value) {
        this.selectOp = value;
    }

    /**
     * Gets the value of the projectOp property.
     *
     * @return possible object is
     * {@link ProjectType }
     *
     */
    public ProjectType getProjectOp() {
        return projectOp;
    }

    /**
     * Sets the value of the projectOp property.
     *
     * @param value allowed object is
     * {@link ProjectType }
     *
     */
    public void setProjectOp(ProjectType value) {
        this.projectOp = value;
    }

    /**
     * Gets the value of the unpivotOp property.
     *
     * @return possible object is
     * {@link UnpivotType }
     *
     */
    public UnpivotType getUnpivotOp() {
        return unpivotOp;
    }

    /**
     * Sets the value of the unpivotOp property.
     *
     * @param value allowed object is
     * {@link UnpivotType }
     *
     */
    public void setUnpivotOp(UnpivotType value) {
        this.unpivotOp = value;
    }

    /**
     * Gets the value of the aggregateOp property.
     *
     * @return possible object is
     * {@link AggregateType }
     *
     */
    public AggregateType getAggregateOp() {
        return aggregateOp;
    }

    /**
     * Sets the value of the aggregateOp property.
     *
     * @param value allowed object is
     * {@link AggregateType }
     *
     */
    public void setAggregateOp(AggregateType value) {
        this.aggregateOp = value;
    }

    /**
     * Gets the value of the orderOp property.
     *
     * @return possible object is
     * {@link OrderType }
     *
     */
    public OrderType getOrderOp() {
        return orderOp;
    }

    /**
     * Sets the value of the orderOp property.
     *
     * @param value allowed object is
     * {@link OrderType }
     *
     */
    public void setOrderOp(OrderType value) {
        this.orderOp = value;
    }

    /**
     * Gets the value of the topnOp property.
     *
     * @return possible object is
     * {@link TopNType }
     *
     */
    public TopNType getTopnOp() {
        return topnOp;
    }

    /**
     * Sets the value of the topnOp property.
     *
     * @param value allowed object is
     * {@link TopNType }
     *
     */
    public void setTopnOp(TopNType value) {
        this.topnOp = value;
    }

    /**
     * Gets the value of the joinOp property.
     *
     * @return possible object is
     * {@link JoinType }
     *
     */
    public JoinType getJoinOp() {
        return joinOp;
    }

    /**
     * Sets the value of the joinOp property.
     *
     * @param value allowed object is
     * {@link JoinType }
     *
     */
    public void setJoinOp(JoinType value) {
        this.joinOp = value;
    }

    /**
     * Gets the value of the unionOp property.
     *
     * @return possible object is
     * {@link UnionType }
     *
     */
    public UnionType getUnionOp() {
        return unionOp;
    }

    /**
     * Sets the value of the unionOp property.
     *
     * @param value allowed object is
     * {@link UnionType }
     *
     */
    public void setUnionOp(UnionType value) {
        this.unionOp = value;
    }

    /**
     * Gets the value of the domainOp property.
     *
     * @return possible object is
     * {@link DomainType }
     *
     */
    public DomainType getDomainOp() {
        return domainOp;
    }

    /**
     * Sets the value of the domainOp property.
     *
     * @param value allowed object is
     * {@link DomainType }
     *
     */
    public void setDomainOp(DomainType value) {
        this.domainOp = value;
    }

    /**
     * Gets the value of the clazz property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getClazz() {
        // Returns "logical-operator" while the field is null, so callers never get null here; the
        // field itself is left unchanged, and equals, hashCode and appendFields still test the raw
        // field to tell set from unset.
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
     * {@link String }
     *
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    // Compares two aggregates field by field after the base-class check, returning false at the
    // first difference; a null field matches only a null field on the other side.
    @Override
    public boolean equals(Object object) {
        // Requires the exact same runtime class, so a subclass instance is never equal to a plain
        // AggregateType even with identical fields; a null argument is rejected here too.
        if ((object == null) || (this.getClass()!= object.getClass())) {
            return false;
        }
        // The identity shortcut runs after the class test, so it is reached only when the classes
        // already match.
        if (this== object) {
            return true;
        }
        // Lets LogicalOpBase compare its own state first, so two aggregates that differ only in
        // inherited fields are unequal.
        if (!super.equals(object)) {
            return false;
        }
        // The cast cannot fail because the runtime classes were matched above.
        final AggregateType that = ((AggregateType) object);
        {
            // Each block follows one pattern: read both values through the getters, decide on
            // nullness from the raw fields, and call equals only when both are non-null.
            ListOfBindingsType lhsMeasures;
            lhsMeasures = this.getMeasures();
            ListOfBindingsType rhsMeasures;
            rhsMeasures = that.getMeasures();
            // For this and the other plain fields the getter returns the raw field, so the null
            // test and the compared value agree.
            if (this.measures!= null) {
                if (that.measures!= null) {
                    if (!lhsMeasures.equals(rhsMeasures)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.measures!= null) {
                    return false;
                }
            }
        }
        {
            ListOfBindingsType lhsGroupbys;
            lhsGroupbys = this.getGroupbys();
            ListOfBindingsType rhsGroupbys;
            rhsGroupbys = that.getGroupbys();
            if (this.groupbys!= null) {
                if (that.groupbys!= null) {
                    if (!lhsGroupbys.equals(rhsGroupbys)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.groupbys!= null) {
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
            // Recursive step: comparing nested aggregates calls this same method on the child, so
            // the cost grows with the nesting depth.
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
            // Nullness is judged on the raw field, not the defaulted getter, so an unset class and
            // one set explicitly to "logical-operator" compare as unequal, even though getClazz
            // returns the same string for both.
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
        // Reached only when the inherited state and all fifteen fields matched.
        return true;
    }

    // Builds the hash with the usual multiply-by-31 scheme over the base hash and the same fifteen
    // fields equals uses, in the same order, so equal objects get equal hashes.
    @Override
    public int hashCode() {
        // Seed of 1 combined with a base hash h gives 31 + h before any field is mixed in.
        int currentHashCode = 1;
        currentHashCode = (currentHashCode* 31) + super.hashCode();
        {
            // The multiply happens whether or not the field is set, so each field keeps its
            // position in the result and a null field adds 0. With every field null the result is
            // (31 + h) times 31 to the fifteenth power, wrapping on int overflow.
            currentHashCode *= 31;
            ListOfBindingsType theMeasures;
            theMeasures = this.getMeasures();
            if (this.measures!= null) {
                currentHashCode += theMeasures.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            ListOfBindingsType theGroupbys;
            theGroupbys = this.getGroupbys();
            if (this.groupbys!= null) {
                currentHashCode += theGroupbys.hashCode();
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
            // Hashing a nested aggregate recurses through the whole chain of aggregates beneath
            // it.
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
            String theClazz;
            theClazz = this.getClazz();
            // Uses the raw field for the null test, matching equals: an unset class adds 0, while
            // an explicit "logical-operator" adds that string's hash.
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        // Overflow in the multiplications wraps around in int arithmetic, which keeps the result
        // deterministic for the same field values.
        return currentHashCode;
    }

    // Starts rendering at the root with no locator, using one shared strategy instance, and
    // returns the text that append left in a fresh buffer.
    @Override
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // appendStart and appendEnd wrap the field list in the strategy's own opening and closing
        // text, so the fields must be appended between them in this order.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends inherited fields first, then this class's fifteen fields in declaration order; a
    // subclass can call this to add its own fields after these.
    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        super.appendFields(locator, buffer, strategy);
        {
            ListOfBindingsType theMeasures;
            theMeasures = this.getMeasures();
            // The last argument tells the strategy whether the field was actually set, computed
            // from the raw field rather than the getter.
            strategy.appendField(locator, this, "measures", buffer, theMeasures, (this.measures!= null));
        }
        {
            ListOfBindingsType theGroupbys;
            theGroupbys = this.getGroupbys();
            strategy.appendField(locator, this, "groupbys", buffer, theGroupbys, (this.groupbys!= null));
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
            // For clazz the getter's "logical-operator" default is passed as the value even when
            // unset, but the flag is false in that case, leaving the strategy to decide how an
            // unset field is shown.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    // Fluent setter: stores the reference through setMeasures and returns this same instance, so
    // calls can be chained while building a node.
    public AggregateType withMeasures(ListOfBindingsType value) {
        setMeasures(value);
        return this;
    }

    public AggregateType withGroupbys(ListOfBindingsType value) {
        setGroupbys(value);
        return this;
    }

    public AggregateType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    public AggregateType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    public AggregateType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    public AggregateType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    public AggregateType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    public AggregateType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    // Chaining withAggregateOp is how a nested aggregate is attached; the child is stored by
    // reference, so later changes to it are visible from this node.
    public AggregateType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    public AggregateType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    public AggregateType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    public AggregateType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    public AggregateType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    public AggregateType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    // Passing null clears the attribute, after which getClazz reports the "logical-operator"
    // default again.
    public AggregateType withClazz(String value) {
        setClazz(value);
        return this;
    }

    // Overrides the inherited fluent method so its result is typed as AggregateType, letting a
    // chain begun with withComment continue with the with methods above; the text itself is stored
    // by the inherited setComment.
    @Override
    public AggregateType withComment(String value) {
        setComment(value);
        return this;
    }

}
