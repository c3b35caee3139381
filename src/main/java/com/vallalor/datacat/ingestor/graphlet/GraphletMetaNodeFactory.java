/*
 * Finds or creates the "_GraphletMetadata" vertex for a graphlet identifier and wraps it in a
 * GraphletMetaNode. Each wrapper is built with the injected registry, key factory and type filter
 * and the graph source's date-time converter. getOrCreate tries the lookup first and adds a vertex
 * only when the lookup finds none.
 */
package com.vallalor.datacat.ingestor.graphlet;

import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.graphlet.GraphletIdentifier;
import com.vallalor.datacat.commons.graphlet.GraphletMetaNode;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;

import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class GraphletMetaNodeFactory {
    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final IGraphSource graphSource;
    private final VertexKeyFactory vertexKeyFactory;
    private final VertexTypeFilter vertexTypeFilter;

    /**
     * Matches on the label plus the "_id" derived from the identifier and the identifier's
     * "_scope"; when several vertices match, the first in traversal order is used.
     */
    Optional<GraphletMetaNode> getExisting(
            GraphletIdentifier graphletId, MetricsContext metricsContext) {
        List<Vertex> result =
                graphSource
                        .getGraph()
                        .traversal()
                        .V()
                        .hasLabel("_GraphletMetadata")
                        .has("_id", GraphletMetaNode.createMetaNodeId(graphletId))
                        .has("_scope", graphletId.getScope())
                        .toList();

        return result.isEmpty()
                ? Optional.empty()
                : Optional.of(
                        new GraphletMetaNode(
                                this.dataCatTypeRegistry,
                                result.get(0),
                                graphletId,
                                this.vertexKeyFactory,
                                graphSource.getDateTimeConverter(),
                                metricsContext,
                                this.vertexTypeFilter));
    }

    GraphletMetaNode getOrCreate(GraphletIdentifier graphletId, MetricsContext metricsContext) {
        Optional<GraphletMetaNode> existing = this.getExisting(graphletId, metricsContext);
        // orElseGet defers create, so no vertex is added when a metadata vertex already exists.
        return existing.orElseGet(() -> this.create(graphletId, metricsContext));
    }

    private GraphletMetaNode create(GraphletIdentifier graphletId, MetricsContext metricsContext) {
        // The new vertex carries the same label, "_id" and "_scope" values that getExisting
        // matches on.
        Vertex idVertex =
                graphSource
                        .getGraph()
                        .addVertex(
                                T.label,
                                "_GraphletMetadata",
                                "_id",
                                GraphletMetaNode.createMetaNodeId(graphletId),
                                "_scope",
                                graphletId.getScope());
        return new GraphletMetaNode(
                this.dataCatTypeRegistry,
                idVertex,
                graphletId,
                this.vertexKeyFactory,
                graphSource.getDateTimeConverter(),
                metricsContext,
                this.vertexTypeFilter);
    }
}
