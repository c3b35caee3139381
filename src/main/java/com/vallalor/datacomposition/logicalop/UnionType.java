/*
 * Holds one union node of a logical-operator tree as a JAXB-bound value: an optional column set,
 * an ordered list of child operators of twelve element kinds, and a required class attribute. JAXB
 * fills the fields directly, so the accessors and fluent with-methods serve code that builds or
 * reads the tree by hand. Equality, hashing and the text form each handle the base class first and
 * then this class's three properties in the same order. An empty child list counts the same as an
 * absent one throughout. Child operators are compared and hashed through their own equals and
 * hashCode, so nested nodes are handled recursively.
 */
package com.vallalor.datacomposition.logicalop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for unionType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unionType", propOrder = {
    "columns",
    "logicalOp"
})
public class UnionType
    extends LogicalOpBase
    implements ToString2
{

    // Optional column set, null when the element is absent; equals, hashCode and the text form all
    // treat null as a separate unset state rather than as an empty set.
    protected Fields columns;
    // The element name picks the concrete class of each child, so a JoinType child is written as
    // joinOp and a unionOp element is read back as UnionType; the list keeps document order, and a
    // LogicalOpBase subtype not listed here has no element name mapped in this list.
    @XmlElements({
        @XmlElement(name = "dictionaryOp", type = DictionaryType.class),
        @XmlElement(name = "tuplesOp", type = TuplesType.class),
        @XmlElement(name = "relationOp", type = RelateType.class),
        @XmlElement(name = "selectOp", type = SelectType.class),
        @XmlElement(name = "projectOp", type = ProjectType.class),
        @XmlElement(name = "unpivotOp", type = UnpivotType.class),
        @XmlElement(name = "aggregateOp", type = AggregateType.class),
        @XmlElement(name = "orderOp", type = OrderType.class),
        @XmlElement(name = "topnOp", type = TopNType.class),
        @XmlElement(name = "joinOp", type = JoinType.class),
        @XmlElement(name = "unionOp", type = UnionType.class),
        @XmlElement(name = "domainOp", type = DomainType.class)
    })
    protected List<LogicalOpBase> logicalOp;
    // Maps the XML attribute named class; the field stays null when the attribute is missing, and
    // the getter supplies a default on read instead of storing one.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the columns property.
     * 
     * @return
     *     possible object is
     *     {@link Fields }
     *     
     */
    public Fields getColumns() {
        return columns;
    }

    /**
     * Sets the value of the columns property.
     * 
     * @param value
     *     allowed object is
     *     {@link Fields }
     *     
     */
    public void setColumns(Fields value) {
        this.columns = value;
    }

    /**
     * Gets the value of the logicalOp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logicalOp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogicalOp().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DictionaryType }
     * {@link TuplesType }
     * {@link RelateType }
     * {@link SelectType }
     * {@link ProjectType }
     * {@link UnpivotType }
     * {@link AggregateType }
     * {@link OrderType }
     * {@link TopNType }
     * {@link JoinType }
     * {@link UnionType }
     * {@link DomainType }
     * 
     * 
     */
    public List<LogicalOpBase> getLogicalOp() {
        // Created on first call, so code that builds a node by hand can add children straight
        // away; calling the getter turns a null field into an empty list, which equals and
        // hashCode treat as the same state.
        if (logicalOp == null) {
            logicalOp = new ArrayList<LogicalOpBase>();
        }
        return this.logicalOp;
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
        if (clazz == null) {
            // The default applies only to reads: the field stays null, so equals and hashCode can
            // still tell an unset attribute from one set explicitly to this same text.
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
        this.clazz = value;
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // UnionType, and the comparison stays symmetric.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Base-class fields are checked before any of this class's own properties.
        if (!super.equals(object)) {
            return false;
        }
        final UnionType that = ((UnionType) object);
        {
            Fields lhsColumns;
            lhsColumns = this.getColumns();
            Fields rhsColumns;
            rhsColumns = that.getColumns();
            // Presence is read from the raw field, not the getter, so equality holds only when
            // both sides are null or both are non-null and equal.
            if (this.columns!= null) {
                if (that.columns!= null) {
                    if (!lhsColumns.equals(rhsColumns)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.columns!= null) {
                    return false;
                }
            }
        }
        {
            List<LogicalOpBase> lhsLogicalOp;
            // A null list and an empty list both become null here, so a node whose getLogicalOp
            // was merely called still equals one whose list was never created.
            lhsLogicalOp = ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())?this.getLogicalOp():null);
            List<LogicalOpBase> rhsLogicalOp;
            rhsLogicalOp = ((that.logicalOp!= null)&&(!that.logicalOp.isEmpty())?that.getLogicalOp():null);
            if ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())) {
                if ((that.logicalOp!= null)&&(!that.logicalOp.isEmpty())) {
                    if (!lhsLogicalOp.equals(rhsLogicalOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.logicalOp!= null)&&(!that.logicalOp.isEmpty())) {
                    return false;
                }
            }
        }
        {
            String lhsClazz;
            lhsClazz = this.getClazz();
            String rhsClazz;
            rhsClazz = that.getClazz();
            // Compares raw fields, so a null clazz and one set to logical-operator are unequal
            // even though getClazz returns the same text for both.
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

    @Override
    public int hashCode() {
        // Starts at 1, folds in the base hash, then multiplies by 31 before each field and adds 0
        // for an unset one; with every field unset and base hash h the result is (31 + h) * 29791,
        // and any overflow wraps as int arithmetic does.
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        {
            currentHashCode *= 31;
            Fields theColumns;
            theColumns = this.getColumns();
            if (this.columns!= null) {
                currentHashCode += theColumns.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            List<LogicalOpBase> theLogicalOp;
            theLogicalOp = ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())?this.getLogicalOp():null);
            // An empty list adds nothing, matching equals, so two nodes that are equal under the
            // null-or-empty rule also get equal hashes.
            if ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())) {
                currentHashCode += theLogicalOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            String theClazz;
            theClazz = this.getClazz();
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        return currentHashCode;
    }

    @Override
    public String toString() {
        // Uses the shared JAXB strategy with a null locator, so the printed form treats this node
        // as the root.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Start and end markers bracket the fields; code that nests this node in a larger print
        // calls append with its own locator and buffer.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Base fields are written before this class's own, in the same order as the XML
        // properties.
        super.appendFields(locator, buffer, strategy);
        {
            Fields theColumns;
            theColumns = this.getColumns();
            // The last argument passes whether the field is really set, letting the strategy tell
            // an absent value apart from one that is present.
            strategy.appendField(locator, this, "columns", buffer, theColumns, (this.columns!= null));
        }
        {
            List<LogicalOpBase> theLogicalOp;
            theLogicalOp = ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())?this.getLogicalOp():null);
            strategy.appendField(locator, this, "logicalOp", buffer, theLogicalOp, ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            // The value passed is the getter's result, so an unset clazz is handed over as
            // logical-operator while its flag still says it is not set.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    public UnionType withColumns(Fields value) {
        setColumns(value);
        return this;
    }

    // Appends in argument order to the live list, creating it if needed; a null array is ignored,
    // while null elements inside the array are added as they are.
    public UnionType withLogicalOp(LogicalOpBase... values) {
        if (values!= null) {
            for (LogicalOpBase value: values) {
                getLogicalOp().add(value);
            }
        }
        return this;
    }

    // Adds the collection in its iteration order; a null collection leaves the field untouched and
    // does not create the list.
    public UnionType withLogicalOp(Collection<LogicalOpBase> values) {
        if (values!= null) {
            getLogicalOp().addAll(values);
        }
        return this;
    }

    public UnionType withClazz(String value) {
        setClazz(value);
        return this;
    }

    @Override
    public UnionType withComment(String value) {
        setComment(value);
        return this;
    }

}
