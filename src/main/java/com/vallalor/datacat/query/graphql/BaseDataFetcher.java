/*
 * Runs a subclass's fetchData inside graph transaction handling, then times it, records metrics
 * and charges the result against the request's query limits. get reads the limits from the request
 * context. When makesRemoteCall is true and the context supplies a parallel executor, it runs
 * getAux on that executor and returns a CompletableFuture; otherwise it runs getAux inline and
 * returns the value itself. Subclasses supply fetchData and getQueryName. Every fetcher reading
 * the same context draws down that one limits object.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.db.GraphTransactionManager;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.query.graphql.datafetcher.QueryDataFetcher;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;
import com.elverel.instrumentation.Instrumentation;

import graphql.GraphQLError;
import graphql.schema.DataFetchingEnvironment;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for data fetchers that query the graph source.
 */
@SuppressWarnings("squid:S1185")
@Deprecated
public abstract class BaseDataFetcher<T> implements QueryDataFetcher {
    private static final Logger LOGGER = LoggerFactory.getLogger(BaseDataFetcher.class);

    /**
     * Suffixes appended to the per-field metric name: for example "items.owners" is sampled as
     * "items.owners.time" and "items.owners.size".
     */
    private static final String TIME_METRIC = ".time";
    private static final String SIZE_METRIC = ".size";

    protected final IGraphSource graphSource;

    BaseDataFetcher(IGraphSource graphSource) {
        this.graphSource = graphSource;
    }

    @Override
    public Object get(DataFetchingEnvironment environment) {
        final QueryServiceGraphQLContext context = environment.getContext();
        final QueryLimits limits = context.getQueryLimits();

        final Executor executor;
        // The executor is read inside the condition only after makesRemoteCall returns true, and a
        // null executor falls back to the synchronous path below.
        if (this.makesRemoteCall(environment) && (executor = context.getParallelExecutor()) != null) {
            return CompletableFuture.supplyAsync(() -> this.getAux(environment, limits), executor);
        }

        return this.getAux(environment, limits);
    }

    public T getAux(DataFetchingEnvironment environment, QueryLimits limits) {
        final long timeStart = System.currentTimeMillis();
        // The metric name joins the query name and the field name, so query "items" and field
        // "owners" give "items.owners"; the transaction below is named with the query name alone.
        final String queryName = getQueryName() + "." + environment.getFieldDefinition().getName();
        LOGGER.debug("began fetching data for " + queryName);
        final T results = GraphTransactionManager.runWithTransactionHandling(
                graphSource,
                getQueryName(),
                () -> fetchData(environment, limits));

        final long timeEnd = System.currentTimeMillis();
        final long duration = timeEnd - timeStart;
        LOGGER.debug("finished fetching data for {} in {} ms", queryName, duration);

        // A collection charges one node per element, so a 25-element list subtracts 25; any other
        // result, null included, counts as a single node.
        if (results instanceof Collection) {
            final int size = ((Collection) results).size();
            LOGGER.debug("fetched {} records for {}", size, queryName);
            Instrumentation.sample(queryName + SIZE_METRIC, size);
            limits.subtractRemainingNodes(size);
        } else {
            limits.decrementRemainingNodes();
        }

        Instrumentation.sample(queryName + TIME_METRIC, duration);

        // If we reached the max number of entries allowed we will add an error to the execution context
        if (limits.limitReached()) {
            final GraphQLError error = limits.getError();
            // A reached limit with no error object is neither reported nor metered; only a
            // non-null error is added to the execution context.
            if (error != null) {
                environment.getExecutionContext().addError(error);
                Instrumentation.meter("datacat.query.queryLimitReached");
                LOGGER.info("Query limit reached: {}", error.getMessage());
            }
        }

        return results;
    }

    protected abstract T fetchData(DataFetchingEnvironment environment, QueryLimits queryLimits);

    protected abstract String getQueryName();

    @Override
    public boolean makesRemoteCall(final DataFetchingEnvironment env) {
        // Defaults to true, so subclasses run asynchronously whenever the context offers an
        // executor.
        return true;
    }
}
