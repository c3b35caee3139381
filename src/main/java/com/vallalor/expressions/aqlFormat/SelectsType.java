package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A Java class for SelectsType complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="SelectsType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="&lt;&gt;LogicalOpExtension"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectsType", propOrder = {
		"field"
})
public class SelectsType
		extends LogicalOpExtension {

	// Created lazily by getField; null and empty are treated alike by equals and hashCode.
	protected List<String> field;

	/**
	 * Gets the value of the field property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the field property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getField().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getField() {
		if (field == null) {
			field = new ArrayList<String>();
		}
		return this.field;
	}

	// A null array is ignored, while null strings inside it are appended as they are.
	public SelectsType withField(String... values) {
		if (values != null) {
			for (String value : values) {
				getField().add(value);
			}
		}
		return this;
	}

	// A null collection is ignored; strings are appended in iteration order.
	public SelectsType withField(Collection<String> values) {
		if (values != null) {
			getField().addAll(values);
		}
		return this;
	}

	public boolean equals(Object object) {
		if (object == null || (getClass()!= object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final SelectsType that = ((SelectsType) object);
		{
			List<String> lhsField;
			// Null and empty lists compare equal, so merely reading the list never changes
			// equality.
			lhsField = (((this.field!= null)&&(!this.field.isEmpty()))?this.getField(): null);
			List<String> rhsField;
			rhsField = (((that.field!= null)&&(!that.field.isEmpty()))?that.getField(): null);
			if ((this.field!= null)&&(!this.field.isEmpty())) {
				if ((that.field!= null)&&(!that.field.isEmpty())) {
					if (!lhsField.equals(rhsField)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if ((that.field!= null)&&(!that.field.isEmpty())) {
					return false;
				}
			}
		}
		return true;
	}

	// A null or empty list gives 31, consistent with equals.
	public int hashCode() {
		int currentHashCode = 1;
		{
			currentHashCode *= 31;
			List<String> theField;
			theField = (((this.field!= null)&&(!this.field.isEmpty()))?this.getField(): null);
			if ((this.field!= null)&&(!this.field.isEmpty())) {
				currentHashCode += theField.hashCode();
			}
		}
		return currentHashCode;
	}

}
