/*
 * Holds a predicate as up to six optional expression children, one field per expression kind,
 * bound to and from the "predicate" XML element through JAXB field access. The setters and the
 * chaining with-methods only store references, and any number of the six may be set at once.
 * equals, hashCode and the toString path all walk the same six fields in the same order as the
 * propOrder list. A field added to one of them must be added to the others so that equal
 * predicates hash alike and print in full.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for the anonymous complex type of the predicate element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "funcallExp",
    "identifierExp",
    "lookupExp",
    "literalExp",
    "caseExp",
    "referenceExp"
})
@XmlRootElement(name = "predicate")
public class Predicate extends LogicalOpExtension
    implements ToString2
{

    // Each of these six fields is an optional child element, and null means the element is absent.
    // On unmarshalling JAXB leaves a field null when its element is missing from the input. XML
    // output order comes from the propOrder list on the type, not from this declaration order.
    protected FuncallType funcallExp;
    protected IdentifierType identifierExp;
    protected LookupExpType lookupExp;
    protected LiteralExpType literalExp;
    protected CaseExpType caseExp;
    protected ReferenceExpType referenceExp;

    /**
     * Gets the value of the funcallExp property.
     * 
     * @return
     *     possible object is
     *     {@link FuncallType }
     *     
     */
    public FuncallType getFuncallExp() {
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
        // Stores the reference as given, with no copy or check. Passing null clears the element,
        // so equals and hashCode treat it as absent.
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

    // Two predicates are equal only when they have exactly the same runtime class and each of the
    // six fields is either null on both sides or equal by the child's own equals. Only the fields
    // declared here are compared, and no superclass equals is called. For example, two predicates
    // that each hold only equal literalExp values are equal, but one with an extra non-null
    // caseExp is not.
    public boolean equals(Object object) {
        // getClass is compared rather than instanceof, so a subclass instance never equals a plain
        // Predicate and the relation stays symmetric.
        if (object == null || (this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The cast cannot fail because the class check above already proved that object is a
        // Predicate.
        final Predicate that = ((Predicate) object);
        {
            FuncallType lhsFuncallExp;
            lhsFuncallExp = this.getFuncallExp();
            FuncallType rhsFuncallExp;
            rhsFuncallExp = that.getFuncallExp();
            // The null test reads the field while the comparison uses the getter values; both name
            // the same object, since the getters return the fields unchanged. Any mismatch in
            // presence ends the check with false.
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
        // Reached only when all six pairs matched in presence and in value.
        return true;
    }

    // Folds the six children in equals order with a multiply-by-31 scheme and adds nothing for a
    // null child, so equal predicates get equal codes. With every field null the result is 31 to
    // the sixth power, 887503681. With only literalExp set to a child whose hash is h, the result
    // is 887503681 + 961h, because literalExp is followed by two more multiplications. Sums wrap
    // around on int overflow.
    public int hashCode() {
        int currentHashCode = 1;
        // The first multiply happens before any field is added, so even a predicate with no
        // children hashes to a fixed nonzero constant.
        currentHashCode *= 31;
        {
            FuncallType theFuncallExp;
            theFuncallExp = this.getFuncallExp();
            if (this.funcallExp!= null) {
                currentHashCode += theFuncallExp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            IdentifierType theIdentifierExp;
            theIdentifierExp = this.getIdentifierExp();
            if (this.identifierExp!= null) {
                currentHashCode += theIdentifierExp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            LookupExpType theLookupExp;
            theLookupExp = this.getLookupExp();
            if (this.lookupExp!= null) {
                currentHashCode += theLookupExp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            LiteralExpType theLiteralExp;
            theLiteralExp = this.getLiteralExp();
            if (this.literalExp!= null) {
                currentHashCode += theLiteralExp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            CaseExpType theCaseExp;
            theCaseExp = this.getCaseExp();
            if (this.caseExp!= null) {
                currentHashCode += theCaseExp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            ReferenceExpType theReferenceExp;
            theReferenceExp = this.getReferenceExp();
            if (this.referenceExp!= null) {
                currentHashCode += theReferenceExp.hashCode();
            }
        }
        return currentHashCode;
    }

    // Renders through the shared JAXBToStringStrategy instance with a null locator, so the object
    // is treated as the root of the printed path.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Brackets the field list between the strategy's start and end markers for this object.
    // Returns the same buffer so callers can keep appending.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends all six fields in propOrder order, whether set or not. The last argument tells the
    // strategy whether the field holds a value, and the strategy decides how an absent field is
    // shown. No superclass appendFields is called, so only these six fields appear.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            FuncallType theFuncallExp;
            theFuncallExp = this.getFuncallExp();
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
        return buffer;
    }

    // Each with-method calls its setter and returns this, so a predicate can be built in one
    // chained expression. A later call for the same field replaces the earlier value.
    public Predicate withFuncallExp(FuncallType value) {
        setFuncallExp(value);
        return this;
    }

    public Predicate withIdentifierExp(IdentifierType value) {
        setIdentifierExp(value);
        return this;
    }

    public Predicate withLookupExp(LookupExpType value) {
        setLookupExp(value);
        return this;
    }

    public Predicate withLiteralExp(LiteralExpType value) {
        setLiteralExp(value);
        return this;
    }

    public Predicate withCaseExp(CaseExpType value) {
        setCaseExp(value);
        return this;
    }

    // referenceExp comes last in propOrder, equals and hashCode, so its hash is added after the
    // final multiply and is not scaled by 31.
    public Predicate withReferenceExp(ReferenceExpType value) {
        setReferenceExp(value);
        return this;
    }

}
