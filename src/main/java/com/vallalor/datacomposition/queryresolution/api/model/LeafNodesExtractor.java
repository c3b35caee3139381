/*
 * Collects the leaves of a query tree in left-to-right order. It passes straight through
 * projections, filters and limits, and concatenates both sides of each join; repeated leaves are
 * kept.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

import com.google.common.collect.Iterables;
import com.vallalor.datacomposition.queryresolution.api.traversal.QueryMapper;

import java.util.Collections;

final class LeafNodesExtractor<T extends Query<T>> extends QueryMapper<T, Iterable<T>> {
    /**
     * One shared instance serves every type T because the extractor holds no state, and
     * getInstance only casts it.
     */
    private static final LeafNodesExtractor<?> instance = new LeafNodesExtractor<>();

    private LeafNodesExtractor() {
    }

    public static <T extends Query<T>> LeafNodesExtractor<T> getInstance() {
        return (LeafNodesExtractor<T>)instance;
    }


    @Override
    protected Iterable<T> mapJoin(Join<T> input) {
        // Iterables.concat returns a view over the two child results rather than copying them.
        return Iterables.concat(map(input.getLeft()), map(input.getRight()));
    }

    @Override
    protected Iterable<T> mapProject(Projection<T> input) {
        return map(input.getInner());
    }

    @Override
    protected Iterable<T> mapFilter(Filter<T> input) {
        return map(input.getInner());
    }

    @Override
    protected Iterable<T> mapLimit(Limit<T> input) {
        return map(input.getInner());
    }

    @Override
    protected Iterable<T> mapLeaf(T leaf) {
        return Collections.singleton(leaf);
    }

}
