/*
 * Holds an ordered list of expressions under a root indices element and turns it into an external
 * element from results a visitor has already built for each expression. children() hands out the
 * non-null expressions in list order. createExternalRepresentation pops one element from the
 * shared stack for each of those same entries, so the list must not change between the two calls.
 * Hashing and equality are reflective, with optional caching.
 */
package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.IndicesBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * An empty type name makes the schema type anonymous, and the root element annotation lets an
 * indices element be marshalled or unmarshalled as a whole document.
 */
@XmlType(name = "", propOrder = {
    "logicalExp"
})
@XmlRootElement(name = "indices")
@XmlAccessorType(XmlAccessType.FIELD)
public class Indices
        implements Visitable, ExternallyRepresentable {

    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected List<CompiledExpression> logicalExp;

    public List<CompiledExpression> getLogicalExp() {
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }

    // Appends with no null check, so a null entry is stored but later skipped by children() and by
    // the pop loop.
    public void addLogicalExp(CompiledExpression e) {
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        logicalExp.add(e);
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    private void updateHashCode() {
        // A computed hash of 0 looks the same as not yet computed, so it is recomputed on every
        // call.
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
            // Different hashes mean not equal, so the reflective compare runs only when the hashes
            // match.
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
        Deque<Visitable> deque = new ArrayDeque<Visitable>();
        if(logicalExp != null) {
            for(CompiledExpression c : logicalExp) {
                if(c != null) {
                    deque.add(c);
                }
            }
        }
        return deque;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        IndicesBuilder builder = new IndicesBuilder();
        // getLogicalExp() turns a null list into an empty one, so with no expressions nothing is
        // popped.
        for(CompiledExpression c : getLogicalExp()) {
            if(c != null) {
                builder.addChild(children.pop());
            }
        }
        builder.reverseLists();
        return builder.build();
    }
}
