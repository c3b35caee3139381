/*
 * Models a frame element that carries no instance data, only the constant type attribute, and
 * turns it into an external element through FrameBuilder. As a leaf, children() is always empty
 * and createExternalRepresentation ignores the stack. Reflective hashing and equality skip static
 * fields and leave out the two cache fields, so every FrameType instance gets the same hash and
 * equals every other.
 */
package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.FrameBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * <p>Java class for FrameType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FrameType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" fixed="none" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FrameType")
public class FrameType implements Visitable, ExternallyRepresentable
{

    /**
     * It is static and final, so the value is the same for every instance and stays out of the
     * reflective hash and equals.
     */
    @XmlAttribute(name = "type")
    @XmlSchemaType(name = "anySimpleType")
    public static final String TYPE = "none";

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    private void updateHashCode() {
        // With no instance fields to hash, the result is the same constant for every instance, so
        // caching saves only the reflection walk.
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
            // The hash check cannot tell two FrameTypes apart. An object of another class can
            // still fail on its hash or on the reflective class check.
            return obj != null && this.hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
        return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
    }

    public void cacheHashCode() {
        this.hash = 0;
        this.cacheHashCode = true;
    }

    @Override
    public Deque<Visitable> children() {
        return new ArrayDeque<Visitable>();
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        // Nothing is taken from this object or from the stack; each call builds from a new
        // FrameBuilder with nothing set.
        FrameBuilder builder = new FrameBuilder();
        return builder.build();
    }
}
