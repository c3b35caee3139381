/*
 * Models an analytic operator as a JAXB-bound node with one list of bindings and a single child
 * operator. The child comes from the same thirteen operator classes that AggregateType accepts, so
 * the two can nest inside each other. Values are set through setters or the chaining with-methods,
 * and JAXB maps the fields in the order bindings, logicalOp. equals and hashCode check the
 * superclass state first, then those two fields in the same order, recursing into the child
 * operator.
 */
package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AnalyticsType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnalyticsType", propOrder = {
    "bindings",
    "logicalOp"
})
public class AnalyticsType
    extends LogicalOpBase {

    // Required only in the XML mapping: setBindings still accepts null, and equals and hashCode
    // treat null as a distinct value.
    @XmlElement(required = true)
    protected ListOfBindingsType bindings;
    // On reading, the element name picks the class to build; on writing, the value's runtime class
    // picks the name, so an AggregateType child is written as aggregateOp.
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
    // One fixed value for every instance, and it plays no part in equals or hashCode.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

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
        this.bindings = value;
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

    public AnalyticsType withBindings(ListOfBindingsType value) {
        setBindings(value);
        return this;
    }

    public AnalyticsType withLogicalOp(LogicalOpBase value) {
        setLogicalOp(value);
        return this;
    }

    // Calls the inherited setComment and returns this as AnalyticsType, so a chain can continue
    // with withBindings or withLogicalOp.
    public AnalyticsType withComment(String value) {
        setComment(value);
        return this;
    }

    public boolean equals(Object object) {
        // Exact classes must match, so an AnalyticsType never equals an AggregateType or a
        // subclass, even with identical content.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Fields held by LogicalOpBase are compared first, and a mismatch there ends the check.
        if (super.equals(object) == false) {
            return false;
        }
        final com.vallalor.expressions.aqlFormat.AnalyticsType that = ((com.vallalor.expressions.aqlFormat.AnalyticsType) object);
        {
            ListOfBindingsType lhsBindings;
            lhsBindings = this.getBindings();
            ListOfBindingsType rhsBindings;
            rhsBindings = that.getBindings();
            // Null on both sides is equal and null on one side is unequal; otherwise
            // ListOfBindingsType.equals decides.
            if (this.bindings == null) {
                if (that.bindings != null) {
                    return false;
                }
            } else {
                if (that.bindings == null) {
                    return false;
                }
                if (lhsBindings.equals(rhsBindings) == false) {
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
                // This call is recursive, so a chain of nested operators is compared node by node
                // down to its leaf.
                if (lhsLogicalOp.equals(rhsLogicalOp) == false) {
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode() {
        int currentHashCode = 1;
        // With superclass hash s and hashes b and l for bindings and logicalOp, the result is ((31
        // + s) * 31 + b) * 31 + l. A null field adds 0 but still takes part in the multiply, and
        // overflow wraps.
        currentHashCode = currentHashCode * 31 + super.hashCode();
        currentHashCode *= 31;
        {
            ListOfBindingsType theBindings;
            theBindings = this.getBindings();
            if (this.bindings != null) {
                currentHashCode += theBindings.hashCode();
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
