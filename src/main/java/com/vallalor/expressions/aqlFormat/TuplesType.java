/*
 * Represents a JAXB-mapped node in a tree of logical operators. It holds two required elements,
 * `columns` and `tuples`, an optional `alias` attribute, and at most one child operator, which is
 * written under one of thirteen element names that each match a class. Plain setters and chaining
 * `with*` methods fill the fields. `equals` and `hashCode` first defer to the `LogicalOpBase`
 * state and then fold in the four fields in a fixed order. A null field is treated as equal only
 * to another null field.
 */
package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TuplesType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TuplesType", propOrder = {
        "columns",
        "tuples",
        "logicalOp"
})
public class TuplesType
        extends LogicalOpBase {

    // Required only in the XML mapping: `setColumns` accepts null, and `equals` and `hashCode`
    // both handle a null value.
    @XmlElement(required = true)
    protected Columns columns;
    @XmlElement(required = true)
    protected Tuples tuples;
    // On unmarshal, the element name picks the concrete class of the single child, so `<joinOp>`
    // yields a `JoinType`; on marshal, the runtime class picks the name. Because `TuplesType` and
    // `UnionType` are both listed, operators can nest to any depth.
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
    // Optional attribute; a null alias matches only another null alias in `equals`.
    @XmlAttribute(name = "alias")
    protected String alias;
    // A static final constant shared by every instance, so it cannot differ between objects and
    // takes no part in `equals` or `hashCode`.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    public Columns getColumns() {
        return columns;
    }

    public void setColumns(Columns value) {
        this.columns = value;
    }

    public Tuples getTuples() {
        return tuples;
    }

    public void setTuples(Tuples value) {
        this.tuples = value;
    }

    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    // Each chaining variant calls its setter and returns `this`, so `new
    // TuplesType().withColumns(c).withTuples(t)` builds the node in one expression.
    public TuplesType withColumns(Columns value) {
        setColumns(value);
        return this;
    }

    public TuplesType withTuples(Tuples value) {
        setTuples(value);
        return this;
    }

    public TuplesType withLogicalOp(LogicalOpBase value) {
        setLogicalOp(value);
        return this;
    }

    public TuplesType withAlias(String value) {
        setAlias(value);
        return this;
    }

    // Overrides the base method only to narrow the return type, so a chain keeps the `TuplesType`
    // methods after setting a comment.
    @Override
    public TuplesType withComment(String value) {
        setComment(value);
        return this;
    }

    // Two objects are equal only if they share the exact runtime class, so a subclass never equals
    // this class. They also need equal superclass state, and each of `columns`, `tuples`,
    // `logicalOp` and `alias` must be both null or equal by its own `equals`.
    @Override
    public boolean equals(Object object) {
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The base-class comparison runs before any field here is read, so a mismatch there ends
        // the check early.
        if (!super.equals(object)) {
            return false;
        }
        TuplesType that = ((TuplesType) object);
        Columns lhsColumns;
        lhsColumns = getColumns();
        Columns rhsColumns;
        rhsColumns = that.getColumns();
        // The null tests read the fields while the comparison uses the getters; the getters return
        // the fields unchanged, so both see the same value.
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
        Tuples lhsTuples;
        lhsTuples = getTuples();
        Tuples rhsTuples;
        rhsTuples = that.getTuples();
        if (this.tuples != null) {
            if (that.tuples == null) {
                return false;
            }
            if (!lhsTuples.equals(rhsTuples)) {
                return false;
            }
        } else {
            if (that.tuples != null) {
                return false;
            }
        }
        LogicalOpBase lhsLogicalOp;
        lhsLogicalOp = getLogicalOp();
        LogicalOpBase rhsLogicalOp;
        rhsLogicalOp = that.getLogicalOp();
        if (this.logicalOp != null) {
            if (that.logicalOp == null) {
                return false;
            }
            // Comparing child operators recurses into their own `equals`, so for the operator
            // classes shown, equality covers the whole subtree below this node.
            if (!lhsLogicalOp.equals(rhsLogicalOp)) {
                return false;
            }
        } else {
            if (that.logicalOp != null) {
                return false;
            }
        }
        String lhsAlias;
        lhsAlias = getAlias();
        String rhsAlias;
        rhsAlias = that.getAlias();
        if (this.alias != null) {
            if (that.alias == null) {
                return false;
            }
            if (!lhsAlias.equals(rhsAlias)) {
                return false;
            }
        } else {
            if (that.alias != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash, then for each field multiplies by 31 and adds that
        // field's hash, or 0 when it is null, which keeps it consistent with `equals`. With every
        // field null, the result is `(31 + super.hashCode()) * 31^4`, wrapping on int overflow.
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode * 31) + super.hashCode());
        {
            currentHashCode *= 31;
            Columns theColumns;
            theColumns = getColumns();
            if (this.columns != null) {
                currentHashCode += theColumns.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            Tuples theTuples;
            theTuples = getTuples();
            if (this.tuples != null) {
                currentHashCode += theTuples.hashCode();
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
        {
            currentHashCode *= 31;
            String theAlias;
            theAlias = getAlias();
            if (this.alias != null) {
                currentHashCode += theAlias.hashCode();
            }
        }
        return currentHashCode;
    }
}
