/*
 * Runs once after the bean is constructed and creates the graph schema in three passes. First each
 * provider's own vertex type with its indexes, then a vertex type with its indexes for each
 * registered type for which the creator yields a definition. Last, for each persisted,
 * non-inferred edge of every registered type, an edge schema for each pair of vertex labels the
 * label cache holds for its source and target types. All changes go through the schema manager,
 * one call per vertex type, index and edge schema.
 */
package com.vallalor.datacat.commons.db;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;
import com.vallalor.datacat.commons.vertex.VertexSchemaCreator;

import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Creates (or brings up to date) the graph schema when the service starts: the vertex types of the
 * service's own stores, then a vertex type for each type of the providers' graph schemas and an
 * edge type for each of their persisted edges.
 */
@Component
public class GraphSchemaBootstrapper {
    private static final Logger LOGGER = LoggerFactory.getLogger(GraphSchemaBootstrapper.class);

    private final IGraphSchemaManager schemaManager;
    private final List<IVertexSchemaProvider> schemaProviders;
    private final DataCatTypeRegistry typeRegistry;
    private final VertexSchemaCreator vertexSchemaCreator;
    private final VertexLabelCache vertexLabelCache;

    public GraphSchemaBootstrapper(IGraphSchemaManager schemaManager,
                                   List<IVertexSchemaProvider> schemaProviders,
                                   DataCatTypeRegistry typeRegistry,
                                   VertexSchemaCreator vertexSchemaCreator,
                                   VertexLabelCache vertexLabelCache) {
        this.schemaManager = schemaManager;
        this.schemaProviders = schemaProviders;
        this.typeRegistry = typeRegistry;
        this.vertexSchemaCreator = vertexSchemaCreator;
        this.vertexLabelCache = vertexLabelCache;
    }

    @PostConstruct
    public void createSchema() {
        // Provider vertex types are created before any registry type.
        schemaProviders.forEach(provider -> createVertexType(provider.getVertexTypeDefinition()));
        for (DataCatTypeDefinition type : typeRegistry.getTypeDefinitions()) {
            IGraphSchemaManager.VertexTypeDefinition definition = vertexSchemaCreator.createVertexTypeDefinition(type);
            // The creator may return null for a type; that type gets no vertex type here, yet its
            // edges are still created in the next pass from the labels the cache gives.
            if (definition != null) {
                createVertexType(definition);
            }
        }
        // A second pass over the same registry, so edge schemas are only created after the vertex
        // types of the first pass.
        for (DataCatTypeDefinition type : typeRegistry.getTypeDefinitions()) {
            for (PhysicalEdgeDefinition edge : type.getAllPersistedEdgesSansInferred()) {
                LOGGER.info("Creating edge schema {} from {} to {}", edge.getEdgeLabel(),
                        edge.getPhysicalSourceType(), edge.getPhysicalTargetType());
                // between the vertex labels the types are kept under: an interface's implementations
                // (or the queryable interface that holds them)
                for (String from : vertexLabelCache.getVertexLabelInfo(edge.getPhysicalSourceType()).getLabels()) {
                    // Every source label is paired with every target label: a source type kept
                    // under two labels and a target under three give six edge schemas with the
                    // same edge label.
                    for (String to : vertexLabelCache.getVertexLabelInfo(edge.getPhysicalTargetType()).getLabels()) {
                        // The last argument is usePartialIndex, always false for these edges.
                        schemaManager.createEdgeSchema(edge.getEdgeLabel(), from, to, EdgeSchemaCreator.getEdgeProperties(edge), false);
                    }
                }
            }
        }
    }

    /**
     * The vertex schema is created before its indexes, each index in a separate call to the schema
     * manager.
     */
    private void createVertexType(IGraphSchemaManager.VertexTypeDefinition definition) {
        LOGGER.info("Creating vertex schema {}", definition.getVertexLabel());
        schemaManager.createVertexSchema(definition);
        definition.getIndexes().forEach(index -> schemaManager.createIndex(definition, index));
    }
}
