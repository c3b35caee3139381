/*
 * Narrows a Gremlin vertex traversal to the vertices of one named type, using the labels and
 * typename filters that VertexLabelCache holds for that type. It first restricts the traversal by
 * vertex label. It then restricts the _typename property only when the cache lists typename
 * filters, and when the empty-typename flag is set it also lets through vertices that have no
 * _typename at all. Implementing BiFunction lets callers pass it wherever a traversal-and-type
 * function is expected.
 */
package com.vallalor.datacat.commons.vertex;

import java.util.List;
import java.util.function.BiFunction;

import lombok.Getter;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.__;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Component
public class VertexTypeFilter implements BiFunction<GraphTraversal<Vertex, Vertex>, String, GraphTraversal<Vertex, Vertex>> {

    @Getter
    private final VertexLabelCache vertexLabelCache;

    public VertexTypeFilter(VertexLabelCache vertexLabelCache) {
        this.vertexLabelCache = vertexLabelCache;
    }

    @Override
    public GraphTraversal<Vertex, Vertex> apply(GraphTraversal<Vertex, Vertex> traversal, String typeName) {
        VertexLabelCache.VertexLabelInfo vertexLabelInfo = vertexLabelCache.getVertexLabelInfo(typeName);
        if (vertexLabelInfo == null) {
            throw new IllegalArgumentException("No vertex label info found for type " + typeName);
        }

        traversal.hasLabel(P.within(vertexLabelInfo.getLabels()));

        addTypeNameFilter(traversal, vertexLabelInfo);

        return traversal;
    }

    private void addTypeNameFilter(GraphTraversal<Vertex, Vertex> traversal, VertexLabelCache.VertexLabelInfo vertexLabelInfo) {
        final List<String> filters = vertexLabelInfo.getTypeNameFilters();

        // An empty filter list means the label restriction alone picks out the type.
        if (filters.isEmpty()) {
            return;
        }

        if (vertexLabelInfo.isHasEmptyTypeNameFilter()) {
            // Vertices lacking the _typename property also pass, together with those whose
            // typename is in the list.
            traversal.or(__.hasNot(VertexSchemaCreator.TYPENAME_COLUMN_NAME), __.has(VertexSchemaCreator.TYPENAME_COLUMN_NAME, P.within(filters)));
        } else {
            traversal.has(VertexSchemaCreator.TYPENAME_COLUMN_NAME, P.within(filters));
        }
    }
}
