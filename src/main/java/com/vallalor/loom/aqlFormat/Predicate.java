/*
 * Wraps the one compiled expression of a predicate XML element and turns it into an external
 * element through PredicateBuilder. When the expression is set, children() offers it to a
 * traversal. createExternalRepresentation() then pops that expression's finished element from the
 * shared stack and adds it as the builder's child. The null check on logicalExp must match in both
 * methods, or the stack falls out of step for the surrounding nodes. Equality and hashing use
 * reflection over the fields, and the hash can optionally be cached.
 */
package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.PredicateBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logicalExp"
})
@XmlRootElement(name = "predicate")
public class Predicate
    implements Visitable, ExternallyRepresentable
{

    // Six element names are accepted, each mapped to its own expression class; when writing XML,
    // the class of the stored value picks the element name.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected CompiledExpression logicalExp;

    /**
     * Gets the value of the logicalExp property.
     *
     * @return
     *     possible object is
     *     {@link FuncallType }
     *     {@link IdentifierType }
     *     {@link LookupExpType }
     *     {@link LiteralExpType }
     *     {@link OverExpType }
     *     {@link CaseExpType }
     *
     */
    public CompiledExpression getLogicalExp() {
        return logicalExp;
    }

    /**
     * Sets the value of the logicalExp property.
     *
     * @param value
     *     allowed object is
     *     {@link FuncallType }
     *     {@link IdentifierType }
     *     {@link LookupExpType }
     *     {@link LiteralExpType }
     *     {@link OverExpType }
     *     {@link CaseExpType }
     *
     */
    public void setLogicalExp(CompiledExpression value) {
        this.logicalExp = value;
    }

    @XmlTransient
    private boolean cacheHashCode = false;

    @XmlTransient
    private int hash = 0;

    // The field names passed here leave out the two cache fields, so the caching state never
    // changes the hash.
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
            // Returns false at once on null or on a different hash. An equal hash still goes
            // through reflectionEquals, because two different predicates can share a hash.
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
        Deque<Visitable> deque = new ArrayDeque<>();

        // Only a non-null expression is listed, so the deque holds either zero or one child.
        if(logicalExp != null) {
            deque.add(logicalExp);
        }
        return deque;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        PredicateBuilder predicateBuilder = new PredicateBuilder();

        if(logicalExp != null) {
            // The top of the stack is taken as the expression's element; with logicalExp null,
            // nothing is popped and the builder gets no child.
            predicateBuilder.addChild(children.pop());
        }

        return predicateBuilder.build();
    }
}
