package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.TopBuilder;

import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * <p>
 * Java class for TopType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  &lt;complexType name="TopType">
 *    &lt;complexContent>
 *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *        &lt;attribute name="count" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *        &lt;attribute name="units" type="{}SortUnitsEnum" />
 *      &lt;/restriction>
 *    &lt;/complexContent>
 *  &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopType")
public class TopType implements Visitable, ExternallyRepresentable {

    /**
     * Optional in the schema, so this may be null after unmarshalling.
     */
    @XmlAttribute(name = "count")
    protected BigInteger count;

    @XmlAttribute(name = "units")
    protected SortUnitsEnum units;

    /**
     * Gets the value of the count property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setCount(BigInteger value) {
        count = value;
    }

    /**
     * Gets the value of the units property.
     * 
     * @return possible object is {@link SortUnitsEnum }
     * 
     */
    public SortUnitsEnum getUnits() {
        return units;
    }

    /**
     * Sets the value of the units property.
     * 
     * @param value allowed object is {@link SortUnitsEnum }
     * 
     */
    public void setUnits(SortUnitsEnum value) {
        units = value;
    }

    @XmlTransient
    private boolean cacheHashCode = false;

    @XmlTransient
    private int hash = 0;

    /**
     * A stored hash of 0 is treated as not yet computed, so a reflective hash of 0 is recomputed
     * on every call.
     */
    private void updateHashCode() {
        if (hash == 0) {
            hash = new HashCodeBuilder().reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return new HashCodeBuilder().reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (cacheHashCode) {
            updateHashCode();
            // With caching on, a matching hash is confirmed field by field.
            return obj != null && hash == obj.hashCode()
                && new EqualsBuilder().reflectionEquals(this, obj, "cacheHashCode", "hash");
        } else {
            return new EqualsBuilder().reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }

    @Override
    public void cacheHashCode() {
        hash = 0;
        cacheHashCode = true;
    }

    /**
     * A leaf: it has no children, so createExternalRepresentation never touches the stack.
     */
    @Override
    public Deque<Visitable> children() {
        return new ArrayDeque<Visitable>();
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        TopBuilder topbuilder = new TopBuilder();
        topbuilder.setCount(getCount());
        if (units != null) {
            topbuilder.setUnits(units.value());
        }
        return topbuilder.build();
    }

}
