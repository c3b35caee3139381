package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for FieldTypeT complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FieldTypeT">
 *   &lt;complexContent>
 *     &lt;extension base="{}LogicalOpExtension">
 *       &lt;sequence>
 *         &lt;element name="type" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="{}LogicalOpExtension">
 *                 &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldTypeT", propOrder = {
    "type"
})
public class FieldTypeT
    extends LogicalOpExtension
    implements ToString2
{

    // This maps, by field access, to the optional nested "type" element. Renaming the field
    // renames the element and must be matched in propOrder.
    protected FieldTypeT.Type type;
    // This is null when the name attribute is absent. No default is supplied.
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link FieldTypeT.Type }
     *     
     */
    public FieldTypeT.Type getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link FieldTypeT.Type }
     *     
     */
    public void setType(FieldTypeT.Type value) {
        this.type = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    // Only type and name are compared. super.equals is never called, so any state held by
    // LogicalOpExtension plays no part in equality.
    public boolean equals(Object object) {
        // This requires the exact same runtime class, so subclass instances are never equal.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final FieldTypeT that = ((FieldTypeT) object);
        {
            FieldTypeT.Type lhsType;
            lhsType = this.getType();
            FieldTypeT.Type rhsType;
            rhsType = that.getType();
            // Null-ness is tested on the field while the value is compared through the getter.
            // Both null counts as equal, and one null counts as unequal. The nested Type is
            // compared with its own equals.
            if (this.type!= null) {
                if (that.type == null) {
                    return false;
                }
                if (!lhsType.equals(rhsType)) {
                    return false;
                }
            } else {
                if (that.type != null) {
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
        return true;
    }

    // The base class hash is not included, which matches equals. With both fields null the result
    // is 1, then 31, then 961. Overflow wraps in int arithmetic.
    public int hashCode() {
        int currentHashCode = 1;
        // Multiplying before each field keeps field position significant even when a field is null
        // and adds 0.
        currentHashCode *= 31;
        {
            FieldTypeT.Type theType;
            theType = this.getType();
            if (this.type!= null) {
                currentHashCode += theType.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theName;
            theName = this.getName();
            if (this.name!= null) {
                currentHashCode += theName.hashCode();
            }
        }
        return currentHashCode;
    }

    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // super.appendFields is not called, so the printed text shows only type and name.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            FieldTypeT.Type theType;
            theType = this.getType();
            // The flag tells the strategy whether the nested element was present.
            strategy.appendField(locator, this, "type", buffer, theType, (this.type!= null));
        }
        {
            String theName;
            theName = this.getName();
            strategy.appendField(locator, this, "name", buffer, theName, (this.name!= null));
        }
        return buffer;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link FieldTypeT.Type }
     *     
     */
    public FieldTypeT withType(FieldTypeT.Type value) {
        // This delegates to setType and returns this for chaining.
        setType(value);
        return this;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public FieldTypeT withName(String value) {
        // This delegates to setName and returns this for chaining.
        setName(value);
        return this;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{}LogicalOpExtension">
     *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Type
        extends LogicalOpExtension
        implements ToString2
    {

        /**
         * This is the name attribute of the nested type element, separate from the outer name
         * attribute. It is null when absent.
         */
        @XmlAttribute(name = "name")
        protected String name;

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Only name is compared, and the base class is not consulted. Exact class match is
         * required, and both names null counts as equal.
         */
        public boolean equals(Object object) {
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final FieldTypeT.Type that = ((FieldTypeT.Type) object);
            {
                String lhsName;
                lhsName = this.getName();
                String rhsName;
                rhsName = that.getName();
                if (this.name!= null) {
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
            return true;
        }

        /**
         * This agrees with equals by hashing only name. A null name gives 1 times 31, which is 31.
         * A name of "a" adds 97, giving 128.
         */
        public int hashCode() {
            int currentHashCode = 1;
            currentHashCode *= 31;
            {
                String theName;
                theName = this.getName();
                if (this.name!= null) {
                    currentHashCode += theName.hashCode();
                }
            }
            return currentHashCode;
        }

        public String toString() {
            final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
            final StringBuilder buffer = new StringBuilder();
            append(null, buffer, strategy);
            return buffer.toString();
        }

        public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        /**
         * Only name is printed, and the base class contributes nothing.
         */
        public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            {
                String theName;
                theName = this.getName();
                strategy.appendField(locator, this, "name", buffer, theName, (this.name!= null));
            }
            return buffer;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public FieldTypeT.Type withName(String value) {
            // This delegates to setName and returns this for chaining.
            setName(value);
            return this;
        }

    }

}
