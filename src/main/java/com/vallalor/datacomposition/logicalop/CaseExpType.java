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
 * <p>
 * Java class for CaseExpType complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaseExpType", propOrder = {
		"logicalExp"
})
public class CaseExpType
		extends LogicalExpBase
		implements ToString2 {

	// On unmarshalling, the element name picks the subtype. On output, each entry is written under
	// the name mapped to its class. List order follows document order.
	@XmlElements({
			@XmlElement(name = "funcallExp", type = FuncallType.class),
			@XmlElement(name = "identifierExp", type = IdentifierType.class),
			@XmlElement(name = "lookupExp", type = LookupExpType.class),
			@XmlElement(name = "literalExp", type = LiteralExpType.class),
			@XmlElement(name = "caseExp", type = CaseExpType.class),
			@XmlElement(name = "referenceExp", type = ReferenceExpType.class)
	})
	protected List<LogicalExpBase> logicalExp;
	@XmlAttribute(name = "class", required = true)
	protected String clazz;

	/**
	 * Gets the value of the logicalExp property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the logicalExp property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getLogicalExp().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FuncallType } {@link IdentifierType } {@link LookupExpType }
	 * {@link LiteralExpType } {@link CaseExpType } {@link ReferenceExpType }
	 *
	 *
	 */
	public List<LogicalExpBase> getLogicalExp() {
		// The list is created on first access so callers can add straight to the live list. The
		// field stays null until then.
		if (logicalExp == null) {
			logicalExp = new ArrayList<LogicalExpBase>();
		}
		return this.logicalExp;
	}

	/**
	 * Gets the value of the clazz property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getClazz() {
		// A null clazz reads back as "logical-expression", but equals, hashCode and appendFields
		// test the raw field. So an unset clazz and one set explicitly to "logical-expression"
		// give the same getClazz result, yet the two objects are not equal.
		if (clazz == null) {
			return "logical-expression";
		} else {
			return clazz;
		}
	}

	/**
	 * Sets the value of the clazz property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setClazz(String value) {
		this.clazz = value;
	}

	@Override
	public boolean equals(Object object) {
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// Unlike the sibling classes, this class folds in LogicalExpBase's equals and hashCode, so
		// the result also depends on them.
		if (!super.equals(object)) {
			return false;
		}
		final CaseExpType that = ((CaseExpType) object);
		{
			List<LogicalExpBase> lhsLogicalExp;
			// The field is tested directly, never through the getter, so equals, hashCode and
			// appendFields never allocate a list. A null list and an empty one count as equal, and
			// neither adds anything to the hash.
			lhsLogicalExp = ((this.logicalExp == null) || this.logicalExp.isEmpty() ? null : this.getLogicalExp());
			List<LogicalExpBase> rhsLogicalExp;
			rhsLogicalExp = ((that.logicalExp == null) || that.logicalExp.isEmpty() ? null : that.getLogicalExp());
			if ((this.logicalExp != null) && !this.logicalExp.isEmpty()) {
				if ((that.logicalExp == null) || that.logicalExp.isEmpty()) {
					return false;
				}
				if (!lhsLogicalExp.equals(rhsLogicalExp)) {
					return false;
				}
			} else {
				if ((that.logicalExp != null) && !that.logicalExp.isEmpty()) {
					return false;
				}
			}
		}
		{
			String lhsClazz;
			lhsClazz = this.getClazz();
			String rhsClazz;
			rhsClazz = that.getClazz();
			if (this.clazz != null) {
				if (that.clazz == null) {
					return false;
				}
				if (!lhsClazz.equals(rhsClazz)) {
					return false;
				}
			} else {
				if (that.clazz != null) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		int currentHashCode = 1;
		// With an empty list and a null clazz the result is (31 + s) * 961, where s is
		// super.hashCode().
		currentHashCode = currentHashCode * 31 + super.hashCode();
		currentHashCode *= 31;
		List<LogicalExpBase> theLogicalExp;
		theLogicalExp = (((this.logicalExp == null) || this.logicalExp.isEmpty()) ? null : this.getLogicalExp());
		if ((this.logicalExp != null) && !this.logicalExp.isEmpty()) {
			currentHashCode += theLogicalExp.hashCode();
		}
		currentHashCode *= 31;
		String theClazz;
		theClazz = this.getClazz();
		if (this.clazz != null) {
			currentHashCode += theClazz.hashCode();
		}
		return currentHashCode;
	}

	@Override
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	@Override
	public StringBuilder append(ObjectLocator locator,
	                            StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	@Override
	public StringBuilder appendFields(ObjectLocator locator,
	                                  StringBuilder buffer, ToStringStrategy2 strategy) {
		super.appendFields(locator, buffer, strategy);
		{
			List<LogicalExpBase> theLogicalExp;
			theLogicalExp = (((this.logicalExp == null) || this.logicalExp.isEmpty()) ? null : this.getLogicalExp());
			strategy.appendField(locator, this, "logicalExp", buffer, theLogicalExp, ((this.logicalExp != null) && !this.logicalExp.isEmpty()));
		}
		{
			String theClazz;
			theClazz = this.getClazz();
			strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz != null));
		}
		return buffer;
	}

	public CaseExpType withLogicalExp(LogicalExpBase... values) {
		// A null array is ignored, but null entries inside it are added as they are. Both
		// overloads append to the existing list rather than replacing it.
		if (values != null) {
			for (LogicalExpBase value : values) {
				getLogicalExp().add(value);
			}
		}
		return this;
	}

	public CaseExpType withLogicalExp(Collection<LogicalExpBase> values) {
		if (values != null) {
			getLogicalExp().addAll(values);
		}
		return this;
	}

	public CaseExpType withClazz(String value) {
		setClazz(value);
		return this;
	}

}
