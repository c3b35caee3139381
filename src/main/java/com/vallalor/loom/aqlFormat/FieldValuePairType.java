package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.FieldValuePairBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * One field/value pair and its datatype encoding. It is a leaf, so it adds nothing to traversal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldValuePairType", propOrder = {
    "field"
})
public class FieldValuePairType
    implements Visitable, ExternallyRepresentable
{

    @XmlElement(required = true)
    protected String field;
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeEncodingsEnum datatype;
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

    // XmlTransient only hides these two fields from XML. They are not Java-transient, so the
    // reflection-based hashCode and equals also read them.
    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    // Zero means "not yet computed", so an object whose reflected hash really is zero recomputes
    // it on every call.
    private void updateHashCode() {
        if(this.hash == 0) {
            this.hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }
    @Override
    public int hashCode() {
        if(this.cacheHashCode) {
            updateHashCode();
            return this.hash;
        }
        return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
    }

    @Override
    public boolean equals(Object obj) {
        if(this.cacheHashCode) {
            updateHashCode();
            return obj != null && this.hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
        return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
    }

    // Clearing hash makes the next call recompute it from the current field values. After that,
    // setter calls no longer change the hash.
    public void cacheHashCode() {
        this.hash = 0;
        this.cacheHashCode = true;
    }

    @Override
    public Deque<Visitable> children() {
        return new ArrayDeque<Visitable>();
    }

    // The stack is not read, because children() is empty. Datatype must be set, and the builder
    // gets its string encoding, not the enum.
    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        FieldValuePairBuilder builder = new FieldValuePairBuilder();
        builder.setField(getField());
        builder.setValue(getValue());
        builder.setDatatype(getDatatype().value());
        return builder.build();
    }

}
