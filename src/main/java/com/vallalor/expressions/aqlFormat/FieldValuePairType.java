package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FieldValuePairType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FieldValuePairType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.vallalor/expressions/aqlFormat}extensionNoChildren">
 *       &lt;sequence>
 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="datatype" use="required" type="{http://com.vallalor/expressions/aqlFormat}DataTypeEncodingsEnum" />
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldValuePairType", propOrder = {
    "field"
})
public class FieldValuePairType
    extends LogicalOpExtension
{

    // All three are marked required in the XML mapping. Even so, the setters accept null and
    // equals and hashCode handle null, so an instance can be incomplete while it is being built.
    @XmlElement(required = true)
    protected String field;
    // Only the constants of DataTypeEncodingsEnum can be held here.
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeEncodingsEnum datatype;
    // Stays a string whatever the datatype is. Nothing here converts it or checks it against the
    // datatype.
    @XmlAttribute(name = "value", required = true)
    protected String value;

    /**
     * Gets the value of the field property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getField() {
        return field;
    }

    /**
     * Sets the value of the field property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setField(String value) {
        this.field = value;
    }

    /**
     * Gets the value of the datatype property.
     * 
     * @return
     *     possible object is
     *     {@link DataTypeEncodingsEnum }
     *     
     */
    public DataTypeEncodingsEnum getDatatype() {
        return datatype;
    }

    /**
     * Sets the value of the datatype property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataTypeEncodingsEnum }
     *     
     */
    public void setDatatype(DataTypeEncodingsEnum value) {
        this.datatype = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    public FieldValuePairType withField(String value) {
        setField(value);
        return this;
    }

    public FieldValuePairType withDatatype(DataTypeEncodingsEnum value) {
        setDatatype(value);
        return this;
    }

    public FieldValuePairType withValue(String value) {
        setValue(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // The getClass test means subclasses never compare equal. Inherited LogicalOpExtension
        // state is not compared.
        if ((object == null)||(getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final FieldValuePairType that = ((FieldValuePairType) object);
        String lhsField;
        lhsField = this.getField();
        String rhsField;
        rhsField = that.getField();
        // Fields are compared in the order field, datatype, value, and the first mismatch returns
        // false. In each case null matches only null.
        if (this.field!= null) {
            if (that.field == null) {
                return false;
            }
            if (!lhsField.equals(rhsField)) {
                return false;
            }
        } else {
            if (that.field!= null) {
                return false;
            }
        }
        DataTypeEncodingsEnum lhsDatatype;
        lhsDatatype = this.getDatatype();
        DataTypeEncodingsEnum rhsDatatype;
        rhsDatatype = that.getDatatype();
        if (this.datatype!= null) {
            if (that.datatype == null) {
                return false;
            }
            if (!lhsDatatype.equals(rhsDatatype)) {
                return false;
            }
        } else {
            if (that.datatype!= null) {
                return false;
            }
        }
        String lhsValue;
        lhsValue = this.getValue();
        String rhsValue;
        rhsValue = that.getValue();
        if (this.value!= null) {
            if (that.value == null) {
                return false;
            }
            if (!lhsValue.equals(rhsValue)) {
                return false;
            }
        } else {
            if (that.value!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals. With all three fields null the result is 31 * 31 *
        // 31 = 29791.
        int currentHashCode = 1;
        currentHashCode *= 31;
        String theField;
        theField = this.getField();
        if (field!= null) {
            currentHashCode += theField.hashCode();
        }
        currentHashCode *= 31;
        DataTypeEncodingsEnum theDatatype;
        theDatatype = this.getDatatype();
        if (datatype!= null) {
            currentHashCode += theDatatype.hashCode();
        }
        currentHashCode *= 31;
        String theValue;
        theValue = this.getValue();
        if (value!= null) {
            currentHashCode += theValue.hashCode();
        }
        return currentHashCode;
    }

}
