/*
 * Query node that applies a text filter expression to its inner query. It is immutable, and
 * equality and hashing recurse through the inner tree, so two filters are equal only if their
 * whole subtrees are.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

import com.google.common.base.Preconditions;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public final class Filter<T extends Query<T>> implements Query<T> {
    private final Query<T> inner;
    private final String expression;

    public Filter(final Query<T> inner, final String expression) {
        // checkState throws IllegalStateException here, for a null inner query or for an
        // expression that is null, empty or whitespace only.
        Preconditions.checkState(inner != null);
        Preconditions.checkState(StringUtils.isNotBlank(expression));
        this.inner = inner;
        this.expression = expression;
    }

    public Query<T> getInner() {
        return inner;
    }
    public String getExpression() {
        return expression;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Filter<?> filter = (Filter<?>)o;
        return inner.equals(filter.inner) && expression.equals(filter.expression);
    }

    @Override
    public int hashCode() {
        return Objects.hash(inner, expression);
    }

    @Override
    public String toString() {
        return "Where{" +
               "inner=" + inner +
               ", expression='" + expression + '\'' +
               '}';
    }
}
