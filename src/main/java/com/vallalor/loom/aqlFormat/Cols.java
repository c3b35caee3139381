package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.ColsBuilder;
import com.elverel.maestro.logicalQuery.builder.ColsMappingBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * List of (column, table) pairs.
 * 
 * <p>Java class for anonymous complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="map" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "map"
})
@XmlRootElement(name = "cols")
public class Cols
    implements Visitable, ExternallyRepresentable
{

    // The schema requires this element, but in Java the list stays null until getMap() or setMap()
    // supplies one.
    @XmlElement(required = true)
    protected List<Cols.Map> map;

    /**
     * Gets the value of the map property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMap().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Cols.Map }
     * 
     * 
     */
    public List<Cols.Map> getMap() {
        // Created on first access, so callers can add mappings without a null check. The same list
        // object is returned every time.
        if (map == null) {
            map = new ArrayList<>();
        }
        return this.map;
    }
    
    /**
     * Sets the value of the map property.
     * 
     * @param map
     *     allowed object is
     *     {@link List<Cols.Map> }
     *     
     */
    public void setMap(List<Cols.Map> map) {
        // Stores the caller's list itself, not a copy. A null list is allowed, and getMap() later
        // replaces it with an empty one.
        this.map = map;
    }

    // Inside Cols, the simple name Map refers to this class, not java.util.Map. Each instance is
    // one key/value attribute pair, and either part may be null.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Map {

        @XmlAttribute(name = "key")
        protected String key;
        @XmlAttribute(name = "value")
        protected String value;

        /**
         * Gets the value of the key property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getKey() {
            return key;
        }

        /**
         * Sets the value of the key property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setKey(String value) {
            this.key = value;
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

        /**
         * Uses plain reflection equality with no hash caching, unlike the enclosing class.
         */
        @Override
        public boolean equals(Object obj) {
            return EqualsBuilder.reflectionEquals(this, obj);
        }

        @Override
        public int hashCode() {
            return HashCodeBuilder.reflectionHashCode(this);
        }

    }

    // Stays false until cacheHashCode() is called. After that, hashCode and equals use the stored
    // hash.
    @XmlTransient
    private boolean cacheHashCode = false;
    // A value of 0 means "not computed yet". A reflection hash of exactly 0 is recomputed on every
    // call.
    @XmlTransient
    private int hash = 0;

    private void updateHashCode() {
        // only compute if we haven't already done so
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (cacheHashCode && obj instanceof Cols) {
            updateHashCode();
            // A differing hash rules out equality; a matching one is confirmed field by field.
            if (hash != obj.hashCode()) {
                return false;
            }
        }
        return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
    }

    // The cached hash does not follow later edits to the mapping list. Call this again after
    // changing it.
    @Override
    public void cacheHashCode() {
        hash = 0; // invalidate the cache
        cacheHashCode = true;
    }

    @Override
    public Deque<Visitable> children() {
        // Mappings are not Visitable, so no children are reported. createExternalRepresentation
        // reads them directly.
        return new ArrayDeque<>();
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        // Pops nothing from the stack. Mappings are added in list order, and a null or empty list
        // yields a builder with no mappings.
        ColsBuilder colsBuilder = new ColsBuilder();
        for (Cols.Map map : getMap()) {
            // Key and value are passed exactly as stored, including nulls.
            colsBuilder
                .addMapping(new ColsMappingBuilder(map.getKey(),
                    map.getValue()).build());
        }
        return colsBuilder.build();
    }

}
