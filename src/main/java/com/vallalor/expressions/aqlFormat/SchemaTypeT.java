package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A Java class for SchemaTypeT complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="SchemaTypeT"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="&lt;&gt;LogicalOpExtension"&gt;
 *       &lt;sequence&gt;
 *         &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;element name="field" type="{}FieldTypeT"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchemaTypeT", propOrder = {
		"field"
})
public class SchemaTypeT
		extends LogicalOpExtension {

	// Created lazily by getField; null and empty are treated alike by equals and hashCode.
	protected List<FieldTypeT> field;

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
	 * Objects of the following type(s) are allowed in the list {@link FieldTypeT }
	 * 
	 * 
	 */
	public List<FieldTypeT> getField() {
		if (field == null) {
			field = new ArrayList<FieldTypeT>();
		}
		return this.field;
	}

	// A null array is ignored, while null elements inside it are appended as they are.
	public SchemaTypeT withField(FieldTypeT... values) {
		if (values != null) {
			for (FieldTypeT value : values) {
				getField().add(value);
			}
		}
		return this;
	}

	// A null collection is ignored; items are appended in iteration order.
	public SchemaTypeT withField(Collection<FieldTypeT> values) {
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
		final SchemaTypeT that = ((SchemaTypeT) object);
		{
			List<FieldTypeT> lhsField;
			// Null and empty lists compare equal, so a read-only getField call never changes
			// equality.
			lhsField = (((this.field!= null)&&(!this.field.isEmpty()))?this.getField(): null);
			List<FieldTypeT> rhsField;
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
			List<FieldTypeT> theField;
			theField = (((this.field!= null)&&(!this.field.isEmpty()))?this.getField(): null);
			if ((this.field!= null)&&(!this.field.isEmpty())) {
				currentHashCode += theField.hashCode();
			}
		}
		return currentHashCode;
	}

}
