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
 * <p>
 * Java class for BindingType complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BindingType", propOrder = {
		"funcallExp",
		"identifierExp",
		"lookupExp",
		"literalExp",
		"caseExp",
		"referenceExp"
})
public class BindingType
		extends LogicalOpExtension
		implements ToString2 {

	// These six fields carry no annotation, so under FIELD access each maps to a child element
	// named after the field, written in propOrder sequence. Each setter touches only its own
	// field, so nothing here stops several expressions from being set at once.
	protected FuncallType funcallExp;
	protected IdentifierType identifierExp;
	protected LookupExpType lookupExp;
	protected LiteralExpType literalExp;
	protected CaseExpType caseExp;
	protected ReferenceExpType referenceExp;
	// Unlike AttributeCT, name and ref are optional attributes and may stay null after
	// unmarshalling.
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "ref")
	protected String ref;

	/**
	 * Gets the value of the funcallExp property.
	 *
	 * @return possible object is {@link FuncallType }
	 */
	public FuncallType getFuncallExp() {
		return funcallExp;
	}

	/**
	 * Sets the value of the funcallExp property.
	 *
	 * @param value allowed object is {@link FuncallType }
	 */
	public void setFuncallExp(FuncallType value) {
		this.funcallExp = value;
	}

	/**
	 * Gets the value of the identifierExp property.
	 *
	 * @return possible object is {@link IdentifierType }
	 */
	public IdentifierType getIdentifierExp() {
		return identifierExp;
	}

	/**
	 * Sets the value of the identifierExp property.
	 *
	 * @param value allowed object is {@link IdentifierType }
	 */
	public void setIdentifierExp(IdentifierType value) {
		this.identifierExp = value;
	}

	/**
	 * Gets the value of the lookupExp property.
	 *
	 * @return possible object is {@link LookupExpType }
	 */
	public LookupExpType getLookupExp() {
		return lookupExp;
	}

	/**
	 * Sets the value of the lookupExp property.
	 *
	 * @param value allowed object is {@link LookupExpType }
	 */
	public void setLookupExp(LookupExpType value) {
		this.lookupExp = value;
	}

	/**
	 * Gets the value of the literalExp property.
	 *
	 * @return possible object is {@link LiteralExpType }
	 */
	public LiteralExpType getLiteralExp() {
		return literalExp;
	}

	/**
	 * Sets the value of the literalExp property.
	 *
	 * @param value allowed object is {@link LiteralExpType }
	 */
	public void setLiteralExp(LiteralExpType value) {
		this.literalExp = value;
	}

	/**
	 * Gets the value of the caseExp property.
	 *
	 * @return possible object is {@link CaseExpType }
	 */
	public CaseExpType getCaseExp() {
		return caseExp;
	}

	/**
	 * Sets the value of the caseExp property.
	 *
	 * @param value allowed object is {@link CaseExpType }
	 */
	public void setCaseExp(CaseExpType value) {
		this.caseExp = value;
	}

	/**
	 * Gets the value of the referenceExp property.
	 *
	 * @return possible object is {@link ReferenceExpType }
	 */
	public ReferenceExpType getReferenceExp() {
		return referenceExp;
	}

	/**
	 * Sets the value of the referenceExp property.
	 *
	 * @param value allowed object is {@link ReferenceExpType }
	 */
	public void setReferenceExp(ReferenceExpType value) {
		this.referenceExp = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the ref property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getRef() {
		return ref;
	}

	/**
	 * Sets the value of the ref property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setRef(String value) {
		this.ref = value;
	}

	@Override
	public boolean equals(Object object) {
		// The exact-class test comes first, so null and subclass instances are never equal.
		// super.equals is not called, so only the eight fields declared here take part.
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// Fields are compared in declaration order and the first mismatch returns false. Each
		// block treats two nulls as equal and a null against a non-null as unequal. Only when both
		// sides are set does it defer to the field type's own equals.
		final BindingType that = ((BindingType) object);
		{
			FuncallType lhsFuncallExp;
			lhsFuncallExp = this.getFuncallExp();
			FuncallType rhsFuncallExp;
			rhsFuncallExp = that.getFuncallExp();
			if (this.funcallExp != null) {
				if (that.funcallExp == null) {
					return false;
				}
				if (!lhsFuncallExp.equals(rhsFuncallExp)) {
					return false;
				}
			} else {
				if (that.funcallExp != null) {
					return false;
				}
			}
		}
		{
			IdentifierType lhsIdentifierExp;
			lhsIdentifierExp = this.getIdentifierExp();
			IdentifierType rhsIdentifierExp;
			rhsIdentifierExp = that.getIdentifierExp();
			if (this.identifierExp != null) {
				if (that.identifierExp == null) {
					return false;
				}
				if (!lhsIdentifierExp.equals(rhsIdentifierExp)) {
					return false;
				}
			} else {
				if (that.identifierExp != null) {
					return false;
				}
			}
		}
		{
			LookupExpType lhsLookupExp;
			lhsLookupExp = this.getLookupExp();
			LookupExpType rhsLookupExp;
			rhsLookupExp = that.getLookupExp();
			if (this.lookupExp != null) {
				if (that.lookupExp == null) {
					return false;
				}
				if (!lhsLookupExp.equals(rhsLookupExp)) {
					return false;
				}
			} else {
				if (that.lookupExp != null) {
					return false;
				}
			}
		}
		{
			LiteralExpType lhsLiteralExp;
			lhsLiteralExp = this.getLiteralExp();
			LiteralExpType rhsLiteralExp;
			rhsLiteralExp = that.getLiteralExp();
			if (this.literalExp != null) {
				if (that.literalExp == null) {
					return false;
				}
				if (!lhsLiteralExp.equals(rhsLiteralExp)) {
					return false;
				}
			} else {
				if (that.literalExp != null) {
					return false;
				}
			}
		}
		{
			CaseExpType lhsCaseExp;
			lhsCaseExp = this.getCaseExp();
			CaseExpType rhsCaseExp;
			rhsCaseExp = that.getCaseExp();
			if (this.caseExp != null) {
				if (that.caseExp == null) {
					return false;
				}
				if (!lhsCaseExp.equals(rhsCaseExp)) {
					return false;
				}
			} else {
				if (that.caseExp != null) {
					return false;
				}
			}
		}
		{
			ReferenceExpType lhsReferenceExp;
			lhsReferenceExp = this.getReferenceExp();
			ReferenceExpType rhsReferenceExp;
			rhsReferenceExp = that.getReferenceExp();
			if (this.referenceExp != null) {
				if (that.referenceExp == null) {
					return false;
				}
				if (!lhsReferenceExp.equals(rhsReferenceExp)) {
					return false;
				}
			} else {
				if (that.referenceExp != null) {
					return false;
				}
			}
		}
		{
			String lhsName;
			lhsName = this.getName();
			String rhsName;
			rhsName = that.getName();
			if (this.name != null) {
				if (that.name == null) {
					return false;
				}
				if (!lhsName.equals(rhsName)) {
					return false;
				}
			} else {
				if (that.name != null) {
					return false;
				}
			}
		}
		{
			String lhsRef;
			lhsRef = this.getRef();
			String rhsRef;
			rhsRef = that.getRef();
			if (this.ref != null) {
				if (that.ref == null) {
					return false;
				}
				if (!lhsRef.equals(rhsRef)) {
					return false;
				}
			} else {
				if (that.ref != null) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// This uses the same scheme as equals over all eight fields: multiply by 31, then add the
		// field's hash if it is set. With every field null the result is 31^8, which overflows int
		// and wraps to -1807454463. Keep the field list identical to equals so that equal bindings
		// hash alike.
		int currentHashCode = 1;
		currentHashCode *= 31;
		FuncallType theFuncallExp;
		theFuncallExp = this.getFuncallExp();
		if (this.funcallExp != null) {
			currentHashCode += theFuncallExp.hashCode();
		}
		currentHashCode *= 31;
		IdentifierType theIdentifierExp;
		theIdentifierExp = this.getIdentifierExp();
		if (this.identifierExp != null) {
			currentHashCode += theIdentifierExp.hashCode();
		}
		currentHashCode *= 31;
		LookupExpType theLookupExp;
		theLookupExp = this.getLookupExp();
		if (this.lookupExp != null) {
			currentHashCode += theLookupExp.hashCode();
		}
		currentHashCode *= 31;
		LiteralExpType theLiteralExp;
		theLiteralExp = this.getLiteralExp();
		if (this.literalExp != null) {
			currentHashCode += theLiteralExp.hashCode();
		}
		currentHashCode *= 31;
		CaseExpType theCaseExp;
		theCaseExp = this.getCaseExp();
		if (this.caseExp != null) {
			currentHashCode += theCaseExp.hashCode();
		}
		currentHashCode *= 31;
		ReferenceExpType theReferenceExp;
		theReferenceExp = this.getReferenceExp();
		if (this.referenceExp != null) {
			currentHashCode += theReferenceExp.hashCode();
		}
		currentHashCode *= 31;
		String theName;
		theName = this.getName();
		if (this.name != null) {
			currentHashCode += theName.hashCode();
		}
		currentHashCode *= 31;
		String theRef;
		theRef = this.getRef();
		if (this.ref != null) {
			currentHashCode += theRef.hashCode();
		}
		return currentHashCode;
	}

	@Override
	public String toString() {
		// toString is fixed to JAXBToStringStrategy. Call append with another strategy for a
		// different rendering.
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// append places appendFields between the strategy's start and end calls and returns the same
	// buffer it was given.
	public StringBuilder append(ObjectLocator locator,
	                            StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(ObjectLocator locator,
	                                  StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			FuncallType theFuncallExp;
			theFuncallExp = this.getFuncallExp();
			// The last argument reports whether the field is set. It comes from the field itself,
			// not from the getter.
			strategy.appendField(locator, this, "funcallExp", buffer, theFuncallExp, (this.funcallExp != null));
		}
		{
			IdentifierType theIdentifierExp;
			theIdentifierExp = this.getIdentifierExp();
			strategy.appendField(locator, this, "identifierExp", buffer, theIdentifierExp, (this.identifierExp != null));
		}
		{
			LookupExpType theLookupExp;
			theLookupExp = this.getLookupExp();
			strategy.appendField(locator, this, "lookupExp", buffer, theLookupExp, (this.lookupExp != null));
		}
		{
			LiteralExpType theLiteralExp;
			theLiteralExp = this.getLiteralExp();
			strategy.appendField(locator, this, "literalExp", buffer, theLiteralExp, (this.literalExp != null));
		}
		{
			CaseExpType theCaseExp;
			theCaseExp = this.getCaseExp();
			strategy.appendField(locator, this, "caseExp", buffer, theCaseExp, (this.caseExp != null));
		}
		{
			ReferenceExpType theReferenceExp;
			theReferenceExp = this.getReferenceExp();
			strategy.appendField(locator, this, "referenceExp", buffer, theReferenceExp, (this.referenceExp != null));
		}
		{
			String theName;
			theName = this.getName();
			strategy.appendField(locator, this, "name", buffer, theName, (this.name != null));
		}
		{
			String theRef;
			theRef = this.getRef();
			strategy.appendField(locator, this, "ref", buffer, theRef, (this.ref != null));
		}
		return buffer;
	}

	// Each with method sets one field and returns this for chaining. It changes this instance in
	// place.
	public BindingType withFuncallExp(FuncallType value) {
		setFuncallExp(value);
		return this;
	}

	public BindingType withIdentifierExp(IdentifierType value) {
		setIdentifierExp(value);
		return this;
	}

	public BindingType withLookupExp(LookupExpType value) {
		setLookupExp(value);
		return this;
	}

	public BindingType withLiteralExp(LiteralExpType value) {
		setLiteralExp(value);
		return this;
	}

	public BindingType withCaseExp(CaseExpType value) {
		setCaseExp(value);
		return this;
	}

	public BindingType withReferenceExp(ReferenceExpType value) {
		setReferenceExp(value);
		return this;
	}

	public BindingType withName(String value) {
		setName(value);
		return this;
	}

	public BindingType withRef(String value) {
		setRef(value);
		return this;
	}

}
