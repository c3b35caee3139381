/*
 * Maps an XML element whose text content becomes the string value and whose required name and
 * datatype attributes become fields, using JAXB field access. Equality and hashing compare those
 * three fields by value and treat two nulls as equal, so populated instances can serve as map keys
 * or set members. Text output runs from toString through append, which wraps appendFields between
 * the strategy's start and end markers, all using the shared JAXB string strategy. The with
 * methods call the matching setters and return this, so fields can be set in one chained
 * expression.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>
 * Java class for Attribute-CT complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attribute-CT", propOrder = {
        "value"
})
public class AttributeCT
        extends LogicalOpExtension
        implements ToString2 {

    // Holds the element's character content; with XmlValue, JAXB allows no child element
    // properties alongside it.
    @XmlValue
    protected String value;
    // Required only in the schema mapping; the setter accepts null, and equals, hashCode and
    // appendFields all handle a null name.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Also required only in the schema mapping; it can be null on an instance built in code, and
    // every method below handles that case.
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeST datatype;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the datatype property.
     *
     * @return possible object is {@link DataTypeST }
     */
    public DataTypeST getDatatype() {
        return datatype;
    }

    /**
     * Sets the value of the datatype property.
     *
     * @param value allowed object is {@link DataTypeST }
     */
    public void setDatatype(DataTypeST value) {
        this.datatype = value;
    }

    // Returns false for null or for any object of a different runtime class, so a subclass
    // instance never equals an AttributeCT; otherwise compares value, name and datatype in turn
    // and stops at the first difference.
    public boolean equals(Object object) {
        if (object == null || (this.getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The class check above guarantees this cast succeeds.
        final AttributeCT that = (AttributeCT) object;
        {
            String lhsValue;
            lhsValue = this.getValue();
            String rhsValue;
            rhsValue = that.getValue();
            // Null-aware comparison: both null counts as equal, exactly one null as unequal,
            // otherwise String.equals decides; the same pattern repeats for name and datatype.
            if (this.value != null) {
                if (that.value == null) {
                    return false;
                }
                if (!lhsValue.equals(rhsValue)) {
                    return false;
                }
            } else {
                if (that.value != null) {
                    return false;
                }
            }
        }
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            if (this.name != null) {
                if (that.name == null) {
                    return false;
                }
                if (!lhsName.equals(rhsName)) {
                    return false;
                }
            } else {
                if (that.name != null) {
                    return false;
                }
            }
        }
        {
            DataTypeST lhsDatatype;
            lhsDatatype = this.getDatatype();
            DataTypeST rhsDatatype;
            rhsDatatype = that.getDatatype();
            if (this.datatype != null) {
                if (that.datatype == null) {
                    return false;
                }
                // DataTypeST values are compared with that type's own equals method.
                if (!lhsDatatype.equals(rhsDatatype)) {
                    return false;
                }
            } else {
                if (that.datatype != null) {
                    return false;
                }
            }
        }
        return true;
    }

    // Folds the fields in order value, name, datatype with multiplier 31 and adds nothing for a
    // null field; all null gives 1*31*31*31 = 29791, and only value "a" (hash 97) gives
    // ((31+97)*31)*31 = 123008.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        String theValue;
        theValue = this.getValue();
        if (this.value != null) {
            currentHashCode += theValue.hashCode();
        }
        currentHashCode *= 31;
        String theName;
        theName = this.getName();
        if (this.name != null) {
            currentHashCode += theName.hashCode();
        }
        currentHashCode *= 31;
        DataTypeST theDatatype;
        theDatatype = this.getDatatype();
        if (this.datatype != null) {
            currentHashCode += theDatatype.hashCode();
        }
        return currentHashCode;
    }

    // Builds the text with the shared JAXB strategy, passing a null locator and a fresh buffer.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Writes the strategy's start marker, then the fields, then the end marker into the given
    // buffer, and returns that same buffer so callers can keep appending.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theValue;
            theValue = this.getValue();
            // The final flag tells the strategy whether the field is set, meaning non-null; fields
            // are written in the order value, name, datatype.
            strategy.appendField(locator, this, "value", buffer, theValue, (this.value != null));
        }
        {
            String theName;
            theName = this.getName();
            strategy.appendField(locator, this, "name", buffer, theName, (this.name != null));
        }
        {
            DataTypeST theDatatype;
            theDatatype = this.getDatatype();
            strategy.appendField(locator, this, "datatype", buffer, theDatatype, (this.datatype != null));
        }
        return buffer;
    }

    // Fluent setter: stores the value through setValue and returns this same instance.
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

}
