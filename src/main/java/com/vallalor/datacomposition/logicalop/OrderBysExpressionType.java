/*
 * Holds one order-by entry for the XML binding: up to six expression child elements plus a
 * `direction` attribute and a `type` attribute. JAXB fills and reads the fields directly. Code can
 * also set them through plain setters or through the `with*` methods, which return `this` for
 * chaining. `equals` and `hashCode` compare the same eight values in the same order. This keeps
 * them consistent when instances are used as keys or list elements. `toString` passes the fields
 * to the jaxb2-basics string strategy through `append` and `appendFields`.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for OrderBysExpressionType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderBysExpressionType", propOrder = {
    "funcallExp",
    "identifierExp",
    "lookupExp",
    "literalExp",
    "caseExp",
    "referenceExp"
})
public class OrderBysExpressionType
    extends LogicalOpExtension
    implements ToString2
{

    // With field access, JAXB binds these unannotated fields as child elements. `propOrder` on the
    // class fixes the order they are written in: funcall, identifier, lookup, literal, case,
    // reference. Nothing here stops several of them being set at once, and all of them take part
    // in `equals`, `hashCode` and `toString`.
    protected FuncallType funcallExp;
    protected IdentifierType identifierExp;
    protected LookupExpType lookupExp;
    protected LiteralExpType literalExp;
    protected CaseExpType caseExp;
    protected ReferenceExpType referenceExp;
    // These two fields are written as XML attributes rather than elements. Either may stay null
    // when the attribute is absent, and the comparison methods treat null as a distinct value.
    @XmlAttribute(name = "direction")
    protected OrderByDirectionEnum direction;
    @XmlAttribute(name = "type")
    protected DomainTypeEnum type;

    /**
     * Gets the value of the funcallExp property.
     * 
     * @return
     *     possible object is
     *     {@link FuncallType }
     *     
     */
    public FuncallType getFuncallExp() {
        // Returns the field as stored, with no copy and no default, so the result is null until it
        // is set or read in.
        return funcallExp;
    }

    /**
     * Sets the value of the funcallExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link FuncallType }
     *     
     */
    public void setFuncallExp(FuncallType value) {
        this.funcallExp = value;
    }

    /**
     * Gets the value of the identifierExp property.
     * 
     * @return
     *     possible object is
     *     {@link IdentifierType }
     *     
     */
    public IdentifierType getIdentifierExp() {
        return identifierExp;
    }

    /**
     * Sets the value of the identifierExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link IdentifierType }
     *     
     */
    public void setIdentifierExp(IdentifierType value) {
        this.identifierExp = value;
    }

    /**
     * Gets the value of the lookupExp property.
     * 
     * @return
     *     possible object is
     *     {@link LookupExpType }
     *     
     */
    public LookupExpType getLookupExp() {
        return lookupExp;
    }

    /**
     * Sets the value of the lookupExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link LookupExpType }
     *     
     */
    public void setLookupExp(LookupExpType value) {
        this.lookupExp = value;
    }

    /**
     * Gets the value of the literalExp property.
     * 
     * @return
     *     possible object is
     *     {@link LiteralExpType }
     *     
     */
    public LiteralExpType getLiteralExp() {
        return literalExp;
    }

    /**
     * Sets the value of the literalExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link LiteralExpType }
     *     
     */
    public void setLiteralExp(LiteralExpType value) {
        this.literalExp = value;
    }

    /**
     * Gets the value of the caseExp property.
     * 
     * @return
     *     possible object is
     *     {@link CaseExpType }
     *     
     */
    public CaseExpType getCaseExp() {
        return caseExp;
    }

    /**
     * Sets the value of the caseExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link CaseExpType }
     *     
     */
    public void setCaseExp(CaseExpType value) {
        this.caseExp = value;
    }

    /**
     * Gets the value of the referenceExp property.
     * 
     * @return
     *     possible object is
     *     {@link ReferenceExpType }
     *     
     */
    public ReferenceExpType getReferenceExp() {
        return referenceExp;
    }

    /**
     * Sets the value of the referenceExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReferenceExpType }
     *     
     */
    public void setReferenceExp(ReferenceExpType value) {
        this.referenceExp = value;
    }

    /**
     * Gets the value of the direction property.
     * 
     * @return
     *     possible object is
     *     {@link OrderByDirectionEnum }
     *     
     */
    public OrderByDirectionEnum getDirection() {
        return direction;
    }

    /**
     * Sets the value of the direction property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderByDirectionEnum }
     *     
     */
    public void setDirection(OrderByDirectionEnum value) {
        this.direction = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DomainTypeEnum }
     *     
     */
    public DomainTypeEnum getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainTypeEnum }
     *     
     */
    public void setType(DomainTypeEnum value) {
        this.type = value;
    }

    // Two instances are equal only if they have the same runtime class and all eight fields match
    // pairwise. For each field, both null counts as a match and exactly one null does not.
    // Otherwise the field's own `equals` decides.
    public boolean equals(Object object) {
        // Uses `getClass()` rather than `instanceof`, so a subclass instance never equals an
        // `OrderBysExpressionType`. This keeps the test symmetric.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // The identity shortcut comes after the null and class checks. It only skips the field
        // comparisons, because an object always passes those checks against itself.
        if (this == object) {
            return true;
        }
        // The cast is safe because the class check above has already passed.
        final OrderBysExpressionType that = ((OrderBysExpressionType) object);
        {
            // The same pattern repeats for every field below. The null tests read the fields
            // directly and the comparison uses the getter values. These agree because each getter
            // returns its field unchanged.
            FuncallType lhsFuncallExp;
            lhsFuncallExp = this.getFuncallExp();
            FuncallType rhsFuncallExp;
            rhsFuncallExp = that.getFuncallExp();
            // The nested branches rule out calling `equals` on null. For example,
            // `this.funcallExp` set and `that.funcallExp` null returns false at the `else`, and
            // both null falls through to the next field.
            if (this.funcallExp!= null) {
                if (that.funcallExp!= null) {
                    if (!lhsFuncallExp.equals(rhsFuncallExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.funcallExp!= null) {
                    return false;
                }
            }
        }
        {
            IdentifierType lhsIdentifierExp;
            lhsIdentifierExp = this.getIdentifierExp();
            IdentifierType rhsIdentifierExp;
            rhsIdentifierExp = that.getIdentifierExp();
            if (this.identifierExp!= null) {
                if (that.identifierExp!= null) {
                    if (!lhsIdentifierExp.equals(rhsIdentifierExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.identifierExp!= null) {
                    return false;
                }
            }
        }
        {
            LookupExpType lhsLookupExp;
            lhsLookupExp = this.getLookupExp();
            LookupExpType rhsLookupExp;
            rhsLookupExp = that.getLookupExp();
            if (this.lookupExp!= null) {
                if (that.lookupExp!= null) {
                    if (!lhsLookupExp.equals(rhsLookupExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.lookupExp!= null) {
                    return false;
                }
            }
        }
        {
            LiteralExpType lhsLiteralExp;
            lhsLiteralExp = this.getLiteralExp();
            LiteralExpType rhsLiteralExp;
            rhsLiteralExp = that.getLiteralExp();
            if (this.literalExp!= null) {
                if (that.literalExp!= null) {
                    if (!lhsLiteralExp.equals(rhsLiteralExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.literalExp!= null) {
                    return false;
                }
            }
        }
        {
            CaseExpType lhsCaseExp;
            lhsCaseExp = this.getCaseExp();
            CaseExpType rhsCaseExp;
            rhsCaseExp = that.getCaseExp();
            if (this.caseExp!= null) {
                if (that.caseExp!= null) {
                    if (!lhsCaseExp.equals(rhsCaseExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.caseExp!= null) {
                    return false;
                }
            }
        }
        {
            ReferenceExpType lhsReferenceExp;
            lhsReferenceExp = this.getReferenceExp();
            ReferenceExpType rhsReferenceExp;
            rhsReferenceExp = that.getReferenceExp();
            if (this.referenceExp!= null) {
                if (that.referenceExp!= null) {
                    if (!lhsReferenceExp.equals(rhsReferenceExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.referenceExp!= null) {
                    return false;
                }
            }
        }
        {
            OrderByDirectionEnum lhsDirection;
            lhsDirection = this.getDirection();
            OrderByDirectionEnum rhsDirection;
            rhsDirection = that.getDirection();
            if (this.direction!= null) {
                if (that.direction!= null) {
                    if (!lhsDirection.equals(rhsDirection)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.direction!= null) {
                    return false;
                }
            }
        }
        {
            DomainTypeEnum lhsType;
            lhsType = this.getType();
            DomainTypeEnum rhsType;
            rhsType = that.getType();
            if (this.type!= null) {
                if (that.type!= null) {
                    if (!lhsType.equals(rhsType)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.type!= null) {
                    return false;
                }
            }
        }
        // Reached only when no field block returned false.
        return true;
    }

    // Combines the fields in the same order as `equals`, so equal objects always get equal hashes.
    public int hashCode() {
        // Starts at 1 so that a result built only from null fields is still a fixed, non-zero
        // value.
        int currentHashCode = 1;
        {
            // The multiply by 31 happens even when the field is null. This makes a value's
            // position count: the same enum constant stored in `direction` instead of `type` lands
            // at a different power of 31. Overflow wraps silently in `int` arithmetic.
            currentHashCode *= 31;
            FuncallType theFuncallExp;
            theFuncallExp = this.getFuncallExp();
            // A null field adds nothing and only its multiply remains. With every field null the
            // result is 31 to the eighth power, wrapped to `int`.
            if (this.funcallExp!= null) {
                currentHashCode += theFuncallExp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            IdentifierType theIdentifierExp;
            theIdentifierExp = this.getIdentifierExp();
            if (this.identifierExp!= null) {
                currentHashCode += theIdentifierExp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            LookupExpType theLookupExp;
            theLookupExp = this.getLookupExp();
            if (this.lookupExp!= null) {
                currentHashCode += theLookupExp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            LiteralExpType theLiteralExp;
            theLiteralExp = this.getLiteralExp();
            if (this.literalExp!= null) {
                currentHashCode += theLiteralExp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            CaseExpType theCaseExp;
            theCaseExp = this.getCaseExp();
            if (this.caseExp!= null) {
                currentHashCode += theCaseExp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            ReferenceExpType theReferenceExp;
            theReferenceExp = this.getReferenceExp();
            if (this.referenceExp!= null) {
                currentHashCode += theReferenceExp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            OrderByDirectionEnum theDirection;
            theDirection = this.getDirection();
            if (this.direction!= null) {
                currentHashCode += theDirection.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            DomainTypeEnum theType;
            theType = this.getType();
            if (this.type!= null) {
                currentHashCode += theType.hashCode();
            }
        }
        // The value depends on the field objects' own `hashCode`, so it changes whenever any of
        // the eight fields is replaced.
        return currentHashCode;
    }

    // Builds the text with the shared `JAXBToStringStrategy` instance and a null locator, so the
    // output has no path to this object within a larger tree.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // `append` writes the start marker, the fields and the end marker into `buffer`, and
        // returns that same builder.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Part of the `ToString2` contract. A parent object's strategy can call this with its own
    // locator and builder, so a nested expression is written inline into the parent's text.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The start and end markers wrap the field list. `appendFields` alone writes the fields
        // with no surrounding markers.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Writes the eight fields in declaration order, each under its field name.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            FuncallType theFuncallExp;
            theFuncallExp = this.getFuncallExp();
            // The final boolean tells the strategy whether the field is set. It is computed from
            // the field itself, not from the getter result.
            strategy.appendField(locator, this, "funcallExp", buffer, theFuncallExp, (this.funcallExp!= null));
        }
        {
            IdentifierType theIdentifierExp;
            theIdentifierExp = this.getIdentifierExp();
            strategy.appendField(locator, this, "identifierExp", buffer, theIdentifierExp, (this.identifierExp!= null));
        }
        {
            LookupExpType theLookupExp;
            theLookupExp = this.getLookupExp();
            strategy.appendField(locator, this, "lookupExp", buffer, theLookupExp, (this.lookupExp!= null));
        }
        {
            LiteralExpType theLiteralExp;
            theLiteralExp = this.getLiteralExp();
            strategy.appendField(locator, this, "literalExp", buffer, theLiteralExp, (this.literalExp!= null));
        }
        {
            CaseExpType theCaseExp;
            theCaseExp = this.getCaseExp();
            strategy.appendField(locator, this, "caseExp", buffer, theCaseExp, (this.caseExp!= null));
        }
        {
            ReferenceExpType theReferenceExp;
            theReferenceExp = this.getReferenceExp();
            strategy.appendField(locator, this, "referenceExp", buffer, theReferenceExp, (this.referenceExp!= null));
        }
        {
            // The two attributes go last, after the six child-element fields, matching the order
            // used in `equals` and `hashCode`.
            OrderByDirectionEnum theDirection;
            theDirection = this.getDirection();
            strategy.appendField(locator, this, "direction", buffer, theDirection, (this.direction!= null));
        }
        {
            DomainTypeEnum theType;
            theType = this.getType();
            strategy.appendField(locator, this, "type", buffer, theType, (this.type!= null));
        }
        // Returns the same builder it was given, so calls can be chained.
        return buffer;
    }

    // Stores the value through the setter and returns `this`. This lets a caller build an entry in
    // one expression, for example `new
    // OrderBysExpressionType().withIdentifierExp(id).withDirection(d)`.
    public OrderBysExpressionType withFuncallExp(FuncallType value) {
        setFuncallExp(value);
        return this;
    }

    public OrderBysExpressionType withIdentifierExp(IdentifierType value) {
        setIdentifierExp(value);
        return this;
    }

    public OrderBysExpressionType withLookupExp(LookupExpType value) {
        setLookupExp(value);
        return this;
    }

    public OrderBysExpressionType withLiteralExp(LiteralExpType value) {
        setLiteralExp(value);
        return this;
    }

    public OrderBysExpressionType withCaseExp(CaseExpType value) {
        setCaseExp(value);
        return this;
    }

    public OrderBysExpressionType withReferenceExp(ReferenceExpType value) {
        setReferenceExp(value);
        return this;
    }

    // Like the other `with*` methods, this replaces any earlier value, and passing null clears the
    // attribute.
    public OrderBysExpressionType withDirection(OrderByDirectionEnum value) {
        setDirection(value);
        return this;
    }

    // Returns the same instance, not a copy, so the chained object is the one that was changed.
    public OrderBysExpressionType withType(DomainTypeEnum value) {
        setType(value);
        return this;
    }

}
