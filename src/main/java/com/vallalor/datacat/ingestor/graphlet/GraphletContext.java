/*
 * Tracks the state of one graphlet ingestion against the graph that holds the graphlet's metadata
 * vertex. It starts from the vertices and edge keys recorded on that metadata node. Each
 * existingVertex or existingEdge call removes the matched entry, so whatever remains describes
 * what getRemovedVertices and getRemovedEdges report. New vertices and edges are recorded
 * alongside. Vertices read from the graph are cached in content-node, edge-node and all-vertices
 * maps, so later lookups avoid repeated queries. A separate key set collects the out-vertices of
 * created, removed or untombstone-reached edges, and the count helpers group these sets for
 * metrics.
 */
package com.vallalor.datacat.ingestor.graphlet;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.graphlet.EdgeKey;
import com.vallalor.datacat.commons.graphlet.GraphletIdentifier;
import com.vallalor.datacat.commons.graphlet.GraphletMetaNode;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.HashSetValuedHashMap;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to cache information about vertices and edges which have been fetched as part of a
 * single graphlet operation.
 */
public final class GraphletContext {

    private static final Logger LOGGER = LoggerFactory.getLogger(GraphletContext.class);

    @Getter private final GraphletIdentifier graphletId;
    @Getter private final GraphletMetaNode graphletMetaNode;
    /**
     * Taken from the metadata vertex, so every query in this context runs against the same graph
     * that stores the metadata node.
     */
    @Getter private final Graph graph;

    /**
     * Vertices initially belonging to the graphlet. Vertices that are still present here after
     * processing are the ones to be removed from the database.
     */
    private final Map<VertexKey, Vertex> initialVertexMap;

    /**
     * Edge keys recorded for the graphlet, shrinking as existingEdge confirms them; the keys left
     * over drive getRemovedEdges and countRemovedEdges.
     */
    private final Set<EdgeKey> initialEdgeKeySet;
    /**
     * Holds vertices for graphlet content and placeholder nodes, plus every vertex passed to
     * newVertex; getVertexForNode reads only this map.
     */
    private final Map<VertexKey, Vertex> contentNodeCache = new HashMap<>();
    /**
     * Holds vertices reached only as edge endpoints, consulted by getVertexForNodeOrEdge after the
     * content cache misses.
     */
    private final Map<VertexKey, Vertex> edgeNodeCache = new HashMap<>();
    /**
     * Keys of vertices created during processing; a non-empty set is what makes
     * shouldReplacePlaceholderVertices return true.
     */
    @Getter private final Set<VertexKey> newVertices = new HashSet<>();
    /**
     * Keyed by edge key, so a second newEdge call with an equal key replaces the earlier edge and
     * it is counted once.
     */
    private final Map<EdgeKey, Edge> newEdges = new HashMap<>();

    /**
     * Cache of all vertices known to this context: the graphlet's initial vertices, new vertices
     * and vertices fetched from the graph.
     */
    @Getter private final Map<VertexKey, Vertex> allVerticesCache = new HashMap<>();

    /**
     * Keys of the out-vertices of edges that were created, removed or reached through an
     * untombstoned vertex.
     */
    private final Set<VertexKey> modifiedEdgeVertices = new HashSet<>();

    @Getter private final VertexKeyFactory vertexKeyFactory;
    @Getter private final VertexTypeFilter vertexTypeFilter;
    /** Whether this Graphlet contains an EdgeUpdate in the graphlet definition */
    @Setter @Getter private boolean containsEdgeUpdates = false;
    /** Mapping from existing placeholder vertex keys to the keys they will have after reification. */
    @Getter
    private Map<VertexKey, VertexKey> keyToNewPlaceholderKeyMap = new HashMap<>();

    /** Ingestion limits applied during graphlet processing. */
    @Getter private final IExecutionLimit ingestionLimits;

    /**
     * The initial vertices seed allVerticesCache here, but they enter contentNodeCache or
     * edgeNodeCache only once fetchVertices meets their keys.
     */
    GraphletContext(
            GraphletIdentifier graphletId,
            GraphletMetaNode graphletMetaNode,
            VertexKeyFactory vertexKeyFactory,
            VertexTypeFilter vertexTypeFilter,
            GraphPropertyHandler graphPropertyHandler,
            IExecutionLimit ingestionLimits) {
        this.graphletId = graphletId;
        this.graphletMetaNode = graphletMetaNode;
        this.graph = graphletMetaNode.getMetadataVertex().graph();
        this.initialVertexMap = graphletMetaNode.getDataVertexMap();
        this.initialEdgeKeySet = graphletMetaNode.getDataEdgeKeySet(graphPropertyHandler);

        // Seeding lets getOrFetchVertex return the graphlet's initial vertices without a query.
        this.allVerticesCache.putAll(initialVertexMap);

        this.vertexKeyFactory = vertexKeyFactory;
        this.vertexTypeFilter = vertexTypeFilter;
        this.ingestionLimits = ingestionLimits;
    }

    /**
     * Checks whether this edge currently exists in the graph.
     * @return true if there's a current edge corresponding to this edgeKey in the graph. Otherwise,
     * return false.
     */
    boolean edgeExists(EdgeKey edgeKey) {
        // Answers from the shrinking initial set, so after existingEdge(k) this returns false for
        // k even though the edge is still in the graph.
        return initialEdgeKeySet.contains(edgeKey);
    }

    public String getScope() {
        return this.graphletMetaNode.getScope();
    }

    void existingVertex(VertexKey vertexKey) {
        // Marks the vertex as kept; any key never passed here stays in the map and is reported as
        // removed.
        initialVertexMap.remove(vertexKey);
    }

    void existingEdge(EdgeKey edgeKey) {
        initialEdgeKeySet.remove(edgeKey);
    }

    void newVertex(Vertex vertex) {
        // The key is rebuilt from the vertex itself, and the vertex is placed in contentNodeCache
        // so getVertexForNode finds it as a node.
        VertexKey vertexKey = vertexKeyFactory.create(vertex);
        newVertices.add(vertexKey);
        contentNodeCache.put(vertexKey, vertex);
        allVerticesCache.put(vertexKey, vertex);
    }

    void newEdge(EdgeKey edgeKey, Edge edge) {
        newEdges.put(edgeKey, edge);
    }

    Collection<Edge> getNewEdges() {
        // A read-only view over the live map values, so it reflects newEdge calls made after it
        // was returned.
        return Collections.unmodifiableCollection(newEdges.values());
    }

    /** Whenever a vertex is untombstoned, record all of its edges and their modified vertices. */
    private final Collection<Edge> edgesThroughUntombstonedVertex = new ArrayList<>();

    void recordEdgesAndVerticesForUntombstonedVertex(Vertex untombstonedVertex) {
        // Visits edges in both directions but records only each edge's out-vertex key; for an edge
        // A->B where B is untombstoned, A's key is recorded.
        untombstonedVertex
            .edges(Direction.BOTH)
            .forEachRemaining(
                (Edge e) -> {
                    edgesThroughUntombstonedVertex.add(e);
                    modifiedEdgeVertices.add(vertexKeyFactory.create(e.outVertex()));
                });
    }

    Collection<Edge> getEdgesThroughUntombstonedVertex() {
        return Collections.unmodifiableCollection(edgesThroughUntombstonedVertex);
    }

    boolean isNewVertex(VertexKey vertexKey) {
        return newVertices.contains(vertexKey);
    }

    Map<String, Long> countNewVertices() {
        return countVerticesByType(newVertices);
    }

    Map<String, Long> countNewEdges() {
        return countEdgesByLabel(newEdges.keySet());
    }

    /** Fetch vertices contained or referenced in the target {@link Graphlet}. */
    void fetchVerticesForGraphlet(Graphlet graphlet) {
        LOGGER.info("fetchVerticesForGraphlet begins for {}", graphlet.getId());
        // Content node keys, placeholder keys and edge keys are passed separately so fetchVertices
        // can decide which cache each vertex lands in.
        Set<VertexKey> vertexKeys = graphlet.getKeyToNodeMap().keySet();
        Set<VertexKey> placeholderVertexKeys = graphlet.getPlaceholderKeyToNodeMap().keySet();
        Set<EdgeKey> edgeKeys = graphlet.getKeyToEdgeMap().keySet();

        fetchVertices(vertexKeys, placeholderVertexKeys, edgeKeys);

        LOGGER.info("fetchVerticesForGraphlet ends for {}", graphlet.getId());
    }

    /**
     * Collects node keys, placeholder keys and both endpoints of every edge key. Keys still in the
     * initial map are served from it without a query. The rest are grouped by type and fetched
     * with one query per type, using the graphlet's scope rather than each key's own scope. A key
     * with no vertex in the graph gets no cache entry, so getVertexForNode returns null for it.
     */
    private void fetchVertices(
            Set<VertexKey> nodeKeys,
            Set<VertexKey> placeholderNodeKeys,
            Set<EdgeKey> edgeKeys) {
        // Populate all node keys as well as keys for endpoints of edges.
        Set<VertexKey> allKeys = new HashSet<>(nodeKeys);
        allKeys.addAll(placeholderNodeKeys);
        edgeKeys.forEach(
                (ek) -> {
                    allKeys.add(ek.getFromKey());
                    allKeys.add(ek.getToKey());
                });

        // Set-valued, so an id requested several times for one type is queried once.
        MultiValuedMap<String, String> typeIdsMap = new HashSetValuedHashMap<>();
        allKeys.forEach(
                vertexKey -> {
                    // A key already passed to existingVertex is gone from this map, so it falls
                    // through to a graph query.
                    Vertex initial = initialVertexMap.get(vertexKey);
                    if (initial != null) {
                        addVertexToNodeCache(nodeKeys, placeholderNodeKeys, vertexKey, initial);
                    } else {
                        typeIdsMap.put(vertexKey.getType(), vertexKey.getId());
                    }
                });
        typeIdsMap.asMap().forEach((contentType, idList) -> {
            List<Vertex> existingList = QueryUtils.getVertices(graph, vertexTypeFilter, contentType, idList,
                    graphletMetaNode.getScope());
            for (Vertex v : existingList) {
                // The cache key is rebuilt from the returned vertex rather than reused from the
                // request.
                VertexKey k = vertexKeyFactory.create(v);
                addVertexToNodeCache(nodeKeys, placeholderNodeKeys, k, v);
                this.allVerticesCache.put(k, v);
            }
        });
    }

    /**
     * A key present both as a node and as an edge endpoint goes to contentNodeCache, because the
     * node sets are checked first.
     */
    private void addVertexToNodeCache(
            Set<VertexKey> nodeKeys,
            Set<VertexKey> placeholderNodeKeys,
            VertexKey key,
            Vertex vertex) {
        // Cache node and placeholder vertices in contentNodeCache, other vertices in edgeNodeCache
        if (nodeKeys.contains(key) || placeholderNodeKeys.contains(key)) {
            contentNodeCache.put(key, vertex);
        } else {
            edgeNodeCache.put(key, vertex);
        }
    }

    /**
     * Returns null on a miss; there is no fallback to the graph here.
     */
    Vertex getVertexForNode(VertexKey vertexKey) {
        return contentNodeCache.get(vertexKey);
    }

    /**
     * Content-node entries win over edge-node entries for the same key.
     */
    Vertex getVertexForNodeOrEdge(VertexKey vertexKey) {
        return getVertexForNode(vertexKey) != null
                ? getVertexForNode(vertexKey)
                : edgeNodeCache.get(vertexKey);
    }

    /**
     * Returns the context's own initial map, not a copy: the initial vertices minus those passed
     * to existingVertex.
     */
    Map<VertexKey, Vertex> getRemovedVertices() {
        return initialVertexMap;
    }

    Map<String, Long> countRemovedVertices() {
        return countVerticesByType(initialVertexMap.keySet());
    }

    /**
     * For each leftover key this queries the graph by endpoints and label. It keeps only edges
     * whose rebuilt key equals the requested key, and logs a warning for the others. A key with no
     * match contributes nothing. Every kept edge also adds its from-vertex to
     * modifiedEdgeVertices, so calling this has that side effect.
     */
    Set<Edge> getRemovedEdges() {
        Set<Edge> removedEdges = new HashSet<>();
        initialEdgeKeySet.forEach(
                (removedKey) -> {
                    List<Edge> edges =
                            QueryUtils.getExistingEdges(
                                    graph,
                                    vertexTypeFilter,
                                    removedKey.getFromKey(),
                                    removedKey.getToKey(),
                                    removedKey.getLabel());
                    if (edges.isEmpty()) {
                        LOGGER.warn("No edge for key {} found in graph", removedKey);
                    } else {
                        LOGGER.debug("Found {} edges for removal for key {}", edges.size(), removedKey);
                    }
                    for (Edge e : edges) {
                        // Rebuilding the key from the returned edge filters out edges that matched
                        // the query but differ from the requested key.
                        EdgeKey retrievedEdgeKey = new EdgeKey(vertexKeyFactory, e);
                        if (retrievedEdgeKey.equals(removedKey)) {
                            removedEdges.add(e);
                            addModifiedEdgeVertex(retrievedEdgeKey.getFromKey());
                        } else {
                            LOGGER.warn(
                                    "Invalid edge key {} retrieved while finding removed edges for {}",
                                    retrievedEdgeKey,
                                    removedKey);
                        }
                    }
                });
        return removedEdges;
    }

    Map<String, Long> countRemovedEdges() {
        // Counts leftover keys, not found edges, so it can differ from the size of getRemovedEdges
        // when some keys match nothing.
        return countEdgesByLabel(initialEdgeKeySet);
    }

    void addModifiedEdges(Collection<Edge> createdOrDeletedEdges) {
        // Only the out-vertex of each edge is recorded, the same rule used for untombstoned and
        // removed edges.
        createdOrDeletedEdges.forEach(e -> addModifiedEdgeVertex(vertexKeyFactory.create(e.outVertex())));
    }

    /**
     * Checks allVerticesCache first; on a miss it runs a single-vertex query and caches the result
     * under the requested key. It throws IllegalStateException when the graph has no such vertex.
     * Fetched vertices are not added to the content or edge-node caches.
     */
    public Vertex getOrFetchVertex(VertexKey vertexKey) {
        Vertex cachedVertex = allVerticesCache.get(vertexKey);

        if (cachedVertex == null) {
            LOGGER.debug("Vertex for key {} not found in cache. Fetching from graph.", vertexKey);
            cachedVertex =
                    QueryUtils.getVertex(graph, vertexTypeFilter, vertexKey)
                            .orElseThrow(
                                    () ->
                                            new IllegalStateException(
                                                    String.format("Cannot find vertex for key: %s", vertexKey)));
            allVerticesCache.put(vertexKey, cachedVertex);
        }

        return cachedVertex;
    }

    /**
     * Every requested key first maps to its cached vertex or null. Misses are grouped by type and
     * scope and fetched with one query per group. Keys still null afterwards stay null in the
     * result, or raise IllegalStateException listing them when throwOnMissing is set. Unlike
     * getOrFetchVertex, fetched vertices are not written to allVerticesCache.
     */
    public Map<VertexKey, Vertex> getOrFetchVertices(
            Collection<VertexKey> vertexKeys, boolean throwOnMissing) {
        Map<VertexKey, Vertex> result = new HashMap<>();

        vertexKeys.forEach(vertexKey -> result.put(vertexKey, allVerticesCache.get(vertexKey)));
        // A List key compares by value, so keys (T,s1,a), (T,s1,b) and (T,s2,c) form two groups
        // and cause two queries.
        Multimap<List<String>, VertexKey> verticesToFetchByType = HashMultimap.create();
        result.entrySet()
                .stream()
                .filter(entry -> entry.getValue() == null)
                .forEach(entry -> verticesToFetchByType.put(
                        Arrays.asList(entry.getKey().getType(), entry.getKey().getScope()), entry.getKey()));

        // One query per group of keys sharing the same type and scope.
        verticesToFetchByType
                .asMap()
                .values()
                .stream()
                .forEach(
                        keys -> {
                            // Every key in a group shares its type and scope, so any one of them
                            // supplies both for the query.
                            VertexKey anykey = keys.iterator().next();
                            String scope = anykey.getScope();
                            String type = anykey.getType();
                            List<Vertex> vertices =
                                    QueryUtils.getVertices(
                                            graph,
                                            vertexTypeFilter,
                                            type,
                                            keys.stream().map(VertexKey::getId).collect(Collectors.toList()), scope);
                            // Results are stored under keys rebuilt from the returned vertices; a
                            // requested key that does not equal any rebuilt key keeps its null.
                            vertices.forEach(vertex -> result.put(vertexKeyFactory.create(vertex), vertex));
                        });

        // Predicate.isEqual(null) matches null values, meaning keys that neither the cache nor the
        // queries resolved.
        if (throwOnMissing && result.values().stream().anyMatch(Predicate.isEqual(null))) {
            throw new IllegalStateException(
                    String.format(
                            "Cannot find vertex for keys: %s",
                            result
                                    .entrySet()
                                    .stream()
                                    .filter(entry -> entry.getValue() == null)
                                    .map(Entry::getKey)
                                    .collect(Collectors.toList())));
        }

        return result;
    }

    public Collection<VertexKey> getModifiedEdgeVertices() {
        // Read-only view of the live set, so later additions show through it.
        return Collections.unmodifiableSet(modifiedEdgeVertices);
    }

    public Map<String, Long> countModifiedVertices() {
        return countVerticesByType(modifiedEdgeVertices);
    }

    public void addModifiedEdgeVertex(VertexKey vertexKey) {
        // A set, so recording the same vertex again has no effect.
        modifiedEdgeVertices.add(vertexKey);
    }

    public MetricsContext getMetricsContext() {
        return graphletMetaNode.getMetricsContext();
    }

    /**
     * For keys of types Table, Table and Column this yields {Table=2, Column=1}.
     */
    private static Map<String, Long> countVerticesByType(Collection<VertexKey> vertexKeys) {
        return vertexKeys
                .stream()
                .collect(Collectors.groupingBy(VertexKey::getType, Collectors.counting()));
    }

    /**
     * Groups by "fromType.label"; an edge from a Table vertex labelled has counts under
     * "Table.has".
     */
    private static Map<String, Long> countEdgesByLabel(Collection<EdgeKey> edgeKeys) {
        return edgeKeys
                .stream()
                .collect(
                        Collectors.groupingBy(
                                edgeKey ->
                                        String.format(
                                                "%s.%s", edgeKey.getFromKey().getType(), edgeKey.getLabel()),
                                Collectors.counting()));
    }

    public Set<VertexKey> getPlaceholderVertexKeys() {
        // A live key-set view of the map filled through its getter.
        return keyToNewPlaceholderKeyMap.keySet();
    }

    public boolean shouldReplacePlaceholderVertices() {
        // Placeholder vertices are replaced only if the graphlet created at least one new vertex.
        return newVertices.size() > 0;
    }
}
