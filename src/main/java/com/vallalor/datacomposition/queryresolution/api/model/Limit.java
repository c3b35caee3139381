/*
 * Query node capping its inner query's result at limit. It is immutable, and equality and hashing
 * cover the limit and the whole inner tree.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class Limit<T extends Query<T>> implements Query<T> {
    private final Query<T> inner;
    private final long limit;

    public Limit(final Query<T> inner, final long limit) {
        Preconditions.checkState(inner != null);
        // Zero is accepted, while a negative limit or a null inner query throws
        // IllegalStateException.
        Preconditions.checkState(limit >= 0);
        this.inner = inner;
        this.limit = limit;
    }

    public Query<T> getInner() {
        return inner;
    }

    public long getLimit() {
        return limit;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Limit<?> limit1 = (Limit<?>)o;
        // The long comparison runs first, so differing limits skip the recursive tree comparison.
        return limit == limit1.limit && inner.equals(limit1.inner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(inner, limit);
    }

    @Override
    public String toString() {
        return "Limit{" +
               "inner=" + inner +
               ", limit=" + limit +
               '}';
    }
}
