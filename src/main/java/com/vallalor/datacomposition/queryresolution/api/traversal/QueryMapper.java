package com.vallalor.datacomposition.queryresolution.api.traversal;

import com.vallalor.datacomposition.queryresolution.api.model.Filter;
import com.vallalor.datacomposition.queryresolution.api.model.Join;
import com.vallalor.datacomposition.queryresolution.api.model.Limit;
import com.vallalor.datacomposition.queryresolution.api.model.Projection;
import com.vallalor.datacomposition.queryresolution.api.model.Query;

/**
 * Traverses down the query plan in a generic manner, mapping
 * each element to the right visitor call based on type.
 * @param <TIn> Input query type. For example a identifier for a datasource in a federated query plan.
 * @param <TOut> An arbitrary type.
 */
public abstract class QueryMapper<TIn extends Query<TIn>, TOut> {
    /**
     * Checks run in the order Join, Projection, Filter, Limit. Anything else goes to mapLeaf as a
     * TIn, and so does null, because instanceof is false for null. The method is final so
     * subclasses cannot change this dispatch.
     */
    public final TOut map(Query<TIn> input) {
        if (input instanceof Join) {
            return mapJoin((Join<TIn>) input);
        }
        if (input instanceof Projection) {
            return mapProject((Projection<TIn>) input);
        }
        if (input instanceof Filter) {
            return mapFilter((Filter<TIn>) input);
        }
        if (input instanceof Limit) {
            return mapLimit((Limit<TIn>) input);
        }
        return mapLeaf((TIn) input);
    }

    protected abstract TOut mapJoin(Join<TIn> join);

    protected abstract TOut mapLimit(Limit<TIn> limit);

    protected abstract TOut mapProject(Projection<TIn> projection);

    protected abstract TOut mapFilter(Filter<TIn> filter);

    protected abstract TOut mapLeaf(TIn leaf);
}
