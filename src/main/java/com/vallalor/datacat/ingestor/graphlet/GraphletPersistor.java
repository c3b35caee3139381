/*
 * Writes a graphlet (content nodes and edges keyed by vertex and edge keys) into a TinkerPop
 * graph, and removes one again. Each phase runs as its own transaction inside an executor that
 * enforces execution limits. putGraphlet runs these phases in order: create common-type vertices;
 * add or update nodes and edges against a GraphletContext; optionally rewire placeholder vertices
 * to real ones; build shortcut edges; drop vertices and edges no longer in the graphlet; recompute
 * edge counts. The GraphletContext built by putGraphletAux carries the new, existing and removed
 * elements between the later phases, so they must run after it. Placeholder bookkeeping lives in a
 * key-value namespace keyed by the real vertex key. deleteGraphlet removes a graphlet through its
 * meta node, repairs shortcut edges and refreshes counts for the vertices it touched.
 */
package com.vallalor.datacat.ingestor.graphlet;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.db.EdgeUtils;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.executor.IExecutor;
import com.vallalor.datacat.commons.executor.TimeoutExecutor;
import com.vallalor.datacat.commons.graphlet.EdgeKey;
import com.vallalor.datacat.commons.graphlet.GraphletIdentifier;
import com.vallalor.datacat.commons.graphlet.GraphletMetaNode;
import com.vallalor.datacat.commons.metadata.IndexingStatusStore;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;
import com.vallalor.datacat.commons.storage.IKeyValueStore;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.commons.vertex.VertexUtils;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.ingestor.configuration.GraphletIngestorProperties;
import com.vallalor.datacat.ingestor.graphlet.validation.NodeValidator;
import com.vallalor.datacat.ingestor.permission.ContainerPermissionEdgePersistor;
import com.vallalor.datacat.ingestor.search.TermsCalculator;
import com.vallalor.datacat.ingestor.search.TermsPersistor;
import com.vallalor.datacat.ingestor.shortcuts.ShortcutEdge;
import com.vallalor.datacat.ingestor.shortcuts.ShortcutEdgePersistor;
import com.vallalor.datacat.ingestor.vertex.VertexPropertyCreator;
import com.elverel.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.annotation.PreDestroy;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.IteratorUtils;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * As a Spring component with default singleton scope, one instance and one executor serve every
 * call; destroy closes that executor on shutdown.
 */
@Component
@Slf4j
public class GraphletPersistor {
    /**
     * updateVertex skips these keys, and any key starting with "_count_", so values that do not
     * come from graphlet content are not deleted when the new property map lacks them.
     */
    private static final Set<String> VERTEX_PROPERTIES_NOT_IN_GRAPHLET = Sets.newHashSet(
            "_terms",
            "_termsMetadata");

    /**
     * Key-value namespace holding PlaceholderVerticesData records, keyed by the string form of the
     * real vertex key that a placeholder stands in for.
     */
    private static final String PLACEHOLDER_VERTICES_NAMESPACE = "PlaceholderVertices";

    private final IGraphSource graphSource;
    private final VertexPropertyCreator vertexPropertyCreator;
    private final VertexKeyFactory vertexKeyFactory;
    private final VertexTypeFilter vertexTypeFilter;
    private final GraphletIngestorProperties graphletIngestorProperties;
    private final NodeValidator nodeValidator;
    private final GraphletMetaNodeFactory graphletMetaNodeFactory;
    private final ShortcutEdgePersistor shortcutEdgePersistor;
    private final TermsPersistor termsPersistor;
    private final ContainerPermissionEdgePersistor containerPermissionEdgePersistor;
    private final EdgeCountPersistor edgeCountPersistor;
    private final IndexingStatusStore indexingStatusStore;
    private final GraphPropertyHandler graphPropertyHandler;
    private final IKeyValueStore keyValueStore;
    private final DataCatTypeRegistry dataCatTypeRegistry;
    /**
     * Wraps every transaction and timed step below; terminateIfTimeout and the timers it creates
     * check the IExecutionLimit passed with each call.
     */
    @Getter
    private final IExecutor executor;

    @Autowired
    public GraphletPersistor(IGraphSource graphSource,
                             VertexPropertyCreator vertexPropertyCreator,
                             VertexKeyFactory vertexKeyFactory,
                             VertexTypeFilter vertexTypeFilter,
                             GraphletIngestorProperties graphletIngestorProperties,
                             NodeValidator nodeValidator,
                             GraphletMetaNodeFactory graphletMetaNodeFactory,
                             ShortcutEdgePersistor shortcutEdgePersistor,
                             TermsPersistor termsPersistor,
                             ContainerPermissionEdgePersistor containerPermissionEdgePersistor,
                             EdgeCountPersistor edgeCountPersistor,
                             IndexingStatusStore indexingStatusStore, GraphPropertyHandler graphPropertyHandler,
                             IKeyValueStore keyValueStore,
                             DataCatTypeRegistry dataCatTypeRegistry) {
        this.graphSource = graphSource;
        this.vertexPropertyCreator = vertexPropertyCreator;
        this.vertexKeyFactory = vertexKeyFactory;
        this.vertexTypeFilter = vertexTypeFilter;
        this.graphletIngestorProperties = graphletIngestorProperties;
        this.nodeValidator = nodeValidator;
        this.graphletMetaNodeFactory = graphletMetaNodeFactory;
        this.shortcutEdgePersistor = shortcutEdgePersistor;
        this.termsPersistor = termsPersistor;
        this.containerPermissionEdgePersistor = containerPermissionEdgePersistor;
        this.edgeCountPersistor = edgeCountPersistor;
        this.indexingStatusStore = indexingStatusStore;
        this.graphPropertyHandler = graphPropertyHandler;
        this.keyValueStore = keyValueStore;
        this.dataCatTypeRegistry = dataCatTypeRegistry;
        // The legacy flag selects a SimpleExecutor; otherwise a TimeoutExecutor is built from the
        // timeout check interval and the per-instance client pool connection maximum.
        if (graphletIngestorProperties.isUseLegacyTimeoutMechanism()) {
            log.info("Graphlet persistor is using simple executor per configuration parameters.");
            this.executor = new com.vallalor.datacat.commons.executor.SimpleExecutor();
        } else {
            log.info("Graphlet persistor is using timeout executor per configuration parameters.");
            this.executor = new TimeoutExecutor(
                    graphletIngestorProperties.getTimeoutCheckInterval(),
                    graphletIngestorProperties.getCommonConfiguration().getIngestorClientPoolMaxConnectionPerInstance());
        }
    }

    /**
     * Runs up to six transactions in a fixed order. The common-vertex phase feeds putGraphletAux,
     * and the context that putGraphletAux returns feeds placeholder replacement, shortcut
     * creation, removal and edge counts. A failure in one transaction leaves the earlier ones
     * committed.
     */
    @Instrumented("microservice.datacat.graphlet-ingestor.putGraphlet")
    public void putGraphlet(Graphlet graphlet,
                            MetricsContext metricsContext,
                            IExecutionLimit ingestionLimits) {

        // Common vertices are created first, in their own transaction with a configured attempt
        // count. The keys returned let addOrUpdateNodes treat these vertices as new even though
        // fetchVerticesForGraphlet will then find them already in the graph.
        Set<VertexKey> addedVertices = executor.call(() ->
                graphSource.getTransactionManager().run("createCommonVertices",
                        () -> createCommonVertices(graphlet, metricsContext, ingestionLimits), true,
                        graphletIngestorProperties.getCommonVerticesAttemptCount()),
                ingestionLimits);

        // Main transaction: builds the context, writes nodes and edges, and, unless shortcuts run
        // separately, also removes stale vertices and edges.
        GraphletContext graphletContext = executor.call(() ->
                        graphSource.getTransactionManager().run("putGraphletAux", () ->
                                        putGraphletAux(graphlet, metricsContext, ingestionLimits, addedVertices),
                                true, metricsContext),
                ingestionLimits);

        // This runs after the main transaction because it reads the new vertices recorded in the
        // context to find real vertices that waiting placeholders can be merged into.
        if (shouldReplacePlaceholderVertices(graphletContext)) {
            executor.run(() ->
                            graphSource.getTransactionManager().run("replacePlaceholderVertices", () ->
                                    replacePlaceholderVertices(graphletContext, ingestionLimits), true, metricsContext),
                    ingestionLimits);
        }

        // When enabled, shortcut creation and stale-element removal each get their own
        // transaction, with shortcuts created before removal. Otherwise addEdges and
        // putGraphletAux do both inline.
        if (graphletIngestorProperties.isShortcutInSeparateTransactionEnabled()) {
            executor.run(() ->
                            graphSource.getTransactionManager().run("createShortcutEdges", () ->
                                    createShortcutEdgesAux(graphletContext), true, metricsContext),
                    ingestionLimits);

            executor.run(() ->
                            graphSource.getTransactionManager().run("removeVerticesAndEdges", () ->
                                    removeVerticesAndEdges(graphlet, graphletContext, metricsContext, ingestionLimits),
                                    true, metricsContext),
                    ingestionLimits);
        }

        // With the updates-only option, counts are skipped when no step set containsEdgeUpdates.
        // Those steps are new edges, removed edges, created shortcuts and replaced placeholders.
        if (graphletIngestorProperties.isSetEdgeCountsOnlyOnUpdatesEnabled()
                && !graphletContext.isContainsEdgeUpdates()) {
            metricsContext.meter("setEdgeCounts.bypass.count", 1L);
            return;
        }

        executor.run(() ->
                        graphSource.getTransactionManager().run("setEdgeCounts", () -> {
                            // The TreeSet orders keys by id and collapses keys sharing an id, so
                            // each vertex's count is updated once, in ascending id order, even if
                            // it is both cached and edge-modified.
                            SortedSet<VertexKeyFactory.VertexKey> vertexKeysForEdgeCount =
                                    new TreeSet<>(Comparator.comparing(VertexKey::getId));
                            vertexKeysForEdgeCount.addAll(graphletContext.getAllVerticesCache().keySet());
                            vertexKeysForEdgeCount.addAll(graphletContext.getModifiedEdgeVertices());
                            vertexKeysForEdgeCount.forEach(edgeCountPersistor::updateEdgeCountForVertex);
                        }, true, metricsContext),
                ingestionLimits);
    }

    /**
     * True only when separate placeholder vertices are enabled and either local replacement is on
     * or the context itself asks for replacement.
     */
    private boolean shouldReplacePlaceholderVertices(GraphletContext graphletContext) {
        return graphletIngestorProperties.isSeparatePlaceholderVertexEnabled()
                && (graphletIngestorProperties.isReplaceLocalPlaceholderEnabled()
                    || graphletContext.shouldReplacePlaceholderVertices());
    }

    @Instrumented("microservice.datacat.graphlet-ingestor.deleteGraphlet")
    public void deleteGraphlet(GraphletIdentifier id,
                               MetricsContext metricsContext,
                               IExecutionLimit limits) {

        // The vertices whose counts need refreshing are gathered during deletion and then updated
        // in a second transaction, so the counts see the committed removal.
        Set<VertexKeyFactory.VertexKey> verticesForEdgeCountUpdate = executor.call(() ->
                graphSource.getTransactionManager().run("deleteGraphlet", () -> {
                            return deleteGraphletAux(id, metricsContext, limits);},
                        true, metricsContext),
                limits);

        executor.run(() ->
                        graphSource.getTransactionManager().run("setEdgeCounts", () ->
                                {
                                    verticesForEdgeCountUpdate.forEach(edgeCountPersistor::updateEdgeCountForVertex);
                                },
                                true, metricsContext),
                limits);
    }

    /**
     * For each node of a common type, looks the vertex up and creates it only if absent, returning
     * keys derived from the stored vertex. addOrUpdateNodes later matches these against graphlet
     * keys, so both must yield the same key.
     */
    private Set<VertexKeyFactory.VertexKey> createCommonVertices(Graphlet graphlet,
                                                                MetricsContext metricsContext,
                                                                IExecutionLimit ingestionLimits) {
        ISimpleMetricTimer timer = executor.createAndStartTimer("putGraphlet.createCommonVertices", metricsContext, ingestionLimits);
        Set<VertexKey> addedVertices = new HashSet<>();
        graphlet.getKeyToNodeMap().forEach((vertexKey, contentNode) -> {
            DataCatTypeDefinition typeDefinition = dataCatTypeRegistry.getTypeDefinition(vertexKey.getType());
            if (typeDefinition.isCommonNodeType()) {
                Optional<Vertex> existingVertex =
                        QueryUtils.getVertex(graphSource.getGraph(), vertexTypeFilter, vertexKey);
                if (!existingVertex.isPresent()) {
                    Object[] properties = vertexPropertyCreator.createVertexPropertiesArray(contentNode, vertexKey.getScope());
                    Vertex vertex = graphSource.getGraph().addVertex(properties);
                    addedVertices.add(vertexKeyFactory.create(vertex));
                }
            }
            // putIfMissing keeps any record a previous graphlet stored for this key, so earlier
            // placeholder data is not wiped by an empty record.
            if (GraphletUtils.isPlaceholderNode(contentNode)) {
                keyValueStore.putIfMissing(PLACEHOLDER_VERTICES_NAMESPACE, vertexKey.toString(),
                        new PlaceholderVerticesData());
            }
        });
        timer.end();
        return addedVertices;
    }

    @Instrumented("microservice.datacat.graphlet-ingestor.putGraphletAux")
    private GraphletContext putGraphletAux(Graphlet graphlet,
                                           MetricsContext metricsContext,
                                           IExecutionLimit ingestionLimits,
                                           Set<VertexKey> addedVertices) {
        // The node and edge sizes are metered before any work, so they reflect the incoming
        // graphlet rather than what changed.
        Map<VertexKeyFactory.VertexKey, ContentNode> graphletNodeMap = graphlet.getKeyToNodeMap();
        Map<EdgeKey, Edge> graphletEdgeMap = graphlet.getKeyToEdgeMap();
        metricsContext.meter("putGraphlet.vertices.size", graphletNodeMap.size());
        metricsContext.meter("putGraphlet.edges.size", graphletEdgeMap.size());
        ISimpleMetricTimer timer = metricsContext.createAndStartMetricTimer("putGraphlet.graphletContextSetup");
        // getOrCreate returns this graphlet's meta node, whose meta edges track which data
        // vertices belong to the graphlet.
        GraphletMetaNode graphletMetaNode = graphletMetaNodeFactory.getOrCreate(graphlet.getId(), metricsContext);
        GraphletContext graphletContext = new GraphletContext(graphlet.getId(), graphletMetaNode, vertexKeyFactory,
                vertexTypeFilter, graphPropertyHandler, ingestionLimits);
        // Loads the vertices already in the graph for the graphlet's keys. getVertexForNode,
        // edgeExists and the removed sets all read from this cache.
        graphletContext.fetchVerticesForGraphlet(graphlet);
        timer.end();
        // The calculator collects search terms per node during addOrUpdateNodes and for removed
        // vertices below; it is persisted only when full-text search is enabled.
        TermsCalculator searchTermsCalculator = termsPersistor.newCalculator(graphletContext);

        timer = executor.createAndStartTimer("putGraphlet.addOrUpdateNodes", metricsContext, ingestionLimits);
        addOrUpdateNodes(graphlet, graphletContext, searchTermsCalculator, timer, ingestionLimits, addedVertices);
        timer.end();

        timer = executor.createAndStartTimer("putGraphlet.addEdges", metricsContext, ingestionLimits);
        addEdges(graphletContext, graphlet, timer, ingestionLimits);
        timer.end();

        // Permission edges are added when permission checks are on and either the updates-only
        // option is off or edges changed. At this point containsEdgeUpdates reflects only addEdges
        // and any inline shortcuts.
        if (graphletIngestorProperties.getCommonConfiguration().isPermissionCheckEnabled()
                && (!graphletIngestorProperties.isAddContainerPermissionEdgesOnlyOnUpdatesEnabled()
                    || graphletContext.isContainsEdgeUpdates())) {
            containerPermissionEdgePersistor.addContainerPermissionEdges(graphletContext,
                    graphlet.getVertexKeysSansPlaceholder());
        }

        // Vertices reached before but absent from this graphlet; their terms are removed here, and
        // the vertices themselves are dropped in removeVerticesAndEdges.
        Map<VertexKeyFactory.VertexKey, Vertex> removedVertices = graphletContext.getRemovedVertices();
        if (graphletIngestorProperties.getCommonConfiguration().isFullTextSearchEnabled()) {
            timer = executor.createAndStartTimer("putGraphlet.removeSearchTerms", metricsContext, ingestionLimits);
            searchTermsCalculator.parseSearchTermsToRemove(removedVertices);
            timer.end();

            timer = executor.createAndStartTimer("putGraphlet.persistSearchTerms", metricsContext, ingestionLimits);
            termsPersistor.persist(searchTermsCalculator);
            timer.end();
        }

        // Without a separate shortcut transaction, stale vertices and edges are removed inside
        // this transaction, after edges and shortcuts were added.
        if (!graphletIngestorProperties.isShortcutInSeparateTransactionEnabled()) {
            removeVerticesAndEdges(graphlet, graphletContext, metricsContext, ingestionLimits);
        }

        return graphletContext;
    }

    /**
     * Registers every node with the graph and the context, creating, updating or linking vertices.
     * New placeholder keys are collected first and their incident edges are stored in the
     * key-value store after the loop.
     */
    private void addOrUpdateNodes(
            Graphlet graphlet,
            GraphletContext graphletContext,
            TermsCalculator searchTermsCalculator,
            ISimpleMetricTimer timer,
            IExecutionLimit limit, Set<VertexKey> addedVertices) {
        GraphletMetaNode graphletMetaNode = graphletContext.getGraphletMetaNode();
        String scope = graphletMetaNode.getScope();
        Map<VertexKey, ContentNode> graphletNodeMap = graphlet.getKeyToNodeMap();
        graphletNodeMap.forEach((key, graphletNode) -> {
            // The limit is checked once per node, so a large graphlet can be cut off midway and
            // the transaction aborted.
            executor.terminateIfTimeout(timer, limit);
            boolean isCurrentNodePlaceholder = GraphletUtils.isPlaceholderNode(graphletNode);
            // Placeholder nodes carry only a key, so validation runs only for nodes with content.
            if (!isCurrentNodePlaceholder) {
                nodeValidator.validate(graphletNode);
            }

            Vertex dataVertex = graphletContext.getVertexForNode(key);
            Vertex placeholderVertex = null;
            VertexKey placeholderKey = graphlet.getPlaceholderVertexKeyForVertexKey(key);
            // A separate placeholder vertex is sought only for placeholder nodes whose real vertex
            // is missing or was just created as a common vertex. If there is none yet, the pair is
            // recorded so its incident edges are stored below.
            if ((dataVertex == null || addedVertices.contains(key)) && isCurrentNodePlaceholder) {
                placeholderVertex = graphletContext.getVertexForNode(placeholderKey);
                if (placeholderVertex == null) {
                    graphletContext.getKeyToNewPlaceholderKeyMap().put(key, placeholderKey);
                }
            }

            if (graphletIngestorProperties.isSeparatePlaceholderVertexEnabled()) {
                addOrUpdateNodeWithSeparatePlaceholder(dataVertex, placeholderVertex, graphletNode,
                        scope, graphletMetaNode, graphletContext, isCurrentNodePlaceholder, key, placeholderKey,
                        addedVertices);
            } else {
                addOrUpdateNode(dataVertex, graphletNode, scope, graphletMetaNode, graphletContext,
                        isCurrentNodePlaceholder, key);
            }

            if (graphletIngestorProperties.getCommonConfiguration().isFullTextSearchEnabled()) {
                searchTermsCalculator.parseSearchTerms(key, graphletNode);
            }
        });
        // Example: node A has no vertex and placeholder key P. The record stored under "A" (loaded
        // or newly made) gains P with one IncidentEdgeData per edge the graphlet reports into P,
        // and is then written back.
        graphletContext.getKeyToNewPlaceholderKeyMap().forEach((k, v) -> {
            executor.terminateIfTimeout(timer, limit);
            PlaceholderVerticesData placeholderVerticesData = keyValueStore.get(
                    PLACEHOLDER_VERTICES_NAMESPACE, k.toString(), PlaceholderVerticesData.class)
                    .orElse(new PlaceholderVerticesData());
            placeholderVerticesData.addWhileDeduping(v, graphlet.getIncidentEdgesToPlaceholderVertex(v));
            keyValueStore.put(PLACEHOLDER_VERTICES_NAMESPACE, k.toString(), placeholderVerticesData);
        });
    }

    /**
     * Placeholder nodes create or link only the separate placeholder vertex, never the data
     * vertex; content nodes create or update the data vertex. The meta-edge flag is false for a
     * vertex created here and true for an existing one.
     */
    private void addOrUpdateNodeWithSeparatePlaceholder(Vertex dataVertex,
                                                        Vertex placeholderVertex,
                                                        ContentNode graphletNode,
                                                        String scope,
                                                        GraphletMetaNode graphletMetaNode,
                                                        GraphletContext graphletContext,
                                                        boolean isCurrentNodePlaceholder,
                                                        VertexKey key,
                                                        VertexKeyFactory.VertexKey placeholderKey, Set<VertexKey> addedVertices) {
        if (isCurrentNodePlaceholder) {
            // Same condition as in addOrUpdateNodes: no usable real vertex and no placeholder
            // vertex yet, so one is created from the graphlet id and node and counted as new.
            if ((dataVertex == null || addedVertices.contains(key)) && placeholderVertex == null) {
                Object[] properties = vertexPropertyCreator.createPlaceholderVertexPropertiesArray(
                        graphletContext.getGraphletId(), graphletNode);
                placeholderVertex = graphSource.getGraph().addVertex(properties);
                graphletMetaNode.addMetaEdge(placeholderVertex, false);
                graphletContext.newVertex(placeholderVertex);
            } else if (placeholderVertex != null) {
                graphletMetaNode.addMetaEdge(placeholderVertex, true);
                graphletContext.existingVertex(placeholderKey);
            }
        } else {
            // Content node without a vertex: the vertex is created from the node's properties in
            // the graphlet's scope.
            if (dataVertex == null) {
                Object[] properties = vertexPropertyCreator.createVertexPropertiesArray(graphletNode, scope);
                dataVertex = graphSource.getGraph().addVertex(properties);
                graphletMetaNode.addMetaEdge(dataVertex, false);
                graphletContext.newVertex(dataVertex);
            } else {
                updateVertex(graphletContext, dataVertex, graphletNode, scope);
                graphletMetaNode.addMetaEdge(dataVertex, true);
                // A vertex made in the common-vertex phase is updated like an existing one but
                // reported as new to the context, so it is handled as a new vertex rather than an
                // existing one.
                if (addedVertices.contains(key)) {
                    graphletContext.newVertex(dataVertex);
                } else {
                    graphletContext.existingVertex(key);
                }
            }
        }
    }

    /**
     * if the current node is a placeholder,
     * -- if it has a real node (with type and/or name),
     *    meta edge to data vertex will be added
     *
     * -- otherwise, meta edge will only added if the ingestor created this placeholder vertex earlier
     *
     * This is to make sure the graphlet's meta node does not include placeholder vertex
     * created by other graphlets
     */
    private void addOrUpdateNode(Vertex dataVertex, ContentNode graphletNode, String scope,
            GraphletMetaNode graphletMetaNode, GraphletContext graphletContext, boolean isCurrentNodePlaceholder,
            VertexKey key) {
        // No vertex yet, placeholder or not: the node's properties are written as a new vertex.
        if (dataVertex == null) {
            Object[] properties = vertexPropertyCreator.createVertexPropertiesArray(graphletNode, scope);
            dataVertex = graphSource.getGraph().addVertex(properties);
            graphletMetaNode.addMetaEdge(dataVertex, false);
            graphletContext.newVertex(dataVertex);
        } else if (isCurrentNodePlaceholder) {
            if (GraphletUtils.isPlaceholderVertex(dataVertex)) {
                graphletMetaNode.addMetaEdge(dataVertex, true);
            }
            graphletContext.existingVertex(key);
        } else {
            // Computed before updateVertex, because the update may clear the placeholder markers
            // on the vertex.
            boolean isReplacingAPlaceholderNode = isReplacingAPlaceholderNode(graphletNode, dataVertex);
            if (Graphlet.shouldUpdateWithNewContent(graphletNode, dataVertex)) {
                updateVertex(graphletContext, dataVertex, graphletNode, scope);
                if (isReplacingAPlaceholderNode) {
                    // in this case, node with name/type information replaced a placeholder
                    // in order for meta edges to represent the state of the graphlet correctly, we
                    // (1) want to remove placeholder edge from metanodes that are created by the previous
                    //     state of graphlet (temporarily all metaedges for the vertex even from other graphlets)
                    //  and (2) it is added to this graphlet's meta node
                    GraphletMetaNode.removePlaceholderEdgesFromAllMetadataNodesForVertex(dataVertex);
                    graphletMetaNode.addMetaEdge(dataVertex, false);
                }
            }

            // When a placeholder is being replaced but shouldUpdateWithNewContent refuses the
            // update, neither meta edge is added and only existingVertex records the key.
            if (!isReplacingAPlaceholderNode) {
                graphletMetaNode.addMetaEdge(dataVertex, true);
            }
            graphletContext.existingVertex(key);
        }
    }

    /**
     * True when a node with real content lands on a vertex still marked as a placeholder.
     */
    private static boolean isReplacingAPlaceholderNode(ContentNode contentNode, Vertex vertex) {
        return !GraphletUtils.isPlaceholderNode(contentNode)
                && GraphletUtils.isPlaceholderVertex(vertex);
    }

    /**
     * Creates each graphlet edge that is not already present, falling back to the placeholder
     * vertex of its target when the real target is missing. Edges that already exist are marked as
     * existing so they are kept.
     */
    private void addEdges(
            GraphletContext graphletContext,
            Graphlet graphlet,
            ISimpleMetricTimer timer,
            IExecutionLimit limit) {
        Map<EdgeKey, Edge> graphletEdgeMap = graphlet.getKeyToEdgeMap();
        graphletEdgeMap.forEach((key, graphletEdge) -> {
            executor.terminateIfTimeout(timer, limit);
            // The same edge with the target swapped for its placeholder key, or null if the target
            // has no placeholder key.
            EdgeKey edgeKeyWithPlaceholderVertex = getEdgeKeyWithPlaceholderVertex(graphlet, key);
            // If the edge does not already exist and it cannot be satisfied with placeholder vertex
            // then we need to create the edge.
            if (!graphletContext.edgeExists(key)
                    && (edgeKeyWithPlaceholderVertex == null || !graphletContext.edgeExists(edgeKeyWithPlaceholderVertex))) {
                // Endpoints are resolved from the context's node and edge caches. A missing
                // from-vertex means the edge is silently not created.
                VertexKey fromKey = key.getFromKey();
                Vertex fromVertex = graphletContext.getVertexForNodeOrEdge(fromKey);
                VertexKey toKey = key.getToKey();
                Vertex toVertex = graphletContext.getVertexForNodeOrEdge(toKey);
                boolean isEdgeToPlaceholderVertex = false;
                // Only the lambda's own key is reassigned, so the switch to the placeholder target
                // affects just this edge.
                if (toVertex == null && edgeKeyWithPlaceholderVertex != null) {
                    key = edgeKeyWithPlaceholderVertex;
                    toKey = key.getToKey();
                    toVertex = graphletContext.getVertexForNodeOrEdge(toKey);
                    isEdgeToPlaceholderVertex = true;
                }
                if (fromVertex != null && toVertex != null) {
                    // If either endpoint is new in this graphlet, the graph query is skipped and
                    // the edge is added directly; otherwise a live check avoids duplicating an
                    // edge another graphlet already made.
                    boolean edgeNotExists = graphletContext.isNewVertex(fromKey) || graphletContext.isNewVertex(toKey)
                            || !QueryUtils.edgeExists(fromVertex, toVertex, graphletEdge.getEdgeLabel());
                    if (edgeNotExists) {
                        org.apache.tinkerpop.gremlin.structure.Edge newEdge =
                                fromVertex.addEdge(graphletEdge.getEdgeLabel(), toVertex);
                        // Edges into placeholder vertices are not registered through newEdge and
                        // do not set containsEdgeUpdates. They are rewired to the real vertex
                        // later by replacePlaceholderVertices.
                        if (!isEdgeToPlaceholderVertex) {
                            graphletContext.setContainsEdgeUpdates(true);
                            graphletContext.newEdge(key, newEdge);
                        }
                    }
                }
            } else if (graphletContext.edgeExists(key)) {
                // Marks the edge as still part of the graphlet.
                graphletContext.existingEdge(key);
            } else if (edgeKeyWithPlaceholderVertex != null) {
                // Reached when only the placeholder form of the edge exists; that form is the one
                // marked as kept.
                graphletContext.existingEdge(edgeKeyWithPlaceholderVertex);
            }
        });

        // With shortcuts inline, they are computed here, right after edges, so they see the edges
        // just created.
        if (!graphletIngestorProperties.isShortcutInSeparateTransactionEnabled()) {
            createShortcutEdgesAux(graphletContext);
        }
    }

    private void createShortcutEdgesAux(GraphletContext graphletContext) {
        // Shortcuts are maintained only when backfill is off or has already started for this scope
        // or server-wide. Otherwise the backfill is relied on to produce them.
        if (!graphletIngestorProperties.getCommonConfiguration().isShortcutBackfillEnabled()
            || indexingStatusStore.isServerWideOrScopedShortcutBackfillStarted(graphletContext.getScope())) {
            ISimpleMetricTimer timer =
                    graphletContext.getMetricsContext().createAndStartMetricTimer("addEdges.persistShortcut");
            createShortcutEdges(graphletContext);
            timer.end();
        }
    }

    /**
     * Example: edge (X, Y, label) with Y mapped to placeholder P yields (X, P, label); the from
     * key and label are kept.
     */
    private EdgeKey getEdgeKeyWithPlaceholderVertex(Graphlet graphlet, EdgeKey edgeKey) {
        VertexKey toPlaceholderVertexKey = graphlet.getPlaceholderVertexKeyForVertexKey(edgeKey.getToKey());
        if (toPlaceholderVertexKey == null) {
            return null;
        }
        return new EdgeKey(edgeKey.getFromKey(), toPlaceholderVertexKey, edgeKey.getLabel());
    }

    /**
     * Deletes the vertices and edges the context found missing from the new graphlet, removes and
     * rebuilds the affected shortcut edges, then updates the meta node's edge keys and records the
     * diff metrics.
     */
    private void removeVerticesAndEdges(Graphlet graphlet, GraphletContext graphletContext,
                                        MetricsContext metricsContext, IExecutionLimit ingestionLimits) {
        GraphletMetaNode graphletMetaNode = graphletContext.getGraphletMetaNode();
        Set<org.apache.tinkerpop.gremlin.structure.Edge> removedEdgeSet = graphletContext.getRemovedEdges();
        // Any stale edge counts as an edge update, which unlocks the later edge-count phase.
        if (!removedEdgeSet.isEmpty()) {
            graphletContext.setContainsEdgeUpdates(true);
        }
        Map<VertexKey, Vertex> removedVertices = graphletContext.getRemovedVertices();

        // Shortcut Edges Calculations
        List<org.apache.tinkerpop.gremlin.structure.Edge> criticalEdges = new ArrayList<>();
        // Critical edges are computed before anything is removed, because building a vertex key
        // reads both endpoints of each edge.
        generateCriticalEdges(removedVertices.keySet(), removedEdgeSet.iterator(), criticalEdges, metricsContext);
        Collection<org.apache.tinkerpop.gremlin.structure.Edge> removedShortcuts = Collections.emptyList();
        // The same backfill gate as for shortcut creation; when it is closed, removedShortcuts
        // stays empty and nothing is recreated.
        if (!graphletIngestorProperties.getCommonConfiguration().isShortcutBackfillEnabled()
                || indexingStatusStore.isServerWideOrScopedShortcutBackfillStarted(graphletContext.getScope())) {
            removedShortcuts = removeShortcutEdges(criticalEdges, graphletContext);
        }
        ISimpleMetricTimer timer = executor.createAndStartTimer("putGraphlet.handleRemovedNodes",
                metricsContext, ingestionLimits);
        // Vertices are removed before the stale edges, while their meta edges are still present to
        // be removed.
        handleRemovedNodes(graphletMetaNode, removedVertices, graphletContext, timer, ingestionLimits);
        timer.end();
        metricsContext.meter("removedEdgeSet.size", removedEdgeSet.size());
        timer = executor.createAndStartTimer("putGraphlet.handleRemovedEdges",
                metricsContext, ingestionLimits);
        // Stale edges are removed from the graph only after the shortcut edges depending on them
        // were identified.
        removedEdgeSet.forEach(Element::remove);
        timer.end();

        if (!removedShortcuts.isEmpty()) {
            //Even though it says removedShortcuts, we re-create the edges that weren't removed.
            metricsContext.meter("recalculateShortcutForRemovedEdges.size", removedShortcuts.size());
            timer = executor.createAndStartTimer("putGraphlet.recalculateShortcutForRemoved",
                    metricsContext, ingestionLimits);
            // Rebuilds the shortcuts between the endpoints of the removed shortcuts, from what
            // remains after the removal.
            Collection<ShortcutEdge> recreatedShortcuts = shortcutEdgePersistor
                    .createShortcutEdgesForEdgeVertices(removedShortcuts, metricsContext, ingestionLimits,
                            executor);
            metricsContext.meter("recreatedShortcuts.size", recreatedShortcuts.size());
            timer.end();
        }

        // Stores the current edge key set on the meta node, to be read as the graphlet's previous
        // edges on a later ingestion.
        graphletMetaNode.updateEdgeKeySet(graphlet.getKeyToEdgeMap().keySet(), graphPropertyHandler);
        recordGraphDiff(metricsContext, graphletContext);
    }

    /**
     * Copies into criticalEdges each edge that keeps at least one endpoint outside
     * removedVertices. Example: with A and B removed, A→B is skipped and counted, while A→C is
     * kept. Endpoint keys are built from the live vertices.
     */
    public void generateCriticalEdges(Set<VertexKey> removedVertices,
                                      Iterator<org.apache.tinkerpop.gremlin.structure.Edge> edges,
                                      Collection<org.apache.tinkerpop.gremlin.structure.Edge> criticalEdges,
                                      MetricsContext metricsContext) {
        int skipCounter = 0;
        while (edges.hasNext()) {
            org.apache.tinkerpop.gremlin.structure.Edge edge = edges.next();
            VertexKey outVertexKey = vertexKeyFactory.create(edge.outVertex());
            VertexKey inVertexKey = vertexKeyFactory.create(edge.inVertex());
            if (removedVertices.contains(outVertexKey) &&
                removedVertices.contains(inVertexKey)) {
                skipCounter++;
                continue;
            }
            criticalEdges.add(edge);
        }
        metricsContext.meter("skippedNonCriticalEdge.size", skipCounter);
    }

    /**
     * Seeds with the new edges plus the edges through untombstoned vertices. Each round feeds the
     * shortcuts it created back in, until a round creates none or the depth cap is passed.
     */
    private void createShortcutEdges(GraphletContext graphletContext) {
        List<org.apache.tinkerpop.gremlin.structure.Edge> newEdges = new ArrayList<>();
        newEdges.addAll(graphletContext.getNewEdges());
        newEdges.addAll(graphletContext.getEdgesThroughUntombstonedVertex());
        int max = graphletIngestorProperties.getCommonConfiguration().getShortcutCalculationMaxDepth();
        int i = 0;
        List<org.apache.tinkerpop.gremlin.structure.Edge> shortcutEdgesCreated = new ArrayList<>();
        // The increment happens only when edges remain, so max = 2 allows at most three rounds (i
        // = 0, 1, 2).
        while (!newEdges.isEmpty() && i++ <= max) {
            TimeoutExecutor.terminateIfThreadInterrupted();
            newEdges = shortcutEdgePersistor.createShortcutEdges(newEdges, graphletContext.getIngestionLimits(), executor);
            // Each round's shortcuts are recorded as modified, so their vertices join the
            // edge-count update.
            graphletContext.addModifiedEdges(newEdges);
            shortcutEdgesCreated.addAll(newEdges);
        }
        // New shortcuts also count as edge updates for the edge-count phase.
        if (shortcutEdgesCreated.size() > 0) {
            graphletContext.setContainsEdgeUpdates(true);
        }
        log.debug("Following [{}] new shortcut edges are created: [{}]", shortcutEdgesCreated.size(),
                shortcutEdgesCreated.stream()
                        .map(EdgeUtils::prettyPrint)
                        .collect(Collectors.joining(",")));
    }

    /**
     * Repeatedly removes the shortcut edges that depend on the given edges, feeding each round's
     * removed shortcuts into the next, with the same max + 1 round cap. Returns every shortcut
     * removed across all rounds.
     */
    private Collection<org.apache.tinkerpop.gremlin.structure.Edge> removeShortcutEdges(
            Collection<org.apache.tinkerpop.gremlin.structure.Edge> removedEdges, GraphletContext graphletContext) {
        int max = graphletIngestorProperties.getCommonConfiguration().getShortcutCalculationMaxDepth();
        int i = 0;
        List<org.apache.tinkerpop.gremlin.structure.Edge> shortcutEdgesRemoved = new ArrayList<>();
        IExecutionLimit limit = graphletContext.getIngestionLimits();
        while (!removedEdges.isEmpty() && i++ <= max) {
            executor.terminateIfTimeout(limit);
            removedEdges = shortcutEdgePersistor.removeShortcutEdges(removedEdges,
                    graphletContext.getMetricsContext(), limit, executor);
            graphletContext.addModifiedEdges(removedEdges);
            shortcutEdgesRemoved.addAll(removedEdges);
        }
        log.debug("Following shortcut edges are removed: {}",
                shortcutEdgesRemoved.stream()
                        .map(EdgeUtils::prettyPrint)
                        .collect(Collectors.joining(",")));
        return shortcutEdgesRemoved;
    }

    /**
     * For each removed vertex, drops its meta edge, logging when there is none, then lets
     * removeNode delete it. removeNode is passed a callback that collects neighbours whose edge
     * counts will change.
     */
    private void handleRemovedNodes(GraphletMetaNode graphletMetaNode,
                                    Map<VertexKey, Vertex> dataVertexMapDiff,
                                    GraphletContext graphletContext,
                                    ISimpleMetricTimer timer,
                                    IExecutionLimit limit) {
        Map<VertexKey, Vertex> dataVertexMap = graphletMetaNode.getDataVertexMap();
        dataVertexMapDiff.forEach((key, dataVertex) -> {
            executor.terminateIfTimeout(timer, limit);
            boolean removedMetaEdge = graphletMetaNode.removeMetaEdge(dataVertex);
            if (!removedMetaEdge) {
                log.error("Was not able to remove meta-edge for data vertex " +
                        VertexUtils.prettyPrint(dataVertex) + " as expected");
            }
            graphletMetaNode.removeNode(dataVertex, dataVertexMap, Optional.of(
                    v -> addConnectedVerticesForCountUpdateOnVertexRemoval(v, graphletContext)));
        });
    }

    /**
     * The edges are copied into a list first. For each non-meta edge, only the out-vertex is
     * recorded: for X→v that is X, and for v→Y it is v itself.
     */
    private void addConnectedVerticesForCountUpdateOnVertexRemoval(Vertex v, GraphletContext graphletContext) {
        Iterator<org.apache.tinkerpop.gremlin.structure.Edge> edges = v.edges(Direction.BOTH);
        List<org.apache.tinkerpop.gremlin.structure.Edge> edgeList = IteratorUtils.toList(edges);
        for (org.apache.tinkerpop.gremlin.structure.Edge edge : edgeList) {
            if (GraphletMetaNode.META_EDGE_LABEL_SET.contains(edge.label())) {
                continue;
            }
            graphletContext.addModifiedEdgeVertex(vertexKeyFactory.create(edge.outVertex()));
        }
    }

    /**
     * Delete-path counterpart of the shortcut cleanup, run through the callback given to
     * removeGraphlet. It makes one removal pass over the vertex's critical edges, not repeated
     * rounds, and records both endpoints of each non-meta critical edge for the count update.
     */
    private void handleDeletedEdgesForVertex(Vertex v,
                                             Set<VertexKey> edgeCountUpdates,
                                             Set<VertexKey> removedVertices,
                                             Collection<org.apache.tinkerpop.gremlin.structure.Edge> removedShortcuts,
                                             MetricsContext metricsContext,
                                             IExecutionLimit limits) {
        String vertexType = vertexKeyFactory.getVertexLabeler().getTypenameFromVertex(v);
        // Types flagged shortcut-deletion-noncritical are skipped entirely, so their edges neither
        // remove shortcuts nor enter the count update.
        if (dataCatTypeRegistry.getTypeDefinition(vertexType).isShortcutDeletionNoncritical()) {
            log.info("Skip shortcut matching for " + VertexUtils.prettyPrint(v)
                        + " because it is shortcut deletion noncritical");
            return;
        }
        Iterator<org.apache.tinkerpop.gremlin.structure.Edge> edges = v.edges(Direction.BOTH);
        List<org.apache.tinkerpop.gremlin.structure.Edge> criticalEdges = new ArrayList<>();
        generateCriticalEdges(removedVertices, edges, criticalEdges, metricsContext);
        List<org.apache.tinkerpop.gremlin.structure.Edge> shortcutEdgesRemoved = shortcutEdgePersistor.removeShortcutEdges(
                criticalEdges, metricsContext, limits, executor);
        removedShortcuts.addAll(shortcutEdgesRemoved);
        log.debug("Following shortcut edges are removed: {}",
                shortcutEdgesRemoved.stream()
                        .map(EdgeUtils::prettyPrint)
                        .collect(Collectors.joining(",")));
        for (org.apache.tinkerpop.gremlin.structure.Edge edge : criticalEdges) {
            executor.terminateIfTimeout(limits);
            if (GraphletMetaNode.META_EDGE_LABEL_SET.contains(edge.label())) {
                continue;
            }
            edgeCountUpdates.add(vertexKeyFactory.create(edge.outVertex()));
            edgeCountUpdates.add(vertexKeyFactory.create(edge.inVertex()));
        }
    }

    /**
     * Stores the context's added, removed and modified counts as properties on the metrics
     * context.
     */
    private void recordGraphDiff(MetricsContext metricsContext,
                                 GraphletContext graphletContext) {
        metricsContext.addProperty("addedVertices", graphletContext.countNewVertices());
        metricsContext.addProperty("addedEdges", graphletContext.countNewEdges());
        metricsContext.addProperty("removedVertices", graphletContext.countRemovedVertices());
        metricsContext.addProperty("removedEdges", graphletContext.countRemovedEdges());
        metricsContext.addProperty("updatedVerticies", graphletContext.countModifiedVertices());
    }

    /**
     * With no existing meta node, nothing is removed, an empty collection is passed to the
     * shortcut rebuild and an empty set is returned. The TreeSet ordered by id collapses duplicate
     * endpoints.
     */
    private Set<VertexKey> deleteGraphletAux(GraphletIdentifier graphletId, MetricsContext metricsContext,
            IExecutionLimit limits) {
        ISimpleMetricTimer timer = metricsContext.createAndStartMetricTimer("getExistingMetaNode");
        Optional<GraphletMetaNode> graphletMetaNode = graphletMetaNodeFactory.getExisting(graphletId, metricsContext);
        timer.end();
        Set<VertexKey> verticesForEdgeCountUpdate = new TreeSet<>(Comparator.comparing(VertexKey::getId));
        Set<VertexKey> removedVertices = new HashSet<>();
        // The whole set of data vertices is captured before deletion, so edges between two of them
        // count as non-critical in handleDeletedEdgesForVertex.
        graphletMetaNode.ifPresent(g -> removedVertices.addAll(g.getDataVertexMap().keySet()));
        Collection<org.apache.tinkerpop.gremlin.structure.Edge> removedShortcuts =
                new ArrayList<org.apache.tinkerpop.gremlin.structure.Edge>();
        graphletMetaNode.ifPresent(g -> g.removeGraphlet(v ->
                handleDeletedEdgesForVertex(v, verticesForEdgeCountUpdate, removedVertices, removedShortcuts,
                        metricsContext, limits)));
        timer = executor.createAndStartTimer("deletedEdges.recalculateShortcutEdges",
                metricsContext, limits);
        metricsContext.meter("recalculateShortcutForRemovedEdges.size", removedShortcuts.size());
        Collection<ShortcutEdge> recreatedShortcuts = shortcutEdgePersistor
                .createShortcutEdgesForEdgeVertices(removedShortcuts, metricsContext, limits, executor);
        metricsContext.meter("recreatedShortcuts.size", recreatedShortcuts.size());
        timer.end();
        // The limit is checked after the work, so an overrun still aborts this transaction before
        // it commits.
        executor.terminateIfTimeout(timer, limits);
        return verticesForEdgeCountUpdate;
    }

    /**
     * Makes the vertex match the node's property map. Example: existing {name:a, size:1, _terms:t}
     * and new {name:b, owner:x} yield name set to b, size removed, _terms untouched, and owner
     * added by the final forEach.
     */
    private void updateVertex(GraphletContext graphletContext,
            Vertex vertex, ContentNode node, String scope) {
        Map<String, Object> propertyMap = vertexPropertyCreator.createVertexPropertiesMap(node, scope);
        Iterator<VertexProperty<Object>> iter = vertex.properties();
        while (iter.hasNext()) {
            TimeoutExecutor.terminateIfThreadInterrupted();
            VertexProperty<Object> next = iter.next();
            String key = next.key();
            if (isInternalProperty(key)) {
                log.debug("Skipping updating property {} since it is computed later and is not part of the graphlet.",
                        key);
                continue;
            }
            // Each matched key is taken out of the map, so afterwards the map holds only
            // properties the vertex lacks.
            Object newValue = propertyMap.remove(key);
            Object existingValue = next.value();
            if (newValue == null) {
                vertex.property(key).remove();
                // Losing the tombstone marker means the vertex is revived, so its edges are
                // recorded to seed shortcut creation in createShortcutEdges.
                if (key.equals("_isTombstonedNode")) {
                    log.debug("Updating a tombstoned vertex {}, noting edges for shortcut computation later", VertexUtils.prettyPrint(vertex));
                    graphletContext.recordEdgesAndVerticesForUntombstonedVertex(vertex);
                }
                continue;
            }
            // The property is written only when the value actually differs.
            if (!Objects.equals(existingValue, newValue)) {
                vertex.property(key, newValue);
            }
        }
        propertyMap.forEach(vertex::property);
    }

    private boolean isInternalProperty(String propertyKey) {
        if (VERTEX_PROPERTIES_NOT_IN_GRAPHLET.contains(propertyKey)) {
            return true;
        }
        // Count properties are computed elsewhere and are never part of the node's property map,
        // so they are left alone.
        if (propertyKey.startsWith("_count_")) {
            return true;
        }
        return false;
    }

    @Instrumented("microservice.datacat.graphlet-ingestor.replacePlaceholderVertices")
    private void replacePlaceholderVertices(GraphletContext graphletContext, IExecutionLimit limit) {
        log.info("replacePlaceholderVertices begins for {}", graphletContext.getGraphletId());
        boolean shouldReplaceLocalPlaceholderVertices = graphletIngestorProperties.isReplaceLocalPlaceholderEnabled();
        // Looks up stored records only for vertices newly created here, since only they can be the
        // real vertex a placeholder was waiting for.
        Map<String, PlaceholderVerticesData> placeholderVerticesDataMap = keyValueStore.getMany(
                PLACEHOLDER_VERTICES_NAMESPACE,
                graphletContext.getNewVertices().stream()
                        .map(VertexKey::toString)
                        .collect(Collectors.toSet()), PlaceholderVerticesData.class);
        // With local replacement, records for this graphlet's own placeholder keys are added,
        // without overriding records already loaded.
        if (shouldReplaceLocalPlaceholderVertices) {
            addLocalPlaceholderVertices(graphletContext, placeholderVerticesDataMap);
        }
        Map<VertexKey, Vertex> actualVerticesWithPlaceholderData = graphletContext.getOrFetchVertices(
                graphletContext.getNewVertices().stream()
                        .filter(vertexKey -> placeholderVerticesDataMap.get(vertexKey.toString()) != null)
                        .collect(Collectors.toSet()),
                true);
        // Real vertices that already exist for local placeholder keys become replacement targets
        // as well.
        if (shouldReplaceLocalPlaceholderVertices) {
            addActualVerticesMatchingLocalPlaceholder(graphletContext, placeholderVerticesDataMap,
                    actualVerticesWithPlaceholderData);
        }
        // All placeholder vertices and all source vertices named in the records are fetched in
        // bulk, so the loops below only do map lookups.
        Map<VertexKey, Vertex> allPlaceholderVertices = graphletContext.getOrFetchVertices(
                placeholderVerticesDataMap.values().stream()
                        .flatMap(p -> p.getPlaceholderVertices().stream())
                        .collect(Collectors.toSet()), false);
        Map<VertexKey, Vertex> verticesWithEdgeToPlaceholderVertices = graphletContext.getOrFetchVertices(
                placeholderVerticesDataMap.values().stream()
                        .flatMap(p -> p.getVerticesWithEdgeToPlaceholderVertices().stream())
                        .collect(Collectors.toSet()), false);
        Set<String> keysToRemove = new HashSet<>();
        Multimap<Vertex, Vertex> actualVertexToPlaceholderVertices = HashMultimap.create();
        // Only placeholders that still exist and are not marked removed are paired, and only keys
        // with at least one such placeholder go into keysToRemove.
        actualVerticesWithPlaceholderData.forEach((actualVertexKey, actualVertex) -> {
            placeholderVerticesDataMap.get(actualVertexKey.toString()).getPlaceholderVertices()
                    .forEach(placeholderVertexKey -> {
                        executor.terminateIfTimeout(limit);
                        Vertex placeholderVertex = allPlaceholderVertices.get(placeholderVertexKey);
                        if (placeholderVertex != null && VertexUtils.isPlaceholderVertexNotRemoved(placeholderVertex)) {
                            actualVertexToPlaceholderVertices.put(actualVertex, placeholderVertex);
                            keysToRemove.add(actualVertexKey.toString());
                        }
                    });
        });
        // Incident edges are grouped by placeholder key across all records. The HashMultimap drops
        // duplicate source-and-label pairs, so each edge is re-added once.
        Multimap<VertexKey, IncidentEdgeData> incidentEdgeDataForPlaceholderVertex = HashMultimap.create();
        placeholderVerticesDataMap.values().stream()
                .flatMap(pvd -> pvd.verticesWithIncidentEdges.entrySet().stream())
                .forEach(entry -> incidentEdgeDataForPlaceholderVertex.putAll(entry.getKey(), entry.getValue()));

        actualVertexToPlaceholderVertices.asMap().forEach((actualVertex, placeholderVertices) -> {
            placeholderVertices.forEach(placeholderVertex -> {
                VertexKey placeholderVertexKey = vertexKeyFactory.create(placeholderVertex);
                incidentEdgeDataForPlaceholderVertex.get(placeholderVertexKey).forEach(incidentEdgeData -> {
                    executor.terminateIfTimeout(limit);
                    // An incoming edge whose source vertex no longer exists is not recreated.
                    Vertex fromVertex = verticesWithEdgeToPlaceholderVertices.get(incidentEdgeData.fromVertexKey);
                    if (fromVertex != null) {
                        org.apache.tinkerpop.gremlin.structure.Edge edge =
                                fromVertex.addEdge(incidentEdgeData.label, actualVertex);
                        graphletContext.newEdge(new EdgeKey(vertexKeyFactory, edge), edge);
                        graphletContext.setContainsEdgeUpdates(true);
                    }
                });
                // Delete the placeholder vertices and all the associated edges
                placeholderVertex.remove();
            });
        });
        // With local replacement, only records that were actually consumed are deleted, so
        // unmatched local records remain for a later graphlet. Otherwise every loaded record is
        // deleted.
        if (shouldReplaceLocalPlaceholderVertices) {
            keyValueStore.removeMany(PLACEHOLDER_VERTICES_NAMESPACE, keysToRemove);
        } else {
            keyValueStore.removeMany(PLACEHOLDER_VERTICES_NAMESPACE, placeholderVerticesDataMap.keySet());
        }
        log.info("replacePlaceholderVertices completed for {}", graphletContext.getGraphletId());
    }

    /**
     * Adds the real vertices found for local placeholder keys that have a record. putIfAbsent
     * keeps vertices already found via newly created keys.
     */
    private void addActualVerticesMatchingLocalPlaceholder(GraphletContext graphletContext,
                                                           Map<String, PlaceholderVerticesData> placeholderVerticesDataMap,
                                                           Map<VertexKey, Vertex> actualVerticesWithPlaceholderData) {
        Map<VertexKey, Vertex> actualVerticesMatchingLocalPlaceholderKeys = graphletContext.getOrFetchVertices(
                graphletContext.getPlaceholderVertexKeys().stream()
                        .filter(vertexKey -> placeholderVerticesDataMap.get(vertexKey.toString()) != null)
                        .collect(Collectors.toSet()), false);
        actualVerticesMatchingLocalPlaceholderKeys.forEach((k, v) -> {
            if (v != null) {
                actualVerticesWithPlaceholderData.putIfAbsent(k, v);
            }
        });
    }

    /**
     * Loads the records for the context's placeholder vertex keys; putIfAbsent leaves records
     * already loaded for new vertices untouched.
     */
    private void addLocalPlaceholderVertices(GraphletContext graphletContext,
                                             Map<String, PlaceholderVerticesData> placeholderVerticesDataMap) {
        keyValueStore.getMany(PLACEHOLDER_VERTICES_NAMESPACE,
                graphletContext.getPlaceholderVertexKeys().stream()
                        .map(VertexKey::toString)
                        .collect(Collectors.toSet()), PlaceholderVerticesData.class)
                .forEach(placeholderVerticesDataMap::putIfAbsent);
    }

    @PreDestroy
    public void destroy() {
        executor.close();
    }

    /**
     * Data structures to hold information of placeholder vertices and their incident edges.
     */
    static class PlaceholderVerticesData {
        /**
         * Maps each placeholder vertex key to the edges that pointed into that placeholder, stored
         * so they can be rebuilt on the real vertex.
         */
        Map<VertexKey, List<IncidentEdgeData>> verticesWithIncidentEdges;

        PlaceholderVerticesData() {
            verticesWithIncidentEdges = new HashMap<>();
        }

        /**
         * The first write for a placeholder key wins. A later call for the same key is ignored
         * even if it brings different edges, which keeps repeated ingestion from duplicating
         * entries.
         */
        void addWhileDeduping(VertexKey key, Collection<EdgeKey> incidentEdges) {
            if (!verticesWithIncidentEdges.containsKey(key)) {
                verticesWithIncidentEdges.put(key,
                        incidentEdges.stream().map(IncidentEdgeData::from).collect(Collectors.toList()));
            }
        }

        Collection<VertexKey> getPlaceholderVertices() {
            return verticesWithIncidentEdges.keySet();
        }

        /**
         * Returns the distinct source keys across all placeholders, used to fetch those vertices
         * in one call.
         */
        Collection<VertexKey> getVerticesWithEdgeToPlaceholderVertices() {
            return verticesWithIncidentEdges.values().stream()
                    .flatMap(list -> list.stream())
                    .map(ied -> ied.fromVertexKey)
                    .collect(Collectors.toSet());
        }
    }

    /**
     * Equality covers both fields, so the HashMultimap in replacePlaceholderVertices treats
     * identical source and label pairs as one edge.
     */
    @AllArgsConstructor
    @EqualsAndHashCode
    static class IncidentEdgeData {
        VertexKey fromVertexKey;
        String label;

        /**
         * The target key is dropped because the map key of PlaceholderVerticesData already holds
         * it.
         */
        static IncidentEdgeData from(EdgeKey key) {
            return new IncidentEdgeData(key.getFromKey(), key.getLabel());
        }
    }
}
