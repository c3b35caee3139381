/*
 * Models an aggregate operator as a JAXB-bound node in a tree of logical operators. measures and
 * groupbys each hold a list of bindings. logicalOp holds the single child operator, which may be
 * any of thirteen operator classes, including another AggregateType. Callers fill a node through
 * the setters or the chaining with-methods, and JAXB maps it by field access in the order
 * measures, groupbys, logicalOp. equals and hashCode check the superclass state first, then the
 * same three fields in that order, recursing into the child operator.
 */
package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AggregateType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AggregateType", propOrder = {
    "measures",
    "groupbys",
    "logicalOp"
})
public class AggregateType
    extends LogicalOpBase {

    // Marked required only for the XML mapping: setMeasures still accepts null, and equals and
    // hashCode treat null as a value of its own.
    @XmlElement(required = true)
    protected ListOfBindingsType measures;
    @XmlElement(required = true)
    protected ListOfBindingsType groupbys;
    // One child element. On reading, its name tells JAXB which class to build; on writing, the
    // value's runtime class picks the name, so a RelateType child is written as relationOp.
    @XmlElements({
        @XmlElement(name = "tuplesOp", type = TuplesType.class),
        @XmlElement(name = "relationOp", type = RelateType.class),
        @XmlElement(name = "selectOp", type = SelectType.class),
        @XmlElement(name = "projectOp", type = ProjectType.class),
        @XmlElement(name = "unpivotOp", type = UnpivotType.class),
        @XmlElement(name = "aggregateOp", type = AggregateType.class),
        @XmlElement(name = "analyticOp", type = AnalyticsType.class),
        @XmlElement(name = "orderOp", type = OrderType.class),
        @XmlElement(name = "topnOp", type = TopNType.class),
        @XmlElement(name = "joinOp", type = JoinType.class),
        @XmlElement(name = "unionOp", type = UnionType.class),
        @XmlElement(name = "domainOp", type = DomainType.class),
        @XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class)
    })
    protected LogicalOpBase logicalOp;
    // Static and final, so this is one fixed value shared by every instance; it is not per-object
    // state, and equals and hashCode never look at it.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    /**
     * Gets the value of the measures property.
     *
     * @return possible object is
     * {@link ListOfBindingsType }
     */
    public ListOfBindingsType getMeasures() {
        return measures;
    }

    /**
     * Sets the value of the measures property.
     *
     * @param value allowed object is
     *              {@link ListOfBindingsType }
     */
    public void setMeasures(ListOfBindingsType value) {
        this.measures = value;
    }

    /**
     * Gets the value of the groupbys property.
     *
     * @return possible object is
     * {@link ListOfBindingsType }
     */
    public ListOfBindingsType getGroupbys() {
        return groupbys;
    }

    /**
     * Sets the value of the groupbys property.
     *
     * @param value allowed object is
     *              {@link ListOfBindingsType }
     */
    public void setGroupbys(ListOfBindingsType value) {
        this.groupbys = value;
    }

    /**
     * Gets the value of the logicalOp property.
     *
     * @return possible object is
     * {@link TuplesType }
     * {@link RelateType }
     * {@link SelectType }
     * {@link ProjectType }
     * {@link UnpivotType }
     * {@link AggregateType }
     * {@link AnalyticsType }
     * {@link OrderType }
     * {@link TopNType }
     * {@link JoinType }
     * {@link UnionType }
     * {@link DomainType }
     * {@link ValuesToColumnsType }
     */
    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    /**
     * Sets the value of the logicalOp property.
     *
     * @param value allowed object is
     *              {@link TuplesType }
     *              {@link RelateType }
     *              {@link SelectType }
     *              {@link ProjectType }
     *              {@link UnpivotType }
     *              {@link AggregateType }
     *              {@link AnalyticsType }
     *              {@link OrderType }
     *              {@link TopNType }
     *              {@link JoinType }
     *              {@link UnionType }
     *              {@link DomainType }
     *              {@link ValuesToColumnsType }
     */
    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    // Returns this so calls can be chained, for example new
    // AggregateType().withMeasures(m).withGroupbys(g).withLogicalOp(child).
    public AggregateType withMeasures(ListOfBindingsType value) {
        setMeasures(value);
        return this;
    }

    public AggregateType withGroupbys(ListOfBindingsType value) {
        setGroupbys(value);
        return this;
    }

    public AggregateType withLogicalOp(LogicalOpBase value) {
        setLogicalOp(value);
        return this;
    }

    // Delegates to the inherited setComment and returns this typed as AggregateType, so a chain
    // can go on to this class's own with-methods.
    public AggregateType withComment(String value) {
        setComment(value);
        return this;
    }

    public boolean equals(Object object) {
        // The exact-class test runs before the identity shortcut, so a null argument or any
        // subclass instance is unequal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // State held by LogicalOpBase must match before the local fields are compared.
        if (super.equals(object) == false) {
            return false;
        }
        final com.vallalor.expressions.aqlFormat.AggregateType that = ((com.vallalor.expressions.aqlFormat.AggregateType) object);
        {
            ListOfBindingsType lhsMeasures;
            lhsMeasures = this.getMeasures();
            ListOfBindingsType rhsMeasures;
            rhsMeasures = that.getMeasures();
            // Two null measures count as equal and a null on one side only is unequal; otherwise
            // ListOfBindingsType.equals decides.
            if (this.measures == null) {
                if (that.measures != null) {
                    return false;
                }
            } else {
                if (that.measures == null) {
                    return false;
                }
                if (lhsMeasures.equals(rhsMeasures) == false) {
                    return false;
                }
            }
        }
        {
            ListOfBindingsType lhsGroupbys;
            lhsGroupbys = this.getGroupbys();
            ListOfBindingsType rhsGroupbys;
            rhsGroupbys = that.getGroupbys();
            if (this.groupbys == null) {
                if (that.groupbys != null) {
                    return false;
                }
            } else {
                if (that.groupbys == null) {
                    return false;
                }
                if (lhsGroupbys.equals(rhsGroupbys) == false) {
                    return false;
                }
            }
        }
        {
            LogicalOpBase lhsLogicalOp;
            lhsLogicalOp = this.getLogicalOp();
            LogicalOpBase rhsLogicalOp;
            rhsLogicalOp = that.getLogicalOp();
            if (this.logicalOp == null) {
                if (that.logicalOp != null) {
                    return false;
                }
            } else {
                if (that.logicalOp == null) {
                    return false;
                }
                // Recurses into the child operator, so equality covers the whole subtree below
                // this node.
                if (lhsLogicalOp.equals(rhsLogicalOp) == false) {
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode() {
        int currentHashCode = 1;
        // Each field step multiplies by 31 and then adds that field's hash, and a null field adds
        // nothing. With superclass hash s and field hashes m, g and l for measures, groupbys and
        // logicalOp, the result is (((31 + s) * 31 + m) * 31 + g) * 31 + l, wrapping on int
        // overflow.
        currentHashCode = currentHashCode * 31 + super.hashCode();
        currentHashCode *= 31;
        {
            ListOfBindingsType theMeasures;
            theMeasures = this.getMeasures();
            // This null test matches the one in equals, so two objects that equals accepts get the
            // same hash here.
            if (this.measures != null) {
                currentHashCode += theMeasures.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            ListOfBindingsType theGroupbys;
            theGroupbys = this.getGroupbys();
            if (this.groupbys != null) {
                currentHashCode += theGroupbys.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            LogicalOpBase theLogicalOp;
            theLogicalOp = this.getLogicalOp();
            if (this.logicalOp != null) {
                currentHashCode += theLogicalOp.hashCode();
            }
        }
        return currentHashCode;
    }

}
