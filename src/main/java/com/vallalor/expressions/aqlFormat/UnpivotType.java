/*
 * Represents a JAXB-mapped logical operator that holds a list of binding lists under `expressions`
 * and at most one child operator. The child is stored under one of thirteen element names that
 * match its class. `getExpressions` creates the list lazily, and callers fill it through that
 * getter or the `withExpressions` overloads; the child uses a plain setter. `equals` and
 * `hashCode` combine the `LogicalOpBase` state with both fields, treating an empty expression list
 * like a null one.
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
 * Java class for UnpivotType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnpivotType", propOrder = {
        "expressions",
        "logicalOp"
})
public class UnpivotType
        extends LogicalOpBase {

    // Marked required in the XML mapping, but in Java it starts null and `getExpressions` creates
    // it as an empty list on first use.
    @XmlElement(required = true)
    protected List<ListOfBindingsType> expressions;
    /**
     * Immediate Children
     */
    @XmlElements({
            // Each entry binds one element name to one subclass, so when the single child is read
            // or written, its element name and class match.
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
    // A static final constant shared by every instance, so it takes no part in `equals` or
    // `hashCode`.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    // Returns the live list, not a copy; there is no setter, so callers add bindings through this
    // result.
    public List<ListOfBindingsType> getExpressions() {
        if (expressions == null) {
            expressions = new ArrayList<ListOfBindingsType>();
        }
        return this.expressions;
    }

    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    // Appends each argument in order, nulls included, and ignores a null array; repeated calls
    // keep adding to the same list.
    public UnpivotType withExpressions(ListOfBindingsType... values) {
        if (values != null) {
            for (ListOfBindingsType value: values) {
                getExpressions().add(value);
            }
        }
        return this;
    }

    // Adds the collection's elements with `addAll`; a null collection changes nothing.
    public UnpivotType withExpressions(Collection<ListOfBindingsType> values) {
        if (values != null) {
            getExpressions().addAll(values);
        }
        return this;
    }

    // Calls the setter and returns `this`, so a single child can be set inside a chain.
    public UnpivotType withLogicalOp(LogicalOpBase value) {
        setLogicalOp(value);
        return this;
    }

    // Narrows the return type so a chain stays on `UnpivotType` after setting a comment.
    @Override
    public UnpivotType withComment(String value) {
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
        UnpivotType that = ((UnpivotType) object);
        // Null and empty expression lists both become null and compare equal. Non-empty lists must
        // match element by element in the same order.
        List<ListOfBindingsType> lhsExpressions;
        lhsExpressions = (((this.expressions != null)&&(!this.expressions.isEmpty()))?this.getExpressions():null);
        List<ListOfBindingsType> rhsExpressions;
        rhsExpressions = (((that.expressions != null)&&(!that.expressions.isEmpty()))?that.getExpressions():null);
        if ((this.expressions != null)&&(!this.expressions.isEmpty())) {
            if (((that.expressions == null)||(that.expressions.isEmpty()))) {
                return false;
            }
            if (!lhsExpressions.equals(rhsExpressions)) {
                return false;
            }
        } else {
            if ((that.expressions != null)&&(!that.expressions.isEmpty())) {
                return false;
            }
        }
        LogicalOpBase lhsLogicalOp;
        lhsLogicalOp = getLogicalOp();
        LogicalOpBase rhsLogicalOp;
        rhsLogicalOp = that.getLogicalOp();
        // The child is compared through its own `equals`, which for the operator classes shown
        // also compares their own children, so equality reaches the whole subtree.
        if (this.logicalOp != null) {
            if (that.logicalOp == null) {
                return false;
            }
            if (!lhsLogicalOp.equals(rhsLogicalOp)) {
                return false;
            }
        } else {
            if (that.logicalOp != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and then folds in each field with multiplier 31, adding
        // 0 for a null or empty field to stay consistent with `equals`. With no expressions and no
        // child, the result is `(31 + super.hashCode()) * 961`, wrapping on int overflow.
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode * 31) + super.hashCode());
        {
            currentHashCode *= 31;
            List<ListOfBindingsType> theExpressions;
            theExpressions = (((this.expressions != null)&&(!this.expressions.isEmpty()))?this.getExpressions():null);
            if ((this.expressions != null)&&(!this.expressions.isEmpty())) {
                currentHashCode += theExpressions.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            LogicalOpBase theLogicalOp;
            theLogicalOp = getLogicalOp();
            if (this.logicalOp != null) {
                currentHashCode += theLogicalOp.hashCode();
            }
        }
        return currentHashCode;
    }
}
