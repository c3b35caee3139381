/*
 * Query node selecting columns from its inner query; the protobuf converter splits them into
 * renames and calculated columns. The columns are copied into an ImmutableSet, so the node stays
 * immutable and equality ignores column order.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.vallalor.datacomposition.queryresolution.api.model.schema.ProjectableColumn;

import java.util.Collection;
import java.util.Objects;

public final class Projection<T extends Query<T>> implements Query<T> {
    private final Query<T> inner;
    private final ImmutableSet<ProjectableColumn> columns;

    public Projection(final Query<T> inner, final Collection<? extends ProjectableColumn> columns) {
        Preconditions.checkState(inner != null);
        Preconditions.checkState(columns != null);
        // The emptiness check runs on the caller's collection before copying. A collection holding
        // one column twice therefore passes and yields a one-element set.
        Preconditions.checkState(!columns.isEmpty());
        this.inner = inner;
        // ImmutableSet.copyOf drops duplicates, keeps first-seen order and fails on null elements.
        this.columns = ImmutableSet.copyOf(columns);
    }

    public Query<T> getInner() {
        return inner;
    }

    public ImmutableSet<ProjectableColumn> getColumns() {
        return columns;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Projection<?> that = (Projection<?>)o;
        return inner.equals(that.inner) && columns.equals(that.columns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(inner, columns);
    }

    @Override
    public String toString() {
        return "Projection{" +
               "inner=" + inner +
               ", columns=" + columns +
               '}';
    }
}
