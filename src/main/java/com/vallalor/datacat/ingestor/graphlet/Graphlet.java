/*
 * Builds an in-memory index of one graphlet from a stream of responses, with nodes keyed by
 * VertexKey and edges keyed by EdgeKey, both filled by GraphletTraverser in the constructor. Once
 * every node and edge has been read, each edge is validated against the type registry. After that,
 * edge targets that are missing from the graphlet, or that already carry the placeholder property,
 * get placeholder vertex keys and, when missing, synthetic placeholder nodes. Content type counts
 * and edge type counts are reported to the metrics context. A tombstone has all maps null, so only
 * getId, getGraphletId and isTombstone work on it; the other accessors throw NullPointerException.
 */
package com.vallalor.datacat.ingestor.graphlet;

import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.graphlet.EdgeKey;
import com.vallalor.datacat.commons.graphlet.GraphletIdentifier;
import com.vallalor.datacat.commons.graphlet.GraphletMetaNode;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.RelationshipType;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.ContentNodeKey;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.Properties;
import com.vallalor.datacat.graphletprovider.v2.Value;
import com.vallalor.datacat.grpcGraphlet.GraphletTraverser;
import com.vallalor.datacat.grpcGraphlet.ProtobufHelpersKt;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * An immutable wrapper around a Graphlet Response. Clients can query the known nodes and edges without having to
 * parse the graphlet response themselves.
 */
@Slf4j
public class Graphlet {

    /**
     * Arguments in order: the missing node id, then the edge text from edgeToString.
     */
    static final String NONEXISTENT_NODE_ERROR_MESSAGE = "No node with id [%s] referenced by %s";
    /**
     * Arguments in order: edge label, source type, required target type, actual target type.
     */
    static final String INVALID_NODE_TYPE_ERROR_MESSAGE =
            "Edge with label [%s] on type [%s] requires type [%s], " + "but got type [%s]";

    @Getter
    private final GraphletIdentifier graphletId;
    /**
     * After construction this also holds the placeholder nodes made for missing edge targets,
     * under their real keys.
     */
    private final Map<VertexKey, ContentNode> keyToNodeMap;
    /**
     * Edges of a graphlet can point at nodes that are not part of it. For such a target a placeholder node is
     * created that only carries the key and a creation timestamp, and edges to placeholder targets are attached
     * to a separate placeholder vertex key.
     * Fields here:
     * - placeholderKeyToNodeMap: mapping from a placeholder vertex key to the node it stands for.
     * - keyToPlaceholderKey: mapping from a vertex key to its placeholder vertex key.
     * - edgesToPlaceholderVertex: mapping from a placeholder vertex key to the edges pointing at it.
     */
    private final Map<VertexKey, ContentNode> placeholderKeyToNodeMap;
    private final Map<VertexKey, VertexKey> keyToPlaceholderKey;
    /**
     * A later edge with an equal EdgeKey replaces the earlier one, so duplicate edges in the
     * stream collapse to one.
     */
    private final Map<EdgeKey, Edge> keyToEdgeMap;
    /**
     * HashMultimap, so the same EdgeKey is stored once per placeholder key, however many times it
     * is added.
     */
    private final Multimap<VertexKey, EdgeKey> edgesToPlaceholderVertex;
    private final VertexKeyFactory vertexKeyFactory;

    /**
     * A tombstone marks a graphlet with no content; isTombstone reports it because keyToNodeMap is
     * null.
     */
    public static Graphlet createTombstone(GraphletIdentifier graphletId) {
        return new Graphlet(graphletId);
    }

    private Graphlet(GraphletIdentifier graphletId) {
        this.graphletId = graphletId;
        this.keyToNodeMap = null;
        this.placeholderKeyToNodeMap = null;
        this.keyToPlaceholderKey = null;
        this.keyToEdgeMap = null;
        this.vertexKeyFactory = null;
        this.edgesToPlaceholderVertex = null;
    }

    /**
     * Throws IllegalArgumentException when a node's type is not in the registry or an edge fails
     * validateEdge.
     */
    public Graphlet(final GraphletIdentifier graphletId,
                    final Iterator<GetGraphletResponse> getGraphletResponseIterator,
                    final DataCatTypeRegistry typeRegistry,
                    final VertexKeyFactory vertexKeyFactory,
                    final MetricsContext metricsContext) {

        this.graphletId = graphletId;
        this.keyToNodeMap = new HashMap<>();
        this.placeholderKeyToNodeMap = new HashMap<>();
        this.keyToPlaceholderKey = new HashMap<>();
        this.keyToEdgeMap = new HashMap<>();
        this.edgesToPlaceholderVertex = HashMultimap.create();
        this.vertexKeyFactory = vertexKeyFactory;

        GraphletTraverser graphletTraverser = new GraphletTraverser(getGraphletResponseIterator);

        final Map<String, Integer> contentTypeCounts = new HashMap<>();
        graphletTraverser.visit(node -> {
                    ContentNodeKey nodeKey = node.getKey();
                    // An invalid key is only logged; the node is still validated, counted and
                    // stored.
                    if (isContentKeyInvalid(nodeKey)) {
                        log.warn("Attempted to persist node with null id or type {}", node);
                    }
                    validateContentNode(node, typeRegistry);
                    // Counts nodes per type: two nodes of type A give {A: 2}.
                    contentTypeCounts.compute(nodeKey.getType(), (contentType, curr) ->
                            curr == null ? 1 : curr + 1);

                    // A later node with an equal VertexKey replaces the earlier one.
                    keyToNodeMap.put(vertexKeyFactory.create(nodeKey, graphletId.getScope()), node);
                    return null;
                },
                edge -> {
                    keyToEdgeMap.put(
                            new EdgeKey(vertexKeyFactory, edge, graphletId.getScope()),
                            edge);
                    return null;
                });

        final Map<String, Integer> edgeCounts = new HashMap<>();
        for (final Edge edge : keyToEdgeMap.values()) {
            // Counts edges per source and target type pair, keyed like "A>B".
            final String key = edge.getFromKey().getType() + ">" + edge.getToKey().getType();
            edgeCounts.compute(key, (mapKey, curr) -> curr == null ? 1 : curr + 1);
            // Validation runs before any placeholder is added. It therefore sees only the nodes
            // from the stream.
            validateEdge(edge, typeRegistry);
        }
        // Runs only after all edges are validated, since this loop inserts placeholder nodes into
        // keyToNodeMap.
        for (final Edge edge : keyToEdgeMap.values()) {
            createPlaceholderNodeForEdgeTarget(edge);
        }

        metricsContext.addProperty("graphlet.contentTypeCounts", contentTypeCounts);
        metricsContext.addProperty("graphlet.edgeTypeCounts", edgeCounts);
    }

    /**
     * Makes the edge's target resolvable: it records a placeholder key for targets that are
     * missing or marked as placeholders, and creates a placeholder node when the target is
     * missing.
     */
    private void createPlaceholderNodeForEdgeTarget(final Edge edge) {
        final VertexKey vertexKey = vertexKeyFactory.create(edge.getToKey(), graphletId.getScope());
        final ContentNode toNode = keyToNodeMap.get(vertexKey);

        // The placeholder key keeps the target's type, and its id is built from the graphlet id
        // and the target id.
        final VertexKey placeholderVertexKey = vertexKeyFactory.create(
                vertexKey.getType(),
                GraphletMetaNode.createPlaceholderVertexKey(graphletId, edge.getToKey().getId()),
                graphletId.getScope());
        // True when the target is not in the graphlet, or when the node in the graphlet carries
        // the placeholder marker.
        if (toNode == null || toNode.getProperties().containsFields("_placeholderNodeCreatedAt")) {
            edgesToPlaceholderVertex.put(placeholderVertexKey, new EdgeKey(vertexKeyFactory, edge, graphletId.getScope()));
            keyToPlaceholderKey.put(vertexKey, placeholderVertexKey);
            // A marked node that arrived in the stream is also reachable under its placeholder
            // key, and it stays in keyToNodeMap.
            if (toNode != null) {
                placeholderKeyToNodeMap.put(placeholderVertexKey, toNode);
            }
        }

        // Only a missing target continues past here to get a synthetic node.
        if (toNode != null) {
            return;
        }

        // The marker holds the construction time. With two edges to the same missing target, the
        // first edge creates the node, and the second finds it marked, so only one placeholder
        // node exists per target.
        final Value placeholderDateValue = ProtobufHelpersKt.valueFrom(Instant.now());
        Properties placeholderProperties =
                Properties.newBuilder()
                        .putFields(
                                "_placeholderNodeCreatedAt",
                                placeholderDateValue)
                        .build();
        final ContentNode placeholderNode =
                ContentNode.newBuilder().setProperties(placeholderProperties).setKey(edge.getToKey()).build();

        // Stored under the real key as well, so getNodes includes it, while
        // getVertexKeysSansPlaceholder leaves it out.
        keyToNodeMap.put(vertexKey, placeholderNode);
        placeholderKeyToNodeMap.put(placeholderVertexKey, placeholderNode);
    }

    /**
     * A key is invalid if it is null or has an empty id or type.
     */
    private boolean isContentKeyInvalid(ContentNodeKey key) {
        return key == null
                || Strings.isNullOrEmpty(key.getId())
                || Strings.isNullOrEmpty(key.getType());
    }

    /**
     * An edge is valid when its source is in the graphlet, its label is a provider-defined edge of
     * the source type, a CONTAINS target is present, and the target type is assignable to the
     * declared target type.
     */
    private void validateEdge(Edge edge, DataCatTypeRegistry typeRegistry) {
        ContentNode fromNode = keyToNodeMap.get(vertexKeyFactory.create(edge.getFromKey(), graphletId.getScope()));
        ContentNode toNode = keyToNodeMap.get(vertexKeyFactory.create(edge.getToKey(), graphletId.getScope()));

        if (fromNode == null) {
            throw new IllegalArgumentException(
                    String.format(NONEXISTENT_NODE_ERROR_MESSAGE, edge.getFromKey().getId(), edgeToString(edge)));
        }

        DataCatTypeDefinition fromTypeDef = typeRegistry.getTypeDefinition(fromNode.getKey().getType());

        PhysicalEdgeDefinition edgeProperties = fromTypeDef.getProviderDefinedEdge(edge.getEdgeLabel());
        if (edgeProperties == null) {
            throw new IllegalArgumentException(
                    "Type "
                            + fromTypeDef.getTypeName()
                            + " does not have an edge with label "
                            + edge.getEdgeLabel());
        }

        // Only CONTAINS edges need their target inside the graphlet; other relationship types may
        // point outside it and get placeholders.
        if (toNode == null && edgeProperties.getRelationshipType() == RelationshipType.CONTAINS) {
            throw new IllegalArgumentException(
                    String.format(NONEXISTENT_NODE_ERROR_MESSAGE, edge.getToKey().getId(), edgeToString(edge)));
        }

        // The declared logical target type is compared with the type on the edge's target key, not
        // with a node's type, so this also works for targets that are missing.
        boolean isToTypeValid = GraphQLTypeDefinitionUtils.isAssignableFrom(
                edgeProperties.getLogicalTargetType(),
                edge.getToKey().getType(),
                typeRegistry);

        if (!isToTypeValid) {
            String errorMsg = String.format(
                    INVALID_NODE_TYPE_ERROR_MESSAGE,
                    edge.getEdgeLabel(),
                    fromNode.getKey().getType(),
                    edgeProperties.getLogicalTargetType(),
                    edge.getToKey().getType());
            throw new IllegalArgumentException(errorMsg);
        }
    }

    /**
     * Only checks that the type is registered; the node's properties are not inspected.
     */
    private void validateContentNode(ContentNode contentNode, DataCatTypeRegistry typeRegistry) {
        final String typename = contentNode.getKey().getType();
        final DataCatTypeDefinition typeDef = typeRegistry.getTypeDefinition(typename);
        if (typeDef == null) {
            throw new IllegalArgumentException("No type definition found for type [" + typename + "]");
        }
    }

    /**
     * Produces, for example, "[owns] edge [type: A, id: 1] -> [type: B, id: 2]".
     */
    static String edgeToString(Edge edge) {
        return String.format("[%s] edge [type: %s, id: %s] -> [type: %s, id: %s]",
                edge.getEdgeLabel(),
                edge.getFromKey().getType(), edge.getFromKey().getId(),
                edge.getToKey().getType(), edge.getToKey().getId());
    }

    /**
     * If the vertex has the placeholder property, we should always update.
     * Otherwise we update only if the content is not a placeholder itself.
     */
    static boolean shouldUpdateWithNewContent(ContentNode contentNode, Vertex vertex) {
        // The only false case is placeholder content arriving for a vertex without the marker, so
        // a placeholder never overwrites stored real content.
        return !contentNode.getProperties().containsFields("_placeholderNodeCreatedAt")
                || vertex.property("_placeholderNodeCreatedAt").isPresent();
    }

    /**
     * The view includes placeholder nodes as well.
     */
    public Collection<ContentNode> getNodes() {
        return Collections.unmodifiableCollection(keyToNodeMap.values());
    }

    public GraphletIdentifier getId() {
        return graphletId;
    }

    public boolean isTombstone() {
        return keyToNodeMap == null;
    }

    public Map<VertexKey, ContentNode> getKeyToNodeMap() {
        return Collections.unmodifiableMap(keyToNodeMap);
    }

    /**
     * Leaves out every key that has a placeholder mapping, which covers both missing targets and
     * stream nodes marked as placeholders. The result is a fresh set built at each call.
     */
    Set<VertexKey> getVertexKeysSansPlaceholder() {
        return Collections.unmodifiableSet(keyToNodeMap.keySet().stream().filter(k -> !keyToPlaceholderKey.containsKey(k)).collect(Collectors.toSet()));
    }

    Map<VertexKey, ContentNode> getPlaceholderKeyToNodeMap() {
        return Collections.unmodifiableMap(placeholderKeyToNodeMap);
    }

    /**
     * Returns null for a key that has no placeholder.
     */
    VertexKey getPlaceholderVertexKeyForVertexKey(final VertexKey vertexKey) {
        return keyToPlaceholderKey.get(vertexKey);
    }

    public Map<EdgeKey, Edge> getKeyToEdgeMap() {
        return Collections.unmodifiableMap(keyToEdgeMap);
    }

    public Collection<Edge> getEdges() {
        return Collections.unmodifiableCollection(keyToEdgeMap.values());
    }

    /**
     * Returns an empty collection for a key with no edges.
     */
    public Collection<EdgeKey> getIncidentEdgesToPlaceholderVertex(final VertexKey key) {
        return Collections.unmodifiableCollection(edgesToPlaceholderVertex.get(key));
    }
}
