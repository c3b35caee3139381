/*
 * Holds one named, typed value bound to XML by JAXB. The element's text content goes to value,
 * while name and datatype are XML attributes of the same element. Setters and chaining
 * with-methods fill the three fields. equals and hashCode use exactly those three, in the order
 * value, name, datatype, and take nothing from LogicalOpExtension.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for Attribute-CT complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attribute-CT", propOrder = {
    "value"
})
public class AttributeCT
    extends LogicalOpExtension {

    // Bound to the element's text rather than to a child element, which is why every other mapped
    // field here is an attribute.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Typed as DataTypeST rather than as a raw string, so only that type's values can be set.
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeST datatype;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the datatype property.
     *
     * @return possible object is
     * {@link DataTypeST }
     */
    public DataTypeST getDatatype() {
        return datatype;
    }

    /**
     * Sets the value of the datatype property.
     *
     * @param value allowed object is
     *              {@link DataTypeST }
     */
    public void setDatatype(DataTypeST value) {
        this.datatype = value;
    }

    // Each with-method calls the matching setter and returns this, for example new
    // AttributeCT().withName(n).withDatatype(d).withValue(v).
    public AttributeCT withValue(String value) {
        setValue(value);
        return this;
    }

    public AttributeCT withName(String value) {
        setName(value);
        return this;
    }

    public AttributeCT withDatatype(DataTypeST value) {
        setDatatype(value);
        return this;
    }

    public boolean equals(Object object) {
        // An exact class match is required, so subclasses never compare equal, and a null argument
        // returns false before the identity test.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // No super.equals call is made, so any state inherited from LogicalOpExtension does not
        // affect equality.
        final com.vallalor.expressions.aqlFormat.AttributeCT that = ((com.vallalor.expressions.aqlFormat.AttributeCT) object);
        {
            String lhsValue;
            lhsValue = this.getValue();
            String rhsValue;
            rhsValue = that.getValue();
            // Null on both sides matches and null on one side fails; otherwise String.equals
            // compares, case-sensitively.
            if (this.value == null) {
                if (that.value != null) {
                    return false;
                }
            } else {
                if (that.value == null) {
                    return false;
                }
                if (lhsValue.equals(rhsValue) == false) {
                    return false;
                }
            }
        }
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            if (this.name == null) {
                if (that.name != null) {
                    return false;
                }
            } else {
                if (that.name == null) {
                    return false;
                }
                if (lhsName.equals(rhsName) == false) {
                    return false;
                }
            }
        }
        {
            DataTypeST lhsDatatype;
            lhsDatatype = this.getDatatype();
            DataTypeST rhsDatatype;
            rhsDatatype = that.getDatatype();
            if (this.datatype == null) {
                if (that.datatype != null) {
                    return false;
                }
            } else {
                if (that.datatype == null) {
                    return false;
                }
                if (lhsDatatype.equals(rhsDatatype) == false) {
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode() {
        // Starts at 1 with no superclass term. With all three fields null the result is 1 * 31 *
        // 31 * 31 = 29791. A non-null value with hash h adds 961 * h to that, because its term is
        // multiplied by 31 twice more.
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            String theValue;
            theValue = this.getValue();
            if (this.value != null) {
                currentHashCode += theValue.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theName;
            theName = this.getName();
            if (this.name != null) {
                currentHashCode += theName.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            DataTypeST theDatatype;
            theDatatype = this.getDatatype();
            if (this.datatype != null) {
                currentHashCode += theDatatype.hashCode();
            }
        }
        return currentHashCode;
    }

}
