package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A Java class for RelationType complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="RelationType"&gt;
 *   &lt;simpleContent&gt;
 *     &lt;extension base="&lt;&gt;LogicalOpExtension"&gt;
 *       &lt;attribute name="table" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelationType", propOrder = {
		"value"
})
public class RelationType
		extends LogicalOpExtension {

	// Text content of the element, while table, name and type are attributes. JAXB allows an
	// XmlValue only when the class has no child elements.
	@XmlValue
	protected String value;
	@XmlAttribute(name = "table")
	protected String table;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "type")
	protected String type;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the table property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getTable() {
		return table;
	}

	/**
	 * Sets the value of the table property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTable(String value) {
		this.table = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	// Fluent setters go through the plain setters and return this so calls can be chained.
	public RelationType withValue(String value) {
		setValue(value);
		return this;
	}

	public RelationType withTable(String value) {
		setTable(value);
		return this;
	}

	public RelationType withName(String value) {
		setName(value);
		return this;
	}

	public RelationType withType(String value) {
		setType(value);
		return this;
	}

	// Compares only the four fields declared here. Unlike RelateType, there is no super.equals
	// call, so inherited state never affects equality.
	public boolean equals(Object object) {
		// Exact class match; a subclass instance is never equal to a RelationType.
		if (object == null || (getClass()!= object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final RelationType that = ((RelationType) object);
		{
			String lhsValue;
			lhsValue = this.getValue();
			String rhsValue;
			rhsValue = that.getValue();
			// Null equals only null; the same rule applies to table, name and type below.
			if (this.value!= null) {
				if (that.value!= null) {
					if (!lhsValue.equals(rhsValue)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (that.value!= null) {
					return false;
				}
			}
		}
		{
			String lhsTable;
			lhsTable = this.getTable();
			String rhsTable;
			rhsTable = that.getTable();
			if (this.table!= null) {
				if (that.table!= null) {
					if (!lhsTable.equals(rhsTable)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (that.table!= null) {
					return false;
				}
			}
		}
		{
			String lhsName;
			lhsName = this.getName();
			String rhsName;
			rhsName = that.getName();
			if (this.name!= null) {
				if (that.name!= null) {
					if (!lhsName.equals(rhsName)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (that.name!= null) {
					return false;
				}
			}
		}
		{
			String lhsType;
			lhsType = this.getType();
			String rhsType;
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
		return true;
	}

	// Uses the same four fields as equals, so equal instances hash equally. Example: with all four
	// fields null the result is 31^4 = 923521.
	public int hashCode() {
		int currentHashCode = 1;
		{
			currentHashCode *= 31;
			String theValue;
			theValue = this.getValue();
			if (this.value!= null) {
				currentHashCode += theValue.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			String theTable;
			theTable = this.getTable();
			if (this.table!= null) {
				currentHashCode += theTable.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			String theName;
			theName = this.getName();
			if (this.name!= null) {
				currentHashCode += theName.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			String theType;
			theType = this.getType();
			if (this.type!= null) {
				currentHashCode += theType.hashCode();
			}
		}
		return currentHashCode;
	}

}
