package com.vallalor.datacat.query.graphql.datafetcher.interpreter;

import com.google.common.base.Strings;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;

import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
@Slf4j
public class AdjacentVerticesGraphQLQueryInterpreter {

    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final VertexTypeFilter vertexTypeFilter;

    /**
     * This method defines a traversal for a field based on an identity (parent).
     *
     * @param gremlinQuery the graph traversal contains everything prior to the field query.
     * @param parentType type of the parent vertex
     * @param parentId "_id" field of the parent vertex. Can be null, in which case no parent filter is added.
     * @param targetEdge field to query
     */
    public void queryForFieldBasedOnParent(final GraphTraversal<Vertex, Vertex> gremlinQuery,
                                           final String parentType,
                                           @Nullable final String parentId,
                                           final String targetEdge) {
        // The parent filter has to come first so the edge step below starts from the parent
        // vertex. With a null or empty id nothing is filtered, and the step walks from every
        // vertex already in the traversal.
        addParent(gremlinQuery, parentType, parentId);

        final PhysicalEdgeDefinition parentEdgeProperties = dataCatTypeRegistry.getEdgeDefinition(parentType, targetEdge);

        // Follows edges with the registry's label in its logical direction, so the field resolves
        // to the vertices on the other end of those edges.
        gremlinQuery.to(parentEdgeProperties.getLogicalEdgeDirection(), parentEdgeProperties.getEdgeLabel());
        final String edgeTargetTypeName = parentEdgeProperties.getLogicalTargetType();
        // Keeps only vertices of the edge's target type and drops any vertex that carries the
        // placeholder marker property.
        vertexTypeFilter.apply(gremlinQuery, edgeTargetTypeName)
                        .hasNot("_placeholderNodeCreatedAt");
        // Only edges flagged as having duplicates get the extra dedup step. Without it, a vertex
        // reached by several edges would be returned once per edge.
        if (parentEdgeProperties.isHasDuplicates()) {
            gremlinQuery.dedup();
        }
    }

    /**
     * This method defines a traversal from an identity (parent).
     *
     * @param gremlinQuery the graph traversal contains everything prior to the field query.
     * @param parentType type of the parent vertex
     * @param parentId "_id" field of the parent vertex. Can be null, in which case no parent filter is added.
     */
    public void identityBasedOnParent(final GraphTraversal<Vertex, Vertex> gremlinQuery,
                                      final String parentType,
                                      @Nullable final String parentId) {
        addParent(gremlinQuery, parentType, parentId);
    }

    /**
     * An empty parentId is handled like null: no filter is added and only a warning is logged.
     */
    protected void addParent(final GraphTraversal<Vertex, Vertex> gremlinQuery,
                             final String parentType,
                             @Nullable final String parentId) {
        if (!Strings.isNullOrEmpty(parentId)) {
            // Filter the traversal to only get the parent vertex.
            vertexTypeFilter.apply(gremlinQuery, parentType)
                            .has("_id", parentId);
        } else {
            LOGGER.warn("Query GraphQL adjacent vertices, parentID is null and cannot be used as filter");
        }
    }
}
