package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AggregateColumnType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="AggregateColumnType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AggregateColumnType", propOrder = {
    "field"
})
public class AggregateColumnType extends LogicalOpExtension {

    // Marked required for the schema only. The setter still accepts null, and equals and hashCode
    // treat null as an ordinary value.
    @XmlElement(required = true)
    protected String field;

    /**
     * Gets the value of the field property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getField() {
        return field;
    }

    /**
     * Sets the value of the field property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setField(String value) {
        this.field = value;
    }

    public AggregateColumnType withField(String value) {
        setField(value);
        return this;
    }

    // The runtime classes must match exactly, so a subclass instance is never equal to this one.
    // super.equals is not called, so state inherited from LogicalOpExtension takes no part in the
    // comparison.
    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final com.vallalor.expressions.aqlFormat.AggregateColumnType that = ((com.vallalor.expressions.aqlFormat.AggregateColumnType) object);
        {
            String lhsField;
            lhsField = this.getField();
            String rhsField;
            rhsField = that.getField();
            if (this.field == null) {
                if (that.field != null) {
                    return false;
                }
            } else {
                if (that.field == null) {
                    return false;
                }
                if (lhsField.equals(rhsField) == false) {
                    return false;
                }
            }
        }
        return true;
    }

    // The result is 31 plus the field's hash, or exactly 31 when field is null. This agrees with
    // equals, which compares only field.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            String theField;
            theField = this.getField();
            if (this.field != null) {
                currentHashCode += theField.hashCode();
            }
        }
        return currentHashCode;
    }

}
