package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type, bound to the root element "cols".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"map"})
@XmlRootElement(name = "cols")
public class Cols extends LogicalOpExtension {

    @XmlElement(required = true)
    protected List<com.vallalor.expressions.aqlFormat.Cols.Map> map;

    /**
     * Gets the value of the map property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the map property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMap().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Cols.Map }
     */
    public List<com.vallalor.expressions.aqlFormat.Cols.Map> getMap() {
        // Reading through getMap creates the list, so equals and hashCode check the field first
        // and avoid that allocation.
        if (map == null) {
            map = new ArrayList<com.vallalor.expressions.aqlFormat.Cols.Map>();
        }
        return this.map;
    }

    // A null array adds nothing. Null entries inside it are added as they are. Returns this for
    // chaining.
    public com.vallalor.expressions.aqlFormat.Cols withMap(com.vallalor.expressions.aqlFormat.Cols.Map... values) {
        if (values != null) {
            for (com.vallalor.expressions.aqlFormat.Cols.Map value : values) {
                getMap().add(value);
            }
        }
        return this;
    }

    // Appends rather than replaces. A null collection is ignored.
    public com.vallalor.expressions.aqlFormat.Cols withMap(Collection<com.vallalor.expressions.aqlFormat.Cols.Map> values) {
        if (values != null) {
            getMap().addAll(values);
        }
        return this;
    }


    // A null map list and an empty one count as equal. The getClass test means a subclass instance
    // never equals a Cols, and inherited LogicalOpExtension state is not compared.
    public boolean equals(Object object) {
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final com.vallalor.expressions.aqlFormat.Cols that = ((com.vallalor.expressions.aqlFormat.Cols) object);
        {
            List<com.vallalor.expressions.aqlFormat.Cols.Map> lhsMap;
            lhsMap = ((this.map != null) && (!this.map.isEmpty()) ? this.getMap() : null);
            List<com.vallalor.expressions.aqlFormat.Cols.Map> rhsMap;
            rhsMap = ((that.map != null) && (!that.map.isEmpty()) ? that.getMap() : null);
            if ((this.map != null) && (!this.map.isEmpty())) {
                if ((that.map == null) || (that.map.isEmpty())) {
                    return false;
                }
                // List.equals compares entry by entry, so the same Map entries in a different
                // order are unequal.
                if (!lhsMap.equals(rhsMap)) {
                    return false;
                }
            } else {
                if ((that.map != null) && (!that.map.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    // Null and empty both give 31, so two instances that compare equal also hash alike.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        List<com.vallalor.expressions.aqlFormat.Cols.Map> theMap;
        theMap = ((this.map != null) && (!this.map.isEmpty()) ? this.getMap() : null);
        if ((this.map != null) && (!this.map.isEmpty())) {
            currentHashCode += theMap.hashCode();
        }
        return currentHashCode;
    }

    /**
     * <p>Java class for anonymous complex type with "key" and "value" attributes.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Map extends LogicalOpExtension {

        /**
         * Both attributes are optional, so either may be null.
         */
        @XmlAttribute(name = "key")
        protected String key;
        @XmlAttribute(name = "value")
        protected String value;

        /**
         * Gets the value of the key property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getKey() {
            return key;
        }

        /**
         * Sets the value of the key property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setKey(String value) {
            this.key = value;
        }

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

        public Map withKey(String value) {
            setKey(value);
            return this;
        }

        public Map withValue(String value) {
            setValue(value);
            return this;
        }


        /**
         * key and value each match only when both sides are null or both hold equal strings.
         */
        public boolean equals(Object object) {
            if ((object == null) || (getClass() != object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final com.vallalor.expressions.aqlFormat.Cols.Map that = ((com.vallalor.expressions.aqlFormat.Cols.Map) object);
            {
                String lhsKey;
                lhsKey = this.getKey();
                String rhsKey;
                rhsKey = that.getKey();
                if (this.key != null) {
                    if (that.key == null) {
                        return false;
                    }
                    if (!lhsKey.equals(rhsKey)) {
                        return false;
                    }
                } else {
                    if (that.key != null) {
                        return false;
                    }
                }
            }
            {
                String lhsValue;
                lhsValue = this.getValue();
                String rhsValue;
                rhsValue = that.getValue();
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
            return true;
        }

        /**
         * With both fields null the result is 31 * 31 = 961. With key "a" (hash 97) and no value
         * it is (31 + 97) * 31 = 3968.
         */
        public int hashCode() {
            int currentHashCode = 1;
            currentHashCode *= 31;
            String theKey;
            theKey = this.getKey();
            if (this.key != null) {
                currentHashCode += theKey.hashCode();
            }
            currentHashCode *= 31;
            String theValue;
            theValue = this.getValue();
            if (this.value != null) {
                currentHashCode += theValue.hashCode();
            }
            return currentHashCode;
        }

    }

}
