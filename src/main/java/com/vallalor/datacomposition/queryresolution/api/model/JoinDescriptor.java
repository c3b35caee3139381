/*
 * Immutable holder for the right-hand side of a join: the subquery plus its conditions and
 * included aliases, later read by Query.join. Query.on creates it. on and include each return a
 * new descriptor with the extra entries and leave the original unchanged, so calls can be chained.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Alias;

import java.util.Arrays;
import java.util.Collection;

public final class JoinDescriptor<T> {
    public final T query;
    public final ImmutableList<Condition> conditions;
    public final ImmutableSet<Alias> includes;

    public JoinDescriptor(final T query, final Collection<Condition> on) {
        // Copying into an ImmutableList detaches it from the caller's collection and fails on null
        // elements; includes start empty.
        this(query, ImmutableList.copyOf(on), ImmutableSet.of());
    }

    private JoinDescriptor(final T query, final ImmutableList<Condition> conditions, final ImmutableSet<Alias> includes) {
        Preconditions.checkState(query != null);
        // At least one condition is required, and an empty collection throws
        // IllegalStateException.
        Preconditions.checkState(!conditions.isEmpty());
        this.query = query;
        this.conditions = conditions;
        this.includes = includes;
    }

    public JoinDescriptor<T> on(final Condition condition) {
        ImmutableList<Condition> newConditions =
        ImmutableList.<Condition>builder().addAll(conditions).add(condition).build();
        return new JoinDescriptor<>(query, newConditions, includes);
    }

    public JoinDescriptor<T> include(final Alias... aliases) {
        return include(Arrays.asList(aliases));
    }

    public JoinDescriptor<T> include(final Collection<Alias> aliases) {
        // Aliases already present are dropped and first-seen order is kept; for example, includes
        // {a} plus (a, b) gives {a, b}.
        ImmutableSet<Alias> newIncludes = ImmutableSet.<Alias>builder().addAll(includes).addAll(aliases).build();
        return new JoinDescriptor<>(query, conditions, newIncludes);
    }

    public T getQuery() {
        return query;
    }

    public ImmutableList<Condition> getConditions() {
        return conditions;
    }

    public ImmutableSet<Alias> getIncludes() {
        return includes;
    }
}
