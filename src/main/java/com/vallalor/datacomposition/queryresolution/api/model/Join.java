/*
 * Immutable query node combining a left and a right subquery under a join type, a non-empty list
 * of join conditions and a set of aliases to include. Query.join builds it from a JoinDescriptor.
 * Equality and hashing cover both subtrees and the other three fields, so swapping left and right
 * gives a different Join.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Alias;

import java.util.Objects;

public final class Join<T extends Query<T>> implements Query<T> {
    /**
     * Left is the query join was called on, and right is the descriptor's query.
     */
    private final Query<T> left;
    private final Query<T> right;
    private final JoinType type;
    private final ImmutableList<Condition> conditions;
    private final ImmutableSet<Alias> includes;


    public Join(final Query<T> left, final Query<T> right,
                final JoinType type, final ImmutableList<Condition> conditions,
                final ImmutableSet<Alias> includes) {
        // Each failed check throws IllegalStateException. Conditions must hold at least one entry,
        // while includes may be empty.
        Preconditions.checkState(left != null);
        Preconditions.checkState(right != null);
        Preconditions.checkState(type != null);
        Preconditions.checkState(conditions != null);
        Preconditions.checkState(!conditions.isEmpty());
        Preconditions.checkState(includes != null);
        this.left = left;
        this.right = right;
        this.type = type;
        this.conditions = conditions;
        this.includes = includes;
    }

    public Query<T> getLeft() {
        return left;
    }

    public Query<T> getRight() {
        return right;
    }

    public JoinType getType() {
        return type;
    }

    public ImmutableList<Condition> getConditions() {
        return conditions;
    }

    public ImmutableSet<Alias> getIncludes() {
        return includes;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Join<?> join = (Join<?>)o;
        // Conditions compare in list order and includes as a set; type uses == because JoinType is
        // an enum.
        return left.equals(join.left) && right.equals(join.right) && type == join.type
               && conditions.equals(join.conditions) && includes.equals(join.includes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(left, right, type, conditions, includes);
    }

    @Override
    public String toString() {
        return "Join{" + "left=" + left + ", right=" + right + ", type=" + type + ", conditions=" + conditions + ", includes="
               + includes + '}';
    }
}
