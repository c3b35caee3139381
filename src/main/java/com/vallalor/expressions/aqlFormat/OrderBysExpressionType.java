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
* <p>Java class for OrderBysExpressionType complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* 
*      &lt;xsd:complexContent&gt;
*        &lt;xsd:extension base="e:LogicalOpBase"&gt;
*          &lt;xsd:sequence&gt;
*            &lt;xsd:choice&gt;
*              &lt;xsd:element name="funcallExp" type="e:FuncallType" /&gt;
*              &lt;xsd:element name="identifierExp" type="e:IdentifierType" /&gt;
*              &lt;xsd:element name="lookupExp" type="e:LookupExpType" /&gt;
*              &lt;xsd:element name="literalExp" type="e:LiteralExpType" /&gt;
*              &lt;xsd:element name="overExp" type="e:OverExpType" /&gt;
*              &lt;xsd:element name="caseExp" type="e:CaseExpType" /&gt;
*            &lt;/xsd:choice&gt;
*          &lt;/xsd:sequence&gt;
*           &lt;xsd:attribute name="direction" type="e:OrderByDirectionEnum" /&gt;
*           &lt;xsd:attribute name="type" type="e:DomainTypeEnum" /&gt;
*        &lt;/xsd:extension&gt;
*      &lt;/xsd:complexContent&gt;
*    &lt;/xsd:complexType&gt;
* &lt;/pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderBysExpressionType", propOrder = {"logicalExp"})
public class OrderBysExpressionType extends LogicalOpExtension {
    // Holds exactly one of these six expression kinds. The element name picks the class created on
    // input, and the runtime class picks the element name on output. The propOrder lists only this
    // field, because direction and type are attributes.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
        })
    protected CompiledExpression logicalExp;
    // Optional attribute. A null value is left out of the output and is treated like any other
    // value in equals.
    @XmlAttribute(name = "direction")
    protected OrderByDirectionEnum direction;
    // Optional attribute. A null value is left out of the output and is treated like any other
    // value in equals.
    @XmlAttribute(name = "type")
    protected DomainTypeEnum type;

    /**
     * Gets the value of the logicalExp property.
     * 
     * @return
     *     possible object is
     *     {@link com.vallalor.expressions.aqlFormat.FuncallType} |
     *     {@link com.vallalor.expressions.aqlFormat.IdentifierType} |
     *     {@link com.vallalor.expressions.aqlFormat.LookupExpType} |
     *     {@link com.vallalor.expressions.aqlFormat.LiteralExpType} |
     *     {@link com.vallalor.expressions.aqlFormat.OverExpType} |
     *     {@link com.vallalor.expressions.aqlFormat.CaseExpType}
     */
    public CompiledExpression getLogicalExp() {
        return logicalExp;
    }

    /**
     * Sets the value of the logicalExp property.
     * 
     * @param theValue the value to set
     */
    public void setLogicalExp(CompiledExpression theValue) {
        this.logicalExp = theValue;
    }

    /**
     * Gets the value of the direction property.
     * 
     * @return
     *     possible object is
     *     {@link OrderByDirectionEnum}
     */
    public OrderByDirectionEnum getDirection() {
        return direction;
    }

    /**
     * Sets the value of the direction property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderByDirectionEnum}
     */
    public void setDirection(OrderByDirectionEnum value) {
        this.direction = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DomainTypeEnum}
     */
    public DomainTypeEnum getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainTypeEnum}
     */
    public void setType(DomainTypeEnum value) {
        this.type = value;
    }

    // Each of the with methods sets a field and returns this, so calls can be chained while
    // building an order-by entry.
    public OrderBysExpressionType withLogicalExp(final CompiledExpression value) {
        setLogicalExp(value);
        return this;
    }

    public OrderBysExpressionType withDirection(final OrderByDirectionEnum value) {
        setDirection(value);
        return this;
    }

    public OrderBysExpressionType withType(final DomainTypeEnum value) {
        setType(value);
        return this;
    }

    // Subclasses never equal this class because getClass is compared. State inherited from
    // LogicalOpExtension is not compared. Each field matches when both sides are null or both
    // values are equal, and a null on only one side makes them unequal.
    public boolean equals(final Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final OrderBysExpressionType that = ((OrderBysExpressionType) object);
        {
            final CompiledExpression lhsLogicalExp;
            lhsLogicalExp = this.getLogicalExp();
            final CompiledExpression rhsLogicalExp;
            rhsLogicalExp = that.getLogicalExp();
            if (this.logicalExp!= null) {
                if (that.logicalExp == null) {
                    return false;
                }
                if (!lhsLogicalExp.equals(rhsLogicalExp)) {
                    return false;
                }
            } else {
                if (that.logicalExp != null) {
                    return false;
                }
            }
        }
        {
            final OrderByDirectionEnum lhsDirection;
            lhsDirection = this.getDirection();
            final OrderByDirectionEnum rhsDirection;
            rhsDirection = that.getDirection();
            if (this.direction!= null) {
                if (that.direction == null) {
                    return false;
                }
                if (!lhsDirection.equals(rhsDirection)) {
                    return false;
                }
            } else {
                if (that.direction != null) {
                    return false;
                }
            }
        }
        {
            final DomainTypeEnum lhsType;
            lhsType = this.getType();
            final DomainTypeEnum rhsType;
            rhsType = that.getType();
            if (this.type!= null) {
                if (that.type == null) {
                    return false;
                }
                if (!lhsType.equals(rhsType)) {
                    return false;
                }
            } else {
                if (that.type != null) {
                    return false;
                }
            }
        }
        return true;
    }

    // Must use the same fields as equals, and a null field adds 0. With all three fields null the
    // result is 1 * 31 * 31 * 31 = 29791. The fields are folded in the order logicalExp,
    // direction, type, so swapping them changes the hash.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            final CompiledExpression theLogicalExp;
            theLogicalExp = this.getLogicalExp();
            if (this.logicalExp!= null) {
                currentHashCode += theLogicalExp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            OrderByDirectionEnum theDirection;
            theDirection = this.getDirection();
            if (this.direction!= null) {
                currentHashCode += theDirection.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            DomainTypeEnum theType;
            theType = this.getType();
            if (this.type!= null) {
                currentHashCode += theType.hashCode();
            }
        }
        return currentHashCode;
    }

}
