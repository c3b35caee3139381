/*
 * Rebuilds a query tree with the same shape but a new leaf type, putting the mapper's result,
 * possibly a whole subtree, in place of each leaf. Inner nodes are recreated through the Query
 * builder methods, so they pass the same constructor checks.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

import com.vallalor.datacomposition.queryresolution.api.traversal.QueryMapper;

import java.util.function.Function;

class LeafMapper<T extends Query<T>, U extends Query<U>> extends QueryMapper<T, Query<U>> {
    private final Function<T, Query<U>> mapper;

    public LeafMapper(final Function<T, Query<U>> mapper) {
        this.mapper = mapper;
    }

    @Override
    protected Query<U> mapJoin(Join<T> input) {
        final Query<U> left = map(input.getLeft());
        final Query<U> right = map(input.getRight());
        // The mapped right side is wrapped in a descriptor with the original conditions and
        // includes, then joined onto the mapped left side under the same type.
        return left.join(input.getType(), right.on(input.getConditions()).include(input.getIncludes()));
    }

    @Override
    protected Query<U> mapProject(Projection<T> input) {
        return map(input.getInner()).project(input.getColumns());
    }

    @Override
    protected Query<U> mapFilter(Filter<T> input) {
        return map(input.getInner()).filter(input.getExpression());
    }

    @Override
    protected Query<U> mapLimit(Limit<T> input) {
        return map(input.getInner()).limitTo(input.getLimit());
    }

    @Override
    protected Query<U> mapLeaf(T leaf) {
        return mapper.apply(leaf);
    }
}
