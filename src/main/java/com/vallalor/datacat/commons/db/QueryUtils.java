/*
 * Static Gremlin query helpers that find vertices by a type filter plus `_id` and `_scope`
 * properties, count outgoing neighbours per edge label, and find or test edges between two keyed
 * vertices. Most lookups funnel into the private getVertexQuery that takes a traversal: it is
 * applied either to a fresh `V()` traversal from the graph or mid-traversal after stepping onto an
 * edge's target. VertexKey overloads only unpack type, id and scope.
 */
package com.vallalor.datacat.commons.db;

import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.elverel.instrumentation.Instrumented;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class QueryUtils {

    public static Optional<Vertex> getVertex(Graph g, VertexTypeFilter vertexTypeFilter, VertexKey vertexKey) {
        return QueryUtils.getVertex(g, vertexTypeFilter, vertexKey.getType(), vertexKey.getId(), vertexKey.getScope());
    }

    /**
     * Tombstoned Nodes beware - must filter accordingly.
     */
    @Instrumented("microservice.datacat.commons.db.VertexLabeler.getVertex")
    public static Optional<Vertex> getVertex(Graph g, VertexTypeFilter vertexTypeFilter, String contentType, String contentId, String scope) {
        final GraphTraversal<Vertex, Vertex> query = getVertexQuery(g, vertexTypeFilter, contentType, contentId, scope);
        final List<Vertex> results = query.toList();
        // When several vertices match, the first in the list the graph returns is used; this code
        // does not fix which one that is.
        return results.isEmpty() ? Optional.empty() : Optional.of(results.get(0));
    }

    public static Map<Object, Long> getEdgeCounts(Graph g, VertexTypeFilter vertexTypeFilter, VertexKey vertexKey, Collection<String> sortableEdges) {
        Map<Object, Long> edgeCounts = new HashMap<>();
        // A fresh traversal is built for each label, since a Gremlin traversal can be iterated
        // only once. An empty label collection gives an empty map.
        sortableEdges.forEach((sortableEdge) -> {
            GraphTraversal<Vertex, Vertex> vertexTraversal = getVertexQuery(g, vertexTypeFilter, vertexKey.getType(), vertexKey.getId(), vertexKey.getScope());
            // dedup makes two parallel edges to the same target count once. hasNot drops any
            // target carrying the tombstone property, whatever its value. For labels "a" and "b",
            // the map gets two entries of such distinct counts.
            Long count = vertexTraversal.out(sortableEdge).hasNot("_isTombstonedNode").dedup().count().next();
            edgeCounts.put(sortableEdge, count);
        });
        return edgeCounts;
    }


    public static GraphTraversal<Vertex, Vertex> getVertexQuery(Graph g, VertexTypeFilter vertexTypeFilter, VertexKey vertexKey) {
        return getVertexQuery(g, vertexTypeFilter, vertexKey.getType(), vertexKey.getId(), vertexKey.getScope());
    }

    private static GraphTraversal<Vertex, Vertex> getVertexQuery(Graph g, VertexTypeFilter vertexTypeFilter, String contentType, String contentId, String scope) {
        // Begins with all vertices; the appended steps narrow them down.
        GraphTraversal<Vertex, Vertex> query = g.traversal().V();
        query = getVertexQuery(query, vertexTypeFilter, contentType, contentId, scope);
        return query;
    }

    public static GraphTraversal<Vertex, Vertex> getVertexQuery(GraphTraversal existingTraversal, VertexTypeFilter vertexTypeFilter, VertexKey vertexKey) {
        return getVertexQuery(existingTraversal, vertexTypeFilter, vertexKey.getType(), vertexKey.getId(), vertexKey.getScope());
    }

    public static List<Edge> getExistingEdges(Graph g, VertexTypeFilter vertexTypeFilter, VertexKey from, VertexKey to, String edgeLabel) {
        return getExistingEdges(g, vertexTypeFilter, from, to, edgeLabel, Collections.emptyMap());
    }

    public static List<Edge> getExistingEdges(Graph g, VertexTypeFilter vertexTypeFilter, VertexKey from, VertexKey to, String edgeLabel, Map<String, Object> edgeFilters) {
        return getExistingEdgesTraversal(g, vertexTypeFilter, from, to, edgeLabel, edgeFilters).toList();
    }

    public static boolean edgeExists(Graph g, VertexTypeFilter vertexTypeFilter, VertexKey from, VertexKey to, String edgeLabel) {
        GraphTraversal<Vertex, Edge> edgeTraversal = getExistingEdgesTraversal(g, vertexTypeFilter, from, to, edgeLabel, Collections.emptyMap());
        // Limit our traversal. We don't need it all!
        edgeTraversal.limit(1L);
        // True when at least one edge with this label leads from a vertex matching `from` to one
        // matching `to`.
        return edgeTraversal.hasNext();
    }

    public static GraphTraversal<Vertex, Edge> getExistingEdgesTraversal(Graph g, VertexTypeFilter vertexTypeFilter, VertexKey from, VertexKey to, String edgeLabel, Map<String, Object> edgeFilters) {
        // Moves from every vertex matching `from` to its outgoing edges with this label.
        GraphTraversal toe = getVertexQuery(g, vertexTypeFilter, from)
                .toE(Direction.OUT, edgeLabel);


        // narrow down the edges with properties.
        for (Map.Entry<String, Object> filter : edgeFilters.entrySet()) {
            // has appends to the traversal in place, so the return value need not be kept. Each
            // filter is an extra AND condition, and an empty map adds none.
            toe.has(filter.getKey(), filter.getValue());
        }


        // Label the matching edges, step to their target vertex, keep only those matching the "to" key,
        // then return the labelled edges.
        GraphTraversal<Vertex, Edge> edgeTraversal = toe
                .as("e")
                .inV();
        // A candidate edge survives only if its target passes the same type, `_id` and `_scope`
        // checks as `to`. select then yields that edge rather than the target vertex.
        edgeTraversal = getVertexQuery(edgeTraversal, vertexTypeFilter, to).select("e");

        return edgeTraversal;
    }

    private static GraphTraversal<Vertex, Vertex> getVertexQuery(GraphTraversal<Vertex, Vertex> existingTraversal, VertexTypeFilter vertexTypeFilter, String contentType, String contentId, String scope) {
        // The type constraint comes first, then exact matches on both `_id` and `_scope`.
        return vertexTypeFilter.apply(existingTraversal, contentType)
                .has("_id", contentId)
                .has("_scope", scope);
    }

    @Instrumented("microservice.datacat.commons.db.VertexLabeler.getVertices")
    public static List<Vertex> getVertices(Graph g, VertexTypeFilter vertexTypeFilter, String contentType, Collection<String> contentIds, String scope) {
        final GraphTraversal<Vertex, Vertex> query = g.traversal().V();
        // P.within keeps vertices whose `_id` equals any listed id, so an empty collection matches
        // nothing.
        vertexTypeFilter.apply(query, contentType).has("_scope", scope).has("_id", P.within(contentIds));

        return query.toList();
    }

    @Instrumented("microservice.datacat.commons.db.QueryUtils.edgeExists")
    public static boolean edgeExists(Vertex from, Vertex to, String... edgeLabels) {
        // Starts again from the from-vertex's id in its own graph and follows outgoing edges with
        // any of the given labels. Unlike the keyed edgeExists, it checks neither scope nor type,
        // only the target's id.
        return from.graph().traversal().V(from.id()).out(edgeLabels).hasId(to.id()).hasNext();
    }

}
