/*
 * Holds one field name for a pivot column and turns it into an external element through
 * PivotColumnBuilder. It is a leaf in the visited tree: children() reports nothing, so
 * createExternalRepresentation() reads only its own field and leaves the shared stack untouched.
 * Hashing and equality compare the field by reflection, and cacheHashCode() turns on caching.
 */
package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.PivotColumnBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PivotColumnType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PivotColumnType", propOrder = {
    "field"
})
public class PivotColumnType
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

    @XmlTransient
    private boolean cacheHashCode = false;

    @XmlTransient
    private int hash = 0;

    // Because hash is filled only while it is 0, a name changed through setField() after caching
    // does not show up in hashCode().
    private void updateHashCode() { if(hash == 0) hash = org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash"); }

    @Override
    public int hashCode() {
        if(cacheHashCode) {
            updateHashCode();
            return hash;
        }
        else {
            return org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(cacheHashCode) {
            updateHashCode();
            // The cached hash is compared first, so objects with different hashes return false
            // without the reflective field comparison.
            return obj != null && hash == obj.hashCode()
                && org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
        else {
            return org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }
    @Override
    public void cacheHashCode() {
        this.hash = 0;
        cacheHashCode = true;
    }

    @Override
    public Deque<Visitable> children() {
        // Returns a new empty deque on each call, so nothing below this node is visited.
        return new ArrayDeque<>();
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        // The children stack is not read, because this node has no children that could have
        // produced elements.
        PivotColumnBuilder builder = new PivotColumnBuilder();

        builder.setField(this.field);

        return builder.build();
    }
}
