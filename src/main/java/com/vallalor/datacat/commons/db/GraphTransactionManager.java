/*
 * Static wrappers that run a Runnable or Callable through the graph source's own transaction
 * manager, with batch mode defaulting to false. Also checks whether a graph advertises transaction
 * support.
 */
package com.vallalor.datacat.commons.db;

import java.util.concurrent.Callable;

import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Graph;

/**
 * Utility class to handle common transactional operations that also check for transactions support
 */
@Slf4j
@Deprecated // please use graphSource.getTransactionManager()
public class GraphTransactionManager {
    public static void runWithTransactionHandling(IGraphSource graphSource, String method, Runnable runnable) {
        runWithTransactionHandling(graphSource, method, runnable, false);
    }

    /**
     * Every overload passes 1 as the last argument to run, so callers of these wrappers cannot
     * change it.
     */
    public static void runWithTransactionHandling(IGraphSource graphSource, String method, Runnable runnable, boolean batchMode) {
        graphSource.getTransactionManager().run(method, runnable, batchMode, 1);
    }

    public static <T> T runWithTransactionHandling(IGraphSource graphSource, String method, Callable<T> callable) {
        return runWithTransactionHandling(graphSource, method, callable, false);
    }

    public static <T> T runWithTransactionHandling(IGraphSource graphSource, String method, Callable<T> callable, boolean batchMode) {
        return graphSource.getTransactionManager().run(method, callable, batchMode, 1);
    }

    static boolean supportsTransactions(Graph graph)
    {
        Graph.Features features = graph.features();
        try {
            // The feature lookup can throw checked exceptions; they are rethrown unchecked so
            // callers need no throws clause.
            return features.supports(Graph.Features.GraphFeatures.class, Graph.Features.GraphFeatures.FEATURE_TRANSACTIONS);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
