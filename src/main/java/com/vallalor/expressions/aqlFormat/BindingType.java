/*
 * Pairs an optional name attribute with a single compiled expression, which JAXB reads and writes
 * under one of six expression element names. Setters or chaining with-methods fill the two fields.
 * equals and hashCode use only those two, expression first, then name.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BindingType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BindingType", propOrder = {
    "logicalExp"
})
public class BindingType
    extends LogicalOpExtension {

    // On reading, the element name decides the class; on writing, the value's runtime class
    // decides the name, so a CaseExpType value is written as caseExp. The field is typed as
    // CompiledExpression so that any of the six fits.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected CompiledExpression logicalExp;
    // Unlike the attributes in AttributeCT, this one has no required flag, so null is an expected
    // value here and equals and hashCode handle it.
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * Gets the value of the logicalExp property.
     *
     * @return possible object is
     * {@link FuncallType }
     * {@link IdentifierType }
     * {@link LookupExpType }
     * {@link LiteralExpType }
     * {@link OverExpType }
     * {@link CaseExpType }
     */
    public CompiledExpression getLogicalExp() {
        return logicalExp;
    }

    /**
     * Sets the value of the logicalExp property.
     *
     * @param value allowed object is
     *              {@link FuncallType }
     *              {@link IdentifierType }
     *              {@link LookupExpType }
     *              {@link LiteralExpType }
     *              {@link OverExpType }
     *              {@link CaseExpType }
     */
    public void setLogicalExp(CompiledExpression value) {
        this.logicalExp = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    // Sets the expression and returns this, allowing chains such as new
    // BindingType().withName(n).withLogicalExp(e).
    public BindingType withLogicalExp(CompiledExpression value) {
        setLogicalExp(value);
        return this;
    }

    public BindingType withName(String value) {
        setName(value);
        return this;
    }

    public boolean equals(Object object) {
        // Requires the exact class, so a null argument or a subclass instance is never equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // No super.equals call is made, so state inherited from LogicalOpExtension is ignored
        // here.
        final com.vallalor.expressions.aqlFormat.BindingType that = ((com.vallalor.expressions.aqlFormat.BindingType) object);
        {
            CompiledExpression lhsLogicalExp;
            lhsLogicalExp = this.getLogicalExp();
            CompiledExpression rhsLogicalExp;
            rhsLogicalExp = that.getLogicalExp();
            if (this.logicalExp == null) {
                if (that.logicalExp != null) {
                    return false;
                }
            } else {
                if (that.logicalExp == null) {
                    return false;
                }
                // Delegates to the expression's own equals. For a CaseExpType that compares its
                // child lists, recursing through nested expressions.
                if (lhsLogicalExp.equals(rhsLogicalExp) == false) {
                    return false;
                }
            }
        }
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            if (this.name == null) {
                if (that.name != null) {
                    return false;
                }
            } else {
                if (that.name == null) {
                    return false;
                }
                if (lhsName.equals(rhsName) == false) {
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode() {
        // With expression hash e and name hash n the result is (31 + e) * 31 + n, which is 961
        // when both fields are null.
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            CompiledExpression theLogicalExp;
            theLogicalExp = this.getLogicalExp();
            if (this.logicalExp != null) {
                currentHashCode += theLogicalExp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theName;
            theName = this.getName();
            if (this.name != null) {
                currentHashCode += theName.hashCode();
            }
        }
        return currentHashCode;
    }

}
