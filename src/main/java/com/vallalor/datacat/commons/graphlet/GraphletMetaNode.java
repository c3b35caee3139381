package com.vallalor.datacat.commons.graphlet;

import com.google.common.collect.ImmutableSet;
import com.google.gson.reflect.TypeToken;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.db.EdgeTypeDefinition;
import com.vallalor.datacat.commons.db.IGraphDateTimeConverter;
import com.vallalor.datacat.commons.db.IGraphSchemaManager;
import com.vallalor.datacat.commons.db.IVertexSchemaProvider;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.commons.vertex.VertexUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.ParametersAreNonnullByDefault;

import lombok.Getter;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/** A class wrapper for the metadata node of a graphlet.
 *  Graphlet metadata nodes contain data for graphlets, such as a serialized set
 *  of all edge keys to and from vertices in the graphlet. They are also
 *  responsible for linking to their constituent data vertices.
 */
@ParametersAreNonnullByDefault
public final class GraphletMetaNode {
    private static final Logger LOGGER = LoggerFactory.getLogger(GraphletMetaNode.class);
    public static final String METADATA_NODE_LABEL = "_GraphletMetadata";
    private static final String PROVIDES_EDGE_LABEL = "_Provides";
    private static final String PLACEHOLDER_EDGE_LABEL = "_Placeholder";
    public static final String EDGE_KEYS_PROPERTY_NAME = "edgeKeys";

    /** A set of edge labels that connect a graphlet meta node to a graphlet node.
     *  These are used to ensure an edge does not exist in queries. */
    private static final String[] META_EDGE_LABELS = {PLACEHOLDER_EDGE_LABEL, PROVIDES_EDGE_LABEL};
    /**
     * Immutable, so callers of this public set cannot change which labels count as meta edges.
     */
    public static final Set<String> META_EDGE_LABEL_SET =  ImmutableSet.copyOf(META_EDGE_LABELS);

    /** The vertex wrapped by this class */
    @Getter
    private final Vertex metadataVertex;

    /**
     * The TypeToken keeps the EdgeKey element type through deserialization; a raw Set type would
     * lose it.
     */
    private static final Type EDGE_KEY_SET_TYPE = new TypeToken<Set<EdgeKey>>(){}.getType();

    @Getter
    private final MetricsContext metricsContext;

    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final GraphletIdentifier graphletId;
    private final VertexKeyFactory vertexKeyFactory;
    private final IGraphDateTimeConverter graphDateTimeConverter;
    private final VertexTypeFilter vertexTypeFilter;

    public static EdgeTypeDefinition getProvidesEdgeTypeDefinition(String inVertexLabel) {
        return EdgeTypeDefinition.builder().label(PROVIDES_EDGE_LABEL)
                .outVertexLabel(METADATA_NODE_LABEL)
                .inVertexLabel(inVertexLabel)
                .usePartialIndex(true)
                .build();
    }

    /**
     * Removes all incoming placeholder edges of the given data vertex,
     * whichever metadata node they come from.
     **/
    public static void removePlaceholderEdgesFromAllMetadataNodesForVertex(Vertex dataVertex) {
        // Removes placeholder edges from every metadata node, not just this one; provides edges
        // are left in place.
        Iterator<Edge> edges = dataVertex.edges(Direction.IN, PLACEHOLDER_EDGE_LABEL);
        while(edges.hasNext()) {
            Edge edge = edges.next();
            edge.remove();
        }
    }

    /**
     * Add an edge connecting this metanode to a data vertex
     *
     * @param dataVertex the vertex with which to create an edge
     * @param checkForExistingMetaEdge whether we need to first check for an existing meta edge
     *                                 to the data vertex.
     */
    public void addMetaEdge(Vertex dataVertex, boolean checkForExistingMetaEdge) {
        // The check covers both meta labels, so a vertex already linked by either gets no second
        // edge. Skipping the check adds an edge unconditionally.
        if (checkForExistingMetaEdge && QueryUtils.edgeExists(metadataVertex, dataVertex, META_EDGE_LABELS)) {
            return;
        }

        // Only the presence of this property matters, not its value.
        boolean isPlaceholder = dataVertex.property("_placeholderNodeCreatedAt").isPresent();
        String edgeLabel = isPlaceholder ? PLACEHOLDER_EDGE_LABEL : PROVIDES_EDGE_LABEL;

        metadataVertex.addEdge(edgeLabel, dataVertex);
    }

    /**
     * Remove the edge connecting this meta node to the given data vertex, if one exists.
     * @param dataVertex the data vertex to which to remove connection
     * @return true if an edge was found and removed
     */
    public boolean removeMetaEdge(Vertex dataVertex) {
        // Only the first edge from this meta node is removed; any further one with the other label
        // stays.
        Iterator<Edge> metaEdges = dataVertex.edges(Direction.IN, META_EDGE_LABELS);
        while (metaEdges.hasNext()) {
            Edge metaEdge = metaEdges.next();
            if (metaEdge.outVertex().equals(metadataVertex)) {
                metaEdge.remove();
                return true;
            }
        }

        return false;
    }

    public void removeGraphlet(RemoveGraphletListener listener) {
        // Collected before removal, because the data vertices are found through this node's meta
        // edges, which go with the vertex.
        Map<VertexKey, Vertex> dataVertexMap = getDataVertexMap();

        metadataVertex.remove();
        for (Vertex dataVertex : dataVertexMap.values()) {
            ISimpleMetricTimer timer = this.metricsContext.createAndStartMetricTimer("removeGraphlet.removeNode");
            // Every call gets the full map, so edges between this graphlet's vertices never count
            // as external, including ones removed earlier in this loop.
            removeNode(dataVertex, dataVertexMap, Optional.of(listener));
            timer.end();
        }
    }

    /**
     * Attempt to remove a vertex. Remove the vertex if and only if  no other graphlets
     * provide that vertex. If the vertex is referenced by another vertex not in the graphlet,
     * it will not be deleted, but a tombstone will be set.
     * @param vertex the vertex to remove
     * @param dataVertexMap a map of all the data vertices in the graphlet to determine if
     *                      any incoming edges are "external"
     * @param listener Optional listener that is notified before a vertex is handled for removal
     */
    public void removeNode(Vertex vertex, Map<VertexKey, Vertex> dataVertexMap, Optional<RemoveGraphletListener> listener) {
        ISimpleMetricTimer timer = metricsContext.createAndStartMetricTimer("GraphletMetaNode.removeNode");
        try {
            // If data vertex we're trying to remove is provided by another graphlet, it won't be deleted. Continue.
            if (isProvidedByAnotherGraphlet(vertex)) {
                return;
            }

            //Allow listeners to perform some actions before we remove the vertex
            listener.ifPresent((x -> x.preRemove(vertex)));

            // If this graphlet is the only one providing the data vertex, we can delete the vertex.
            // BUT is it referenced externally (and if so should be set as a tombstone)

            boolean isReferencedExternally = isNodeReferencedExternally(vertex, dataVertexMap);

            if (isReferencedExternally) {
                // Something outside this graphlet is referencing this vertex, so we will only "tombstone" it for now
                ISimpleMetricTimer makeTombstoneTimer = metricsContext.createAndStartMetricTimer("removeNode.makeTombstone");
                VertexUtils.makeTombstone(vertex, graphDateTimeConverter);
                makeTombstoneTimer.end();
            } else {
                LOGGER.info("Removing data vertex " + VertexUtils.prettyPrint(vertex) + " because it is no longer provided by any graphlet");
                vertex.remove();
            }
        } finally {
            timer.end();
        }
    }

    public void updateEdgeKeySet(Set<EdgeKey> edgeKeySet, GraphPropertyHandler graphPropertyHandler) {
        metadataVertex.property(EDGE_KEYS_PROPERTY_NAME, graphPropertyHandler.serializeSet(edgeKeySet));
    }

    public Set<EdgeKey> getDataEdgeKeySet(GraphPropertyHandler graphPropertyHandler) {
        return graphPropertyHandler.deserializeSetFromProperty(
                metadataVertex.property(EDGE_KEYS_PROPERTY_NAME),
                EDGE_KEY_SET_TYPE);
    }

    public Iterator<Edge> getProvidesMetaEdges() {
        return metadataVertex.edges(Direction.OUT, PROVIDES_EDGE_LABEL);
    }

    public Iterator<Edge> getPlaceholderMetaEdges() {
        return metadataVertex.edges(Direction.OUT, PLACEHOLDER_EDGE_LABEL);
    }

    /**
     * Get the data vertices to which this meta node points
     *
     * @return mapping of each key of constituent vertices to data vertices in the same graphlet
     */
    public Map<VertexKey, Vertex> getDataVertexMap() {
        Map<VertexKey, Vertex> providedDataVertex = new HashMap<>();
        // Targets of both provides and placeholder edges are included; vertices with the same key
        // keep only the last one seen.
        metadataVertex.graph().traversal().V(metadataVertex).out(META_EDGE_LABELS).forEachRemaining((Vertex v) -> {
            providedDataVertex.put(vertexKeyFactory.create(v), v);
        });

        return providedDataVertex;
    }

    public String getScope() {
        return graphletId.getScope();
    }

    /**
     * Does any other graphlet provide the given data vertex?
     *
     * @param dataVertex the data vertex to check
     * @return true if the data vertex is provided by another graphlet
     */
    private boolean isProvidedByAnotherGraphlet(Vertex dataVertex) {
        // This graphlet's own meta node is excluded by its id, built with createMetaNodeId.
        GraphTraversal<Vertex, Vertex> traversal =
                QueryUtils.getVertexQuery(metadataVertex.graph(), vertexTypeFilter, vertexKeyFactory.create(dataVertex))
                        .inE(PROVIDES_EDGE_LABEL)
                        .outV()
                        .has("_id", P.neq(createMetaNodeId(graphletId)))
                        .limit(1); // optimization so we don't need check all meta nodes
        return traversal.hasNext();
    }

    /**
     * Does anything outside this graphlet reference this node?
     * @param vertex the vertex to check
     * @param dataVertexMap all data vertices of this graphlet
     * @return true if a referential incoming edge of vertex comes from a vertex outside this graphlet
     */
    private boolean isNodeReferencedExternally(Vertex vertex, Map<VertexKey, Vertex> dataVertexMap) {
        ISimpleMetricTimer timer = metricsContext.createAndStartMetricTimer("GraphletMetaNode.isNodeReferencedExternally");
        try {
            // Find all incoming edges
            List<Edge> incomingEdges = metadataVertex.graph().traversal()
                    .V(vertex.id())
                            .inE()
                            .toList();

            for (Edge e : incomingEdges) {
                Vertex referencingVertex = e.outVertex(); // what is referring to our vertex
                // is our referencer external (key not in the supplied data map)
                VertexKey referencingVertexKey = vertexKeyFactory.create(referencingVertex);
                String referencingVertexTypename = vertexKeyFactory.getVertexLabeler().getTypenameFromVertex(referencingVertex);
                DataCatTypeDefinition typeDefinition = dataCatTypeRegistry.getTypeDefinition(referencingVertexTypename);
                boolean isExternalVertex = !dataVertexMap.containsKey(referencingVertexKey);
                if (null != typeDefinition && isExternalVertex && typeDefinition.isEdgeReferential(e.label())) {
                    return true;
                }
            }
            return false;
        } finally {
            timer.end();
        }

    }

    @Override
    public String  toString() {
        return(String.format("Scope: %s, Type: %s, ID: %s", graphletId.getScope(), graphletId.getContentType(), graphletId.getId()));
    }

    /**
     * Id and content type joined by one space, e.g. id "42" and type "t" give "42 t".
     */
    public static String createMetaNodeId(GraphletIdentifier id) {
        return id.getId() + " " + id.getContentType();
    }

    /**
     * Shortcut to create the vertex key of a placeholder vertex from the
     * graphlet meta node id and the parent's id.
     * @param id The graphlet of the meta node that the placeholder is contained within
     * @param nodeId The id of the parent node to which the placeholder corresponds
     * @return The key of that placeholder
     */
    public static String createPlaceholderVertexKey(GraphletIdentifier id, String nodeId) {
        return createMetaNodeId(id) + " " + nodeId;
    }

    public GraphletMetaNode(DataCatTypeRegistry dataCatTypeRegistry, Vertex metadataVertex,
                            GraphletIdentifier graphletId, VertexKeyFactory vertexKeyFactory,
                            IGraphDateTimeConverter graphDateTimeConverter,
                            MetricsContext metricsContext,
                            VertexTypeFilter vertexTypeFilter) {
        this.dataCatTypeRegistry = dataCatTypeRegistry;
        this.metadataVertex = metadataVertex;
        this.graphletId = graphletId;
        this.vertexKeyFactory = vertexKeyFactory;
        this.graphDateTimeConverter = graphDateTimeConverter;
        this.metricsContext = metricsContext;
        this.vertexTypeFilter = vertexTypeFilter;

    }

    @Component
    public final static class GraphletMetaNodeSchemaProvider implements IVertexSchemaProvider {

        @Override
        public IGraphSchemaManager.VertexTypeDefinition getVertexTypeDefinition() {

            IGraphSchemaManager.VertexTypeDefinition vertexTypeDefinition =
                    new IGraphSchemaManager.VertexTypeDefinition(METADATA_NODE_LABEL);

            vertexTypeDefinition.addDefaultIdColumn(true);

            // The serialized edge key set is stored in this blob column.
            vertexTypeDefinition.addColumn(EDGE_KEYS_PROPERTY_NAME, IGraphSchemaManager.ColumnType.BLOB);

            return vertexTypeDefinition;
        }
    }
}
