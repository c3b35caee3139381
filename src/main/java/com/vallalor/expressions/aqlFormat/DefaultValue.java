package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.vallalor/expressions/aqlFormat}extensionNoChildren">
 *       &lt;choice>
 *         &lt;element name="funcallExp" type="{http://com.vallalor/expressions/aqlFormat}FuncallType"/>
 *         &lt;element name="identifierExp" type="{http://com.vallalor/expressions/aqlFormat}IdentifierType"/>
 *         &lt;element name="lookupExp" type="{http://com.vallalor/expressions/aqlFormat}LookupExpType"/>
 *         &lt;element name="literalExp" type="{http://com.vallalor/expressions/aqlFormat}LiteralExpType"/>
 *         &lt;element name="overExp" type="{http://com.vallalor/expressions/aqlFormat}OverExpType"/>
 *         &lt;element name="caseExp" type="{http://com.vallalor/expressions/aqlFormat}CaseExpType"/>
 *       &lt;/choice>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logicalExp"
})
@XmlRootElement(name = "default-value")
public class DefaultValue
    extends LogicalOpExtension
{

    // Holds at most one expression; the element name that appears picks the concrete class. The
    // class is also bound as the root element default-value, so it can be read or written as a
    // document of its own.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected CompiledExpression logicalExp;

    /**
     * Gets the value of the logicalExp property.
     * 
     * @return
     *     possible object is
     *     {@link FuncallType }
     *     {@link IdentifierType }
     *     {@link LookupExpType }
     *     {@link LiteralExpType }
     *     {@link OverExpType }
     *     {@link CaseExpType }
     *     
     */
    public CompiledExpression getLogicalExp() {
        return logicalExp;
    }

    /**
     * Sets the value of the logicalExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link FuncallType }
     *     {@link IdentifierType }
     *     {@link LookupExpType }
     *     {@link LiteralExpType }
     *     {@link OverExpType }
     *     {@link CaseExpType }
     *     
     */
    public void setLogicalExp(CompiledExpression value) {
        this.logicalExp = value;
    }

    // Replaces any expression already set rather than adding to it, then returns this for
    // chaining.
    public DefaultValue withLogicalExp(CompiledExpression value) {
        setLogicalExp(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // The getClass test means subclasses never compare equal. Inherited LogicalOpExtension
        // state is not compared.
        if ((object == null)||(getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final DefaultValue that = ((DefaultValue) object);
        CompiledExpression lhsLogicalExp;
        lhsLogicalExp = this.getLogicalExp();
        CompiledExpression rhsLogicalExp;
        rhsLogicalExp = that.getLogicalExp();
        // Unlike the list fields elsewhere, there is no empty case here: null matches only null.
        // Otherwise the expression's own equals decides.
        if (this.logicalExp!= null) {
            if (that.logicalExp == null) {
                return false;
            }
            if (!lhsLogicalExp.equals(rhsLogicalExp)) {
                return false;
            }
        } else {
            if (that.logicalExp!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With no expression the result is 31; otherwise it is 31 plus the expression's hash. So
        // expression classes need a hashCode that agrees with their equals.
        int currentHashCode = 1;
        currentHashCode *= 31;
        CompiledExpression theLogicalExp;
        theLogicalExp = this.getLogicalExp();
        if (logicalExp!= null) {
            currentHashCode += theLogicalExp.hashCode();
        }
        return currentHashCode;
    }

}
