package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.ListOfBindingsBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * <p>Java class for ListOfBindingsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ListOfBindingsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="binding" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfBindingsType", propOrder = {
    "binding"
})
public class ListOfBindingsType implements Visitable, ExternallyRepresentable {

    protected List<BindingType> binding;

    // This field is not part of the XML. It is set only through setKind and passed to the builder
    // as is, null included.
    @XmlTransient
    protected String kind;

    /**
     * Gets the value of the binding property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBinding().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BindingType }
     *
     *
     */
    public List<BindingType> getBinding() {
        if (binding == null) {
            binding = new ArrayList<>();
        }
        return this.binding;
    }

    /**
     * Sets the value of the binding property.
     *
     * @param binding
     */
    public void setBinding(List<BindingType> binding) {
        // This replaces the live list. Null is accepted because getBinding() recreates an empty
        // list.
        this.binding = binding;
    }

    /**
     * Sets the kind attribute
     *
     * @param kind The value for kind
     */
    public ListOfBindingsType setKind(String kind) {
        // Returns this so the call can be chained after construction.
        this.kind = kind;
        return this;
    }

    /**
     * Caches the hashCode for this node.
     */
    @XmlTransient
    private boolean cacheHashCode = false;

    /**
     * If cacheHashCode is set, then hash will contain the
     * hashcode for this node.
     */
    @XmlTransient
    private int hash = 0;

    /**
      * Store the hashcode in the hash field.
      */
    private void updateHashCode() {
        if (this.hash == 0)
            this.hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
    }

    @Override
    public int hashCode() {
        // Once caching is on, the first computed hash is frozen and later edits to the bindings do
        // not change it.
        if (this.cacheHashCode) {
            updateHashCode();
            return this.hash;
        }

        return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
    }

    @Override
    public boolean equals(Object obj) {
        // With caching on, differing hash codes or types rule out equality early.
        if (this.cacheHashCode) {
            updateHashCode();
            if (!(obj instanceof ListOfBindingsType) || this.hash != obj.hashCode()) {
                return false;
            }
        }

        return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
    }

    @Override
    public void cacheHashCode() {
        /// Set up the hash field.
        this.hash = 0;
        /// Make sure none of the children or nodes reachable from this object
        /// are modified from now on.
        this.cacheHashCode = true;
    }

    /**
     * This method returns the direct children of this object in an ordered list.
     */
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> children = new ArrayDeque<Visitable>();
        // Null entries are skipped here and in createExternalRepresentation, which keeps the child
        // count equal to the pop count.
        for (BindingType bt : getBinding()) {
            if (bt != null) {
                children.add(bt);
            }
        }

        return children;
    }

    /**
     * Creates an external representation of this object.
     *
     * @param children Generated children of this object
     * @return The external representation of this object
     */
    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        ListOfBindingsBuilder lobb = new ListOfBindingsBuilder();

        // One pop per non-null binding, matching children(). Popping more or fewer would take
        // elements that belong to other nodes.
        for (BindingType bt : getBinding()) {
            if (bt != null) {
                lobb.addChild(children.pop());
            }
        }

        lobb.reverseLists();

        // Kind is applied after the children and may be null.
        lobb.setKind(this.kind);

        return lobb.build();
    }
}
