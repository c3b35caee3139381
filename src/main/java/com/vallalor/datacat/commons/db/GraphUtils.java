package com.vallalor.datacat.commons.db;

import org.apache.tinkerpop.gremlin.structure.Graph;

public final class GraphUtils {
    public static long vertexCount(IGraphSource graphSource)
    {
        // Counts every vertex inside a transaction. The cast relies on count() yielding a Long.
        return graphSource.getTransactionManager().run("GraphUtils.vertexCount", () -> {
            Graph g = graphSource.getGraph();
            return (Long) g.traversal().V().count().next();
        });
    }
}
