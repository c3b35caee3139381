/*
 * Counts all vertices of a source's graph, running the traversal through the source's transaction
 * manager.
 */
package com.vallalor.datacat.commons.db;

import org.apache.tinkerpop.gremlin.structure.Graph;

public final class GraphUtils {
    public static long vertexCount(IGraphSource graphSource)
    {
        // Counts every vertex inside a transaction.
        return graphSource.getTransactionManager().run("GraphUtils.vertexCount", () -> {
            Graph g = graphSource.getGraph();
            // next() returns the single count the traversal emits, 0 for an empty graph.
            return g.traversal().V().count().next();
        });
    }
}
