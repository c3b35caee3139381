package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for FieldTypeT complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FieldTypeT">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.vallalor/expressions/aqlFormat}extensionNoChildren">
 *       &lt;sequence>
 *         &lt;element name="type">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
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
{

    // Has no annotation, but field access maps it to the child element named type. It holds the
    // nested FieldTypeT.Type, not an enum.
    protected FieldTypeT.Type type;
    // This name attribute belongs to the field itself and is separate from the name attribute on
    // the nested type element.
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

    // Replaces any type already set and returns this for chaining.
    public FieldTypeT withType(FieldTypeT.Type value) {
        setType(value);
        return this;
    }

    public FieldTypeT withName(String value) {
        setName(value);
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
        final FieldTypeT that = ((FieldTypeT) object);
        FieldTypeT.Type lhsType;
        lhsType = this.getType();
        FieldTypeT.Type rhsType;
        rhsType = that.getType();
        if (this.type!= null) {
            if (that.type == null) {
                return false;
            }
            // Delegates to FieldTypeT.Type.equals, which looks only at that element's own name
            // attribute.
            if (!lhsType.equals(rhsType)) {
                return false;
            }
        } else {
            if (that.type!= null) {
                return false;
            }
        }
        String lhsName;
        lhsName = this.getName();
        String rhsName;
        rhsName = that.getName();
        // Case-sensitive comparison; a null name matches only a null name.
        if (this.name!= null) {
            if (that.name == null) {
                return false;
            }
            if (!lhsName.equals(rhsName)) {
                return false;
            }
        } else {
            if (that.name!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 1 * 31 * 31 = 961. The fields are hashed in the same
        // order that equals compares them.
        int currentHashCode = 1;
        currentHashCode *= 31;
        FieldTypeT.Type theType;
        theType = this.getType();
        if (type!= null) {
            currentHashCode += theType.hashCode();
        }
        currentHashCode *= 31;
        String theName;
        theName = this.getName();
        if (name!= null) {
            currentHashCode += theName.hashCode();
        }
        return currentHashCode;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Type
        extends LogicalOpExtension
    {

        @XmlValue
        protected String value;
        /**
         * equals and hashCode depend on this name alone.
         */
        @XmlAttribute(name = "name")
        protected String name;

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

        public FieldTypeT.Type withName(String value) {
            setName(value);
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
            final FieldTypeT.Type that = ((FieldTypeT.Type) object);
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
                if (that.name!= null) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null name gives 31; otherwise the result is 31 plus the name's hash.
            int currentHashCode = 1;
            currentHashCode *= 31;
            String theName;
            theName = this.getName();
            if (name!= null) {
                currentHashCode += theName.hashCode();
            }
            return currentHashCode;
        }

    }

}
