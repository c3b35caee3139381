/*
 * Maps the root element cols, which carries one optional string attribute named UNDONE, held in
 * the field undone. Equality, hashing and text output all depend on that single field: two
 * instances are equal when their attribute values match or are both null. toString runs append,
 * which wraps appendFields between the strategy's start and end markers, and withUNDONE sets the
 * attribute and returns this for chaining.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>
 * Java class for anonymous complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "cols")
public class Cols
		extends LogicalOpExtension
		implements ToString2 {

	/**
	 * Not marked required, so it stays null when the attribute is absent.
	 */
	@XmlAttribute(name = "UNDONE")
	protected String undone;

	/**
	 * Gets the value of the undone property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getUNDONE() {
		return undone;
	}

	/**
	 * Sets the value of the undone property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setUNDONE(String value) {
		this.undone = value;
	}

	/**
	 * Rejects null and objects of any other runtime class, then compares undone with null counted
	 * as equal to null and a single null as unequal.
	 */
	@Override
	public boolean equals(Object object) {
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Cols that = ((Cols) object);
		{
			String lhsUNDONE;
			lhsUNDONE = this.getUNDONE();
			String rhsUNDONE;
			rhsUNDONE = that.getUNDONE();
			if (this.undone != null) {
				if (that.undone == null) {
					return false;
				}
				if (!lhsUNDONE.equals(rhsUNDONE)) {
					return false;
				}
			} else {
				if (that.undone != null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * With undone null the result is 31; otherwise it is 31 plus the string's hash, so "x" (hash
	 * 120) gives 151.
	 */
	@Override
	public int hashCode() {
		int currentHashCode = 1;
		currentHashCode *= 31;
		String theUNDONE;
		theUNDONE = this.getUNDONE();
		if (this.undone != null) {
			currentHashCode += theUNDONE.hashCode();
		}
		return currentHashCode;
	}

	/**
	 * Uses the shared JAXB strategy with a null locator and a fresh buffer.
	 */
	@Override
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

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
			String theUNDONE;
			theUNDONE = this.getUNDONE();
			// The label written is the field name undone, not the attribute name UNDONE; the flag
			// reports whether the value is non-null.
			strategy.appendField(locator, this, "undone", buffer, theUNDONE, (this.undone != null));
		}
		return buffer;
	}

	/**
	 * Fluent setter that delegates to setUNDONE and returns this instance.
	 */
	public Cols withUNDONE(String value) {
		setUNDONE(value);
		return this;
	}

}
