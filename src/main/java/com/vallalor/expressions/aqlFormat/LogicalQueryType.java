/*
 * Binds an XML complex type that holds a required selects element followed by one logical operator
 * element. When reading XML, the element's name picks which concrete operator class is built; when
 * writing, the operator's class picks the name. JAXB reads and writes the two fields directly, and
 * the getters, setters and chaining with-methods are for callers. Equality and hashing rest on
 * these two fields alone, with no superclass state consulted.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "LogicalQueryType",
    propOrder = {"selects", "logicalOp"}
)
public class LogicalQueryType extends LogicalOpExtension {

    // The setter still accepts null, and equals and hashCode treat null here as an absent value.
    @XmlElement(required = true)
    protected SelectsType selects;

    // Thirteen element names map one-to-one onto operator classes, and whichever of them appears
    // fills this single field, so a query carries at most one operator.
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

    public SelectsType getSelects() {
        return selects;
    }

    public void setSelects(SelectsType value) {
        this.selects = value;
    }

    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    public LogicalQueryType withSelects(SelectsType value) {
        setSelects(value);
        return this;
    }

    public LogicalQueryType withLogicalOp(LogicalOpBase value) {
        setLogicalOp(value);
        return this;
    }

    // Checks null and exact class before identity, so a subclass instance never equals a
    // LogicalQueryType. Then each field must be null on both sides, or non-null on both sides and
    // equal.
    public boolean equals(final Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final LogicalQueryType that = (LogicalQueryType) object;
        {
            final SelectsType lhsSelects = this.getSelects();
            final SelectsType rhsSelects = that.getSelects();
            if (this.selects != null) {
                if (that.selects == null) {
                    return false;
                }
                if (!lhsSelects.equals(rhsSelects)) {
                    return false;
                }
            } else if (that.selects != null) {
                return false;
            }
        }
        {
            final LogicalOpBase lhsLogicalOp = this.getLogicalOp();
            final LogicalOpBase rhsLogicalOp = that.getLogicalOp();
            if (this.logicalOp != null) {
                if (that.logicalOp == null) {
                    return false;
                }
                if (!lhsLogicalOp.equals(rhsLogicalOp)) {
                    return false;
                }
            } else if (that.logicalOp != null) {
                return false;
            }
        }
        return true;
    }

    // Starts at 1 and, for each field, multiplies by 31 and then adds the field's hash, adding
    // nothing for null and wrapping on int overflow. With both fields null the result is 31*31 =
    // 961; with a selects hash of 5 and a null operator it is (31+5)*31 = 1116.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            final SelectsType theSelects;
            theSelects = this.getSelects();
            if (this.selects != null) {
                currentHashCode += theSelects.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            final LogicalOpBase theLogicalOp;
            theLogicalOp = this.getLogicalOp();
            if (this.logicalOp != null) {
                currentHashCode += theLogicalOp.hashCode();
            }
        }
        return currentHashCode;
    }

}
