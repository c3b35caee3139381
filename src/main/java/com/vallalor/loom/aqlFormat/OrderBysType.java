/*
 * Holds an ordered list of sort expressions that takes part in a tree walk: children() hands the
 * non-null expressions to the walker, and createExternalRepresentation() later pops their built
 * elements off a shared stack to assemble an OrderBys element. Equality and hashing compare fields
 * by reflection, skipping the two cache fields; once cacheHashCode() has been called the hash is
 * computed at most once and reused, so the list should not change after that.
 */
package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.OrderBysBuilder;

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
@XmlType(name = "OrderBysType", propOrder = {
    "expression"
})
public class OrderBysType implements Visitable, ExternallyRepresentable {

    protected List<OrderBysExpressionType> expression;

    // Creates an empty list on first use and returns the live list, so adding to the returned list
    // changes this object.
    public List<OrderBysExpressionType> getExpression() {
        if (expression == null) {
            expression = new ArrayList<>();
        }

        return expression;
    }

    // Stores the given reference itself and accepts null, which a later getExpression() replaces
    // with an empty list.
    public void setExpression(List<OrderBysExpressionType> expression) {
        this.expression = expression;
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    // Zero doubles as "not yet computed", so an object whose reflective hash really is 0 is
    // rehashed on every call.
    private void updateHashCode() {
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, new String[] {"cacheHashCode", "hash"});
        }
    }

    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, new String[] {"cacheHashCode", "hash"});
        }
    }

    @Override
    public boolean equals(Object obj) {
        // With caching on, a hash mismatch rejects early; equal hashes still go on to the full
        // field comparison.
        if (cacheHashCode) {
            updateHashCode();
            if (obj == null || hash != obj.hashCode()) {
                return false;
            }
            return EqualsBuilder.reflectionEquals(this, obj, new String[] {"cacheHashCode", "hash"});
        } else {
            return EqualsBuilder.reflectionEquals(this, obj, new String[] {"cacheHashCode", "hash"});
        }
    }

    @Override
    public void cacheHashCode() {
        // Clearing the hash makes the next hashCode or equals compute it from the current fields,
        // so calling this again after changing the list refreshes the cached value.
        hash = 0;
        cacheHashCode = true;
    }

    @Override
    public Deque<Visitable> children() {
        // Only non-null entries are added, in list order; createExternalRepresentation() skips the
        // same nulls so that it pops exactly one element per child.
        Deque<Visitable> deque = new ArrayDeque<Visitable>();
        if (expression != null) {
            for (OrderBysExpressionType exp : expression) {
                if (exp != null) {
                    deque.add(exp);
                }
            }
        }
        return deque;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        OrderBysBuilder builder = new OrderBysBuilder();
        // Each non-null expression takes one element off the stack, last pushed first, so the
        // stack must hold at least that many or pop throws EmptyStackException.
        for (OrderBysExpressionType exp : this.getExpression()) {
            if (exp != null) {
                builder.addChild(children.pop());
            }
        }
        builder.reverseLists();
        return builder.build();
    }

}
