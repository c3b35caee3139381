package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PivotColumnType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PivotColumnType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="logicalOpExtension"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{aqlFormat}field"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PivotColumnType", propOrder = { "field" })
public class PivotColumnType
    extends LogicalOpExtension
{

    // Required by the schema, but setField still accepts null.
    @XmlElement(required = true)
    protected String field;

    /**
     * Gets the value of the field property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getField() {
        return field;
    }

    /**
     * Sets the value of the field property.
     * 
     * @param value
     *     allowed object is {@link String }
     *     
     */
    public void setField(String value) {
        this.field = value;
    }

    public PivotColumnType withField(String value) {
        setField(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // This is an exact class match. Only field is compared, and nothing from
        // LogicalOpExtension takes part.
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final PivotColumnType that = ((PivotColumnType) object);
        String leftField;
        leftField = this.getField();
        String rightField;
        rightField = that.getField();
        if (this.field!= null) {
            if (that.field == null) {
                return false;
            }
            // Uses String.equals, so the comparison is exact and case-sensitive.
            if (!leftField.equals(rightField)) {
                return false;
            }
        } else {
            if (that.field!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field gives 31; otherwise the result is 31 plus the string's hash, which matches
        // equals.
        int currentHashCode = 1;
        currentHashCode *= 31;
        String theField;
        theField = this.getField();
        if (this.field!= null) {
            currentHashCode += theField.hashCode();
        }
        return currentHashCode;
    }

}
