package com.vallalor.expressions.aqlFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A Java class for RelateType complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="RelateType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{}LogicalOpBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="relation" type="{}RelationType"/&gt;
 *         &lt;element name="cols" type="{}Cols" minOccurs="0"/&gt;
 *         &lt;element name="type" type="{}TypeType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="connection" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelateType", propOrder = {
		"relation",
		"cols",
		"type"
})
public class RelateType extends LogicalOpBase {

	// Marked required in the schema, but the setter, equals and hashCode all accept a null
	// relation.
	@XmlElement(required = true)
	protected RelationType relation;
	// Optional element; stays null when absent.
	protected Cols cols;
	// Created lazily by getType, so it can be null or empty; equals and hashCode treat the two as
	// the same value.
	protected List<TypeType> type;
	@XmlAttribute(name = "connection")
	protected String connection;
	@XmlAttribute(name = "name", required = true)
	protected String name;
	// Static and final, so it is identical for every instance and has no setter.
	@XmlAttribute(name = "class", required = true)
	public static final String CLASS = "logical-operator";

	/**
	 * Gets the value of the relation property.
	 * 
	 * @return
	 *         possible object is {@link RelationType }
	 * 
	 */
	public RelationType getRelation() {
		return relation;
	}

	/**
	 * Sets the value of the relation property.
	 * 
	 * @param value
	 *            allowed object is {@link RelationType }
	 * 
	 */
	public void setRelation(RelationType value) {
		this.relation = value;
	}

	/**
	 * Gets the value of the cols property.
	 * 
	 * @return
	 *         possible object is {@link Cols }
	 * 
	 */
	public Cols getCols() {
		return cols;
	}

	/**
	 * Sets the value of the cols property.
	 * 
	 * @param value
	 *            allowed object is {@link Cols }
	 * 
	 */
	public void setCols(Cols value) {
		this.cols = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the type property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeType }
	 * 
	 * 
	 */
	public List<TypeType> getType() {
		// A getter call can turn a null field into an empty list. equals and hashCode read the
		// field directly so comparing never allocates.
		if (type == null) {
			type = new ArrayList<TypeType>();
		}
		return this.type;
	}

	/**
	 * Gets the value of the connection property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getConnection() {
		return connection;
	}

	/**
	 * Sets the value of the connection property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConnection(String value) {
		this.connection = value;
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

	public RelateType withRelation(RelationType value) {
		setRelation(value);
		return this;
	}

	public RelateType withCols(Cols value) {
		setCols(value);
		return this;
	}

	// A null array is ignored, while null elements inside it are added as they are. Items are
	// appended after any existing ones, never replacing them.
	public RelateType withType(TypeType... values) {
		if (values != null) {
			for (TypeType value: values) {
				getType().add(value);
			}
		}
		return this;
	}

	// A null collection is ignored; otherwise items are appended in the collection's iteration
	// order.
	public RelateType withType(Collection<TypeType> values) {
		if (values != null) {
			getType().addAll(values);
		}
		return this;
	}

	public RelateType withConnection(String value) {
		setConnection(value);
		return this;
	}

	public RelateType withName(String value) {
		setName(value);
		return this;
	}

	/** Fluent setter */
	public RelateType withComment(String value) {
		setComment(value);
		return this;
	}

	public boolean equals(Object object) {
		// Requires the exact same class, so a subclass instance never equals a RelateType even
		// with equal fields.
		if (object == null || (getClass()!= object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// Inherited state must match before the fields declared here are compared.
		if (!super.equals(object)) {
			return false;
		}
		final RelateType that = ((RelateType) object);
		{
			RelationType lhsRelation;
			lhsRelation = this.getRelation();
			RelationType rhsRelation;
			rhsRelation = that.getRelation();
			// Null equals only null; two null relations count as equal.
			if (this.relation!= null) {
				if (that.relation!= null) {
					if (!lhsRelation.equals(rhsRelation)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (that.relation!= null) {
					return false;
				}
			}
		}
		{
			Cols lhsCols;
			lhsCols = this.getCols();
			Cols rhsCols;
			rhsCols = that.getCols();
			if (this.cols!= null) {
				if (that.cols!= null) {
					if (!lhsCols.equals(rhsCols)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (that.cols!= null) {
					return false;
				}
			}
		}
		{
			List<TypeType> lhsType;
			// A null list and an empty list compare equal, matching hashCode. An instance whose
			// list was only read still equals one whose list was never touched.
			lhsType = ((this.type!= null)&&(!this.type.isEmpty()) ? this.getType() : null);
			List<TypeType> rhsType;
			rhsType = ((that.type!= null)&&(!that.type.isEmpty()) ? that.getType() : null);
			if ((this.type!= null)&&(!this.type.isEmpty())) {
				if ((that.type!= null)&&(!that.type.isEmpty())) {
					if (!lhsType.equals(rhsType)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if ((that.type!= null)&&(!that.type.isEmpty())) {
					return false;
				}
			}
		}
		{
			String lhsConnection;
			lhsConnection = this.getConnection();
			String rhsConnection;
			rhsConnection = that.getConnection();
			if (this.connection!= null) {
				if (that.connection!= null) {
					if (!lhsConnection.equals(rhsConnection)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (that.connection!= null) {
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
		return true;
	}

	// Each field step multiplies by 31 even when the field is null, so a value's contribution
	// depends on its position; int overflow wraps. Example: with super.hashCode() of 7 and all
	// fields null, (1*31+7)*31^5 = 38*28629151 = 1087907738.
	public int hashCode() {
		int currentHashCode = 1;
		currentHashCode = currentHashCode * 31 + super.hashCode();
		{
			currentHashCode *= 31;
			RelationType theRelation;
			theRelation = this.getRelation();
			if (this.relation!= null) {
				currentHashCode += theRelation.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			Cols theCols;
			theCols = this.getCols();
			if (this.cols!= null) {
				currentHashCode += theCols.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			List<TypeType> theType;
			theType = (((this.type!= null)&&(!this.type.isEmpty()))?this.getType(): null);
			// An empty list adds nothing, the same as null, keeping hashCode consistent with
			// equals.
			if ((this.type!= null)&&(!this.type.isEmpty())) {
				currentHashCode += theType.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			String theConnection;
			theConnection = this.getConnection();
			if (this.connection!= null) {
				currentHashCode += theConnection.hashCode();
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
		return currentHashCode;
	}

}
