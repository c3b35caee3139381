package com.vallalor.datacat.query.graphql.datafetcher;

import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.datacat.commons.db.GraphTransactionManager;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.query.graphql.QueryLimits;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.GraphQLError;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps a QueryDataFetcher so that each call is timed under the fetcher's class name plus the
 * field name, runs inside the graph transaction handling and is charged against the query's node
 * limits. get decides between running on the context's parallel executor and running inline.
 * getAux does the timing, the call and the limit bookkeeping, and attaches the limits' error to
 * the execution once the limit has been reached.
 */
public class InstrumentedDataFetcher implements DataFetcher {
    private static final Logger LOGGER = LoggerFactory.getLogger(InstrumentedDataFetcher.class);
    private static final String SIZE_METRIC = ".size";

    private final IGraphSource graphSource;
    private final QueryDataFetcher<?> dataFetcher;
    private final String fetcherName;

    public InstrumentedDataFetcher(
        IGraphSource graphSource,
        QueryDataFetcher<?> dataFetcher
    ) {
        // The fetcher's class name is read right away to build metric names, so a null fetcher is
        // rejected here.
        if (dataFetcher == null) {
            throw new IllegalArgumentException("dataFetcher cannot be null");
        }

        this.graphSource = graphSource;
        this.dataFetcher = dataFetcher;
        this.fetcherName = dataFetcher.getClass().getSimpleName();
    }

    @Override
    public Object get(DataFetchingEnvironment environment) {
        QueryServiceGraphQLContext context = environment.getContext();
        QueryLimits limits = context.getQueryLimits();
        Executor executor = context.getParallelExecutor();

        // Only fetchers that report a remote call go to the executor, and only when the context
        // supplies one; the result is then a CompletableFuture instead of the value.
        if (dataFetcher.makesRemoteCall(environment) && executor != null) {
            return CompletableFuture.supplyAsync(() -> getAux(environment, limits), executor);
        }

        return getAux(environment, limits);
    }

    public Object getAux(
        DataFetchingEnvironment environment,
        QueryLimits limits
    ) {
        String queryName = fetcherName + "." + environment.getFieldDefinition().getName();
        QueryServiceGraphQLContext context = environment.getContext();
        ISimpleMetricTimer timer =
            context.getMetricsContext().createAndStartMetricTimer(queryName);

        Object results;
        try {
            // When a fetcher that counts nodes has no budget left, its default value is returned
            // without opening a transaction or calling it.
            results =
                isLimitReached(limits)
                ? dataFetcher.defaultValue()
                : GraphTransactionManager.runWithTransactionHandling(
                    graphSource,
                    queryName,
                    () -> dataFetcher.get(environment)
                );
        } finally {
            // The timer ends even if the fetch throws.
            timer.end();
        }

        // A collection of 25 results costs 25 nodes and is sampled under the size metric; any
        // other result, null included, costs one.
        if (dataFetcher.countForNodes()) {
            if (results instanceof Collection) {
                int size = ((Collection) results).size();

                context.getMetricsContext().sample(queryName + SIZE_METRIC, size);
                limits.subtractRemainingNodes(size);
            } else {
                limits.decrementRemainingNodes();
            }
        }

        // This is checked after charging, so the fetch that uses up the budget still returns its
        // results, with the error attached alongside them.
        if (isLimitReached(limits)) {
            GraphQLError error = limits.getError();
            if (error != null) {
                environment.getExecutionContext().addError(error);
                LOGGER.info("Query limit reached: {}", error.getMessage());
                context.getMetricsContext().meter("datacat.query.queryLimitReached", 1L);
            }
        }

        return results;
    }

    /**
     * Fetchers that do not count nodes are never cut off by the limits.
     */
    private boolean isLimitReached(QueryLimits limits) {
        return limits.limitReached() && dataFetcher.countForNodes();
    }
}
