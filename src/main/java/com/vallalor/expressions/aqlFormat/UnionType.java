/*
 * Represents a JAXB-mapped logical operator with an optional `columns` element and a list of any
 * number of child operators. Each child is written under one of thirteen element names that match
 * its class. `getLogicalOp` creates the child list lazily, and callers fill it through that getter
 * or the `withLogicalOp` overloads; `columns` uses an ordinary setter. `equals` and `hashCode`
 * combine the `LogicalOpBase` state with these two fields, treating an empty child list like a
 * null one.
 */
package com.vallalor.expressions.aqlFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for unionType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unionType", propOrder = {
        "columns",
        "logicalOp"
})
public class UnionType
        extends LogicalOpBase {

    // Carries no `required` flag, and a null value is accepted by the setter and handled in
    // `equals` and `hashCode`.
    protected Fields columns;
    // Keeps the children in document order; on unmarshal, each element's name decides its class.
    // Since `UnionType` is itself listed, these operators can nest inside one another.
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
    protected List<LogicalOpBase> logicalOp;
    // A static final constant shared by every instance, so it never enters `equals` or `hashCode`.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    public Fields getColumns() {
        return columns;
    }

    public void setColumns(Fields value) {
        this.columns = value;
    }

    // Creates the list on first use and returns the live list. There is no setter, so children are
    // added or removed through this result.
    public List<LogicalOpBase> getLogicalOp() {
        if (logicalOp == null) {
            logicalOp = new ArrayList<LogicalOpBase>();
        }
        return this.logicalOp;
    }

    public UnionType withColumns(Fields value) {
        setColumns(value);
        return this;
    }

    // Appends each argument in order, nulls included, and ignores a null array. Calls accumulate:
    // `withLogicalOp(a, b)` followed by `withLogicalOp(c)` gives `[a, b, c]`.
    public UnionType withLogicalOp(LogicalOpBase... values) {
        if (values != null) {
            for (LogicalOpBase value: values) {
                getLogicalOp().add(value);
            }
        }
        return this;
    }

    // Copies the collection's elements into the list with `addAll`; a null collection adds
    // nothing.
    public UnionType withLogicalOp(Collection<LogicalOpBase> values) {
        if (values != null) {
            getLogicalOp().addAll(values);
        }
        return this;
    }

    // Narrows the return type so a chain stays on `UnionType` after setting a comment.
    @Override
    public UnionType withComment(String value) {
        setComment(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        UnionType that = ((UnionType) object);
        Fields lhsColumns;
        lhsColumns = getColumns();
        Fields rhsColumns;
        rhsColumns = that.getColumns();
        if (this.columns != null) {
            if (that.columns == null) {
                return false;
            }
            if (!lhsColumns.equals(rhsColumns)) {
                return false;
            }
        } else {
            if (that.columns != null) {
                return false;
            }
        }
        // Null and empty child lists both become null here, so they compare equal. Otherwise
        // `List.equals` compares element by element in order, so `[a, b]` differs from `[b, a]`.
        List<LogicalOpBase> lhsLogicalOp;
        lhsLogicalOp = (((this.logicalOp != null) && (!this.logicalOp.isEmpty()))?this.getLogicalOp():null);
        List<LogicalOpBase> rhsLogicalOp;
        rhsLogicalOp = (((that.logicalOp != null) && (!that.logicalOp.isEmpty()))?that.getLogicalOp():null);
        if ((this.logicalOp != null)&&(!this.logicalOp.isEmpty())) {
            if (((that.logicalOp == null)||(that.logicalOp.isEmpty()))) {
                return false;
            }
            if (!lhsLogicalOp.equals(rhsLogicalOp)) {
                return false;
            }
        } else {
            if ((that.logicalOp != null)&&(!that.logicalOp.isEmpty())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode * 31) + super.hashCode());
        {
            currentHashCode *= 31;
            Fields theColumns;
            theColumns = getColumns();
            if (this.columns != null) {
                currentHashCode += theColumns.hashCode();
            }
        }
        {
            // Adds 0 for a null or empty list, agreeing with `equals`; a non-empty list
            // contributes its order-sensitive `List.hashCode`.
            currentHashCode *= 31;
            List<LogicalOpBase> theLogicalOp;
            theLogicalOp = (((this.logicalOp != null) && (!this.logicalOp.isEmpty()))?this.getLogicalOp():null);
            if ((this.logicalOp != null)&&(!this.logicalOp.isEmpty())) {
                currentHashCode += theLogicalOp.hashCode();
            }
        }
        return currentHashCode;
    }
}
