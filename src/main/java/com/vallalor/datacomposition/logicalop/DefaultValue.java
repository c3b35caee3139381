/*
 * Holds a default value given as an expression, mapped to a root XML element named default-value
 * through JAXB field access. The expression sits in one of six typed fields, one per expression
 * kind, and each child element of default-value fills the field whose name it carries. Nothing in
 * this class limits how many of the six are set at once, so equality, hashing and printing all
 * handle any combination. equals compares all six fields in declaration order, hashCode folds them
 * in the same order, and the ToString2 methods print each with a flag showing whether it is
 * non-null. The with methods wrap the setters and return this for chaining.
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
 * The empty type name makes this an anonymous type tied to the root element; propOrder fixes the
 * order in which the child elements are written, whatever order the setters were called in.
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
@XmlRootElement(name = "default-value")
@SuppressWarnings({
    "all"
})
public class DefaultValue
    extends LogicalOpExtension
    implements ToString2
{

    // Each of these fields is null when its element is absent; unlike the lists in the other
    // classes there is no lazy creation, so every getter here can return null.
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
        // Setters only assign the reference; the value is neither checked nor copied, and the
        // other five fields are left as they were.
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

    // Checks the class, then walks the six fields in declaration order and returns false at the
    // first mismatch; a field pair matches when both are null or when the left value's equals
    // accepts the right one. For example, two instances that set only literalExp to equal values
    // are equal, but if one also sets caseExp they differ at the caseExp check.
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final DefaultValue that = ((DefaultValue) object);
        FuncallType lhsFuncallExp;
        lhsFuncallExp = this.getFuncallExp();
        FuncallType rhsFuncallExp;
        rhsFuncallExp = that.getFuncallExp();
        // The null test reads the field while the comparison uses the getter's result; both are
        // the same reference because the getter returns the field unchanged.
        if (this.funcallExp!= null) {
            if (that.funcallExp == null) {
                return false;
            }
            if (!lhsFuncallExp.equals(rhsFuncallExp)) {
                return false;
            }
        } else {
            if (that.funcallExp!= null) {
                return false;
            }
        }
        IdentifierType lhsIdentifierExp;
        lhsIdentifierExp = this.getIdentifierExp();
        IdentifierType rhsIdentifierExp;
        rhsIdentifierExp = that.getIdentifierExp();
        if (this.identifierExp!= null) {
            if (that.identifierExp == null) {
                return false;
            }
            if (!lhsIdentifierExp.equals(rhsIdentifierExp)) {
                return false;
            }
        } else {
            if (that.identifierExp!= null) {
                return false;
            }
        }
        LookupExpType lhsLookupExp;
        lhsLookupExp = this.getLookupExp();
        LookupExpType rhsLookupExp;
        rhsLookupExp = that.getLookupExp();
        if (this.lookupExp!= null) {
            if (that.lookupExp == null) {
                return false;
            }
            if (!lhsLookupExp.equals(rhsLookupExp)) {
                return false;
            }
        } else {
            if (that.lookupExp!= null) {
                return false;
            }
        }
        LiteralExpType lhsLiteralExp;
        lhsLiteralExp = this.getLiteralExp();
        LiteralExpType rhsLiteralExp;
        rhsLiteralExp = that.getLiteralExp();
        if (this.literalExp!= null) {
            if (that.literalExp == null) {
                return false;
            }
            if (!lhsLiteralExp.equals(rhsLiteralExp)) {
                return false;
            }
        } else {
            if (that.literalExp!= null) {
                return false;
            }
        }
        CaseExpType lhsCaseExp;
        lhsCaseExp = this.getCaseExp();
        CaseExpType rhsCaseExp;
        rhsCaseExp = that.getCaseExp();
        if (this.caseExp!= null) {
            if (that.caseExp == null) {
                return false;
            }
            if (!lhsCaseExp.equals(rhsCaseExp)) {
                return false;
            }
        } else {
            if (that.caseExp!= null) {
                return false;
            }
        }
        ReferenceExpType lhsReferenceExp;
        lhsReferenceExp = this.getReferenceExp();
        ReferenceExpType rhsReferenceExp;
        rhsReferenceExp = that.getReferenceExp();
        if (this.referenceExp!= null) {
            if (that.referenceExp == null) {
                return false;
            }
            if (!lhsReferenceExp.equals(rhsReferenceExp)) {
                return false;
            }
        } else {
            if (that.referenceExp!= null) {
                return false;
            }
        }
        return true;
    }

    // Starts at 1 and, for each of the six fields in turn, multiplies by 31 and adds the field's
    // hash if it is non-null. With every field null that gives 31 to the sixth power, 887503681;
    // with only literalExp set to a value hashing to h, it gives 887503681 + 961*h, wrapping on
    // int overflow.
    public int hashCode() {
        int currentHashCode = 1;
        // The multiply happens before each field even when that field is null, so a field's
        // position shapes the hash: the same hash h placed in literalExp or in caseExp yields
        // different totals.
        currentHashCode *= 31;
        FuncallType theFuncallExp;
        theFuncallExp = this.getFuncallExp();
        if (this.funcallExp!= null) {
            currentHashCode += theFuncallExp.hashCode();
        }
        currentHashCode *= 31;
        IdentifierType theIdentifierExp;
        theIdentifierExp = this.getIdentifierExp();
        if (this.identifierExp!= null) {
            currentHashCode += theIdentifierExp.hashCode();
        }
        currentHashCode *= 31;
        LookupExpType theLookupExp;
        theLookupExp = this.getLookupExp();
        if (this.lookupExp!= null) {
            currentHashCode += theLookupExp.hashCode();
        }
        currentHashCode *= 31;
        LiteralExpType theLiteralExp;
        theLiteralExp = this.getLiteralExp();
        if (this.literalExp!= null) {
            currentHashCode += theLiteralExp.hashCode();
        }
        currentHashCode *= 31;
        CaseExpType theCaseExp;
        theCaseExp = this.getCaseExp();
        if (this.caseExp!= null) {
            currentHashCode += theCaseExp.hashCode();
        }
        currentHashCode *= 31;
        ReferenceExpType theReferenceExp;
        theReferenceExp = this.getReferenceExp();
        if (this.referenceExp!= null) {
            currentHashCode += theReferenceExp.hashCode();
        }
        return currentHashCode;
    }

    // Renders through the shared JAXBToStringStrategy with a null locator as the root; append
    // brackets appendFields with the strategy's start and end markers.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Returns the same buffer it was given, so nested objects can append into one shared builder.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Fields are emitted in declaration order, matching propOrder; each call passes a flag that is
    // true only when the field is non-null, so the strategy can tell unset fields from set ones.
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

    // Each with method calls the matching setter and returns this; setting one expression kind
    // does not clear the others, so switching kinds on an existing instance also means setting the
    // old field to null.
    public DefaultValue withFuncallExp(FuncallType value) {
        setFuncallExp(value);
        return this;
    }

    public DefaultValue withIdentifierExp(IdentifierType value) {
        setIdentifierExp(value);
        return this;
    }

    public DefaultValue withLookupExp(LookupExpType value) {
        setLookupExp(value);
        return this;
    }

    public DefaultValue withLiteralExp(LiteralExpType value) {
        setLiteralExp(value);
        return this;
    }

    public DefaultValue withCaseExp(CaseExpType value) {
        setCaseExp(value);
        return this;
    }

    public DefaultValue withReferenceExp(ReferenceExpType value) {
        setReferenceExp(value);
        return this;
    }

}
