package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.AggregateColumnBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * <p>Java class for AggregateColumnType complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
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
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AggregateColumnType", propOrder = {
    "field"
})
public class AggregateColumnType
    implements Visitable, ExternallyRepresentable
{

    @XmlElement(required = true)
    protected String field;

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

    // Stays false until cacheHashCode() is called. After that, hashCode and equals use the stored
    // hash.
    @XmlTransient
    private boolean cacheHashCode = false;
    // A value of 0 means "not computed yet". A reflection hash that is itself 0 is therefore
    // recomputed on every call.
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
        if (cacheHashCode) {
            updateHashCode();
            // With caching on, a matching hash is confirmed field by field.
            return obj != null && hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        } else {
            return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }

    // The cached hash is not refreshed when field changes. Call this again after a change to force
    // a recompute.
    @Override
    public void cacheHashCode() {
        hash = 0; // invalidate the cache
        cacheHashCode = true;
    }

    @Override
    public Deque<Visitable> children() {
        // This node is a leaf with no nested Visitable parts, so the deque is always empty.
        return new ArrayDeque<>();
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        // Pops nothing from children, which matches the empty children() above. Only field is
        // copied.
        AggregateColumnBuilder aggregateColumnBuilder = new AggregateColumnBuilder();
        aggregateColumnBuilder.setField(field);
        return aggregateColumnBuilder.build();
    }

}
