/*
 * Holds an ordered list of bindings and turns it into an external element by collecting each
 * binding's already-built element from a shared stack. children() and createExternalRepresentation
 * must agree: there is one pop per non-null binding, the same entries children() hands out, so the
 * caller must have pushed exactly that many elements. Hashing and equality are reflective, with
 * optional caching.
 */
package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.ImportsBuilder;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportsType", propOrder = {
    "binding"
})
public class ImportsType
    implements Visitable, ExternallyRepresentable
{

    protected List<BindingType> binding;

    public List<BindingType> getBinding() {
        if (binding == null) {
            binding = new ArrayList<BindingType>();
        }
        return this.binding;
    }

    public void setBinding(List<BindingType> binding) {
        this.binding = binding;
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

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

    public void cacheHashCode() {
        this.hash = 0;
        this.cacheHashCode = true;
    }

    @Override
    public Deque<Visitable> children() {
        // Null entries are skipped here, and the same entries are skipped when popping, which
        // keeps the two counts equal.
        Deque<Visitable> children = new ArrayDeque<Visitable>();
        if(binding != null) {
            for(BindingType b : binding) {
                if(b != null) {
                    children.add(b);
                }
            }
        }
        return children;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        ImportsBuilder builder = new ImportsBuilder();
        // With bindings [a, null, b], children() yields a and b, and this loop pops twice. Fewer
        // pushed elements make Stack.pop throw EmptyStackException.
        for(BindingType b : getBinding()) {
            if(b != null) {
                // If results were pushed in children() order, b's element is on top and is popped
                // first.
                builder.addChild(children.pop());
            }
        }
        // Called once, after every popped element has been added.
        builder.reverseLists();
        return builder.build();
    }
}
