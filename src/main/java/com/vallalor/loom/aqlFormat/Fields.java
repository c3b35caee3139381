/*
 * Holds an ordered list of field-name strings bound to repeated XML field elements, and turns it
 * into an external element through FieldsBuilder. When visited it is a leaf: children() is always
 * empty, so createExternalRepresentation never reads the stack it is given. Hashing and equality
 * compare the list reflectively, and cacheHashCode() switches on caching of the hash.
 */
package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.FieldsBuilder;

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
@XmlType(name = "Fields", propOrder = {
    "field"
})
public class Fields
    implements Visitable, ExternallyRepresentable
{

    protected List<String> field;

    // The list is created on first access so callers can add to the returned live list; an absent
    // list and an empty one both come back empty.
    public List<String> getField() {
        if (field == null) {
            field = new ArrayList<String>();
        }
        return this.field;
    }

    public void setField(List<String> field) {
        this.field = field;
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    private void updateHashCode() {
        // A hash of 0 counts as not yet computed, so an instance whose real hash is 0 recomputes
        // on every call. Changes to field after caching are not seen until cacheHashCode() resets
        // hash.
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
            // Unequal hashes reject quickly, before the reflective field comparison runs.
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
        FieldsBuilder builder = new FieldsBuilder();
        // Strings are added in list order, and null entries are passed on as they are.
        for(String s : getField()) {
            builder.addField(s);
        }
        return builder.build();
    }
}
