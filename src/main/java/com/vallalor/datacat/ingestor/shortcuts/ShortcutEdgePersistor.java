package com.vallalor.datacat.ingestor.shortcuts;

import com.google.common.collect.Multimap;
import com.google.common.collect.MultimapBuilder;
import com.google.gson.reflect.TypeToken;
import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.executor.IExecutor;
import com.vallalor.datacat.commons.executor.TimeoutExecutor;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graph.path.PathSegmentKey;
import com.vallalor.datacat.commons.graphlet.EdgeKey;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;
import com.vallalor.datacat.commons.shortcuts.AllShortcutIndex;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutIndex;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Property;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Class responsible for creating and persisting the results of Shortcut Edge Calculation.
 * The persist/remove shortcut processes are shared by both the edge delete and full ingestion
 * code paths. The topology for full ingestion and edge delete differ as follows:
 *
 * Full ingestion processing: Shortcuts are calculated and persisted. The identification of
 * which shortcuts are to be processed is done at the start of the upload, and shortcut
 * calculation happens only across edges included in the upload.
 *
 * Edge delete processing: Any existing shortcuts are calculated. The identification of which
 * shortcuts are to be processed happens as the edges are being deleted and these existing shortcuts
 * are removed.
 */
@Component
@AllArgsConstructor
public class ShortcutEdgePersistor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ShortcutEdgePersistor.class);

    // Regardless of what the property type is set to in Neo4j, GSON requires that the
    // serialized data be deserialized with the exact type (in this case, Long passed as Number
    // will be converted to Double) and comparisons such as "equals" will fail between a directly
    // serialized list and a deserialized list because the object types are different.
    private static final Type LONG_SET_TYPE = new TypeToken<Set<Long>>(){}.getType();

    private final ShortcutEdgeCalculator shortcutEdgeCalculator;
    private final ShortcutEdgeCalculatorV2 shortcutEdgeCalculatorV2;
    private final AllShortcutIndex shortcutIndex;
    private final ShortcutIndex shortcutIndexV2;
    private final IGraphSource graphSource;
    private final GraphPropertyHandler graphPropertyHandler;
    private final CommonConfiguration commonConfiguration;
    private final VertexKeyFactory vertexKeyFactory;

    /**
     * Creates and persists shortcut edges for all edges in the passed iterator.
     * Vertices specified must already have corresponding cached vertex labels.
     * @param edges Newly created edges to calculate shortcuts for
     * @param executionLimit Execution limit for this session
     * @param executor Executor to track/cancel operations
     * @return List of newly created shortcut edges
     */
    public List<Edge> createShortcutEdges(Collection<Edge> edges, IExecutionLimit executionLimit,
                                          IExecutor executor) {
        return handleMatchingShortcutEdges(
                edges.iterator(),
                shortcutEdges -> persistShortcutEdgesWithBatching(shortcutEdges, true),
                executionLimit,
                executor
        );
    }

    /**
     * Calculates edge vertices corresponding to the passed set of new edges, and creates
     * the shortcut edges based on this collection.
     * @param edges New edges whose vertices should be used as shortcut path starting points
     * @param metricsContext for publishing query timers
     * @param executionLimit execution limit of a potentially long running step
     * @param executor Executor to track/cancel operations
     * @return Shortcut edges calculated for the edge vertices
     */
    public Collection<ShortcutEdge> createShortcutEdgesForEdgeVertices(
            Collection<Edge> edges,
            MetricsContext metricsContext,
            IExecutionLimit executionLimit,
            IExecutor executor) {
        if (commonConfiguration.isNewShortcutModelEnabled()) {
            return createShortcutEdgesForEdgeVerticesV2(edges, metricsContext, executionLimit, executor);
        } else {
            Multimap<String, Edge> shortcutPathKeyToEdges =
                    MultimapBuilder.hashKeys().arrayListValues().build();
            edges.forEach(e -> {
                executor.terminateIfTimeout(executionLimit);
                final String outVertexTypename =
                        vertexKeyFactory.getVertexLabeler().getTypenameFromVertex(e.outVertex());
                final String pathKey = AllShortcutIndex.makePathKey(outVertexTypename, e.label());
                shortcutPathKeyToEdges.put(pathKey, e);
            });

            final List<String> sortedShortcutPathKeys =
                    shortcutIndex.topologicallySortShortcutPathKeys(shortcutPathKeyToEdges.keySet());

            final Collection<ShortcutEdge> createdShortcutEdges = new ArrayList<>();
            sortedShortcutPathKeys.forEach(pathKey -> {
                executor.terminateIfTimeout(executionLimit);
                Collection<Edge> shortcutEdges = shortcutPathKeyToEdges.get(pathKey);
                PathCollectionDefinition shortcutDefinition = shortcutIndex.getPathDefinition(pathKey);
                if (shortcutDefinition != null) {
                    final List<Vertex> startingVertices = shortcutEdges.stream()
                            .map(e -> e.outVertex())
                            .collect(Collectors.toList());
                    createdShortcutEdges.addAll(
                            createShortcutEdges(
                                    startingVertices,
                                    shortcutDefinition,
                                    null,
                                    shortcutEdges,
                                    metricsContext,
                                    executionLimit,
                                    executor
                            )
                    );
                }
            });
            return createdShortcutEdges;
        }
    }

    private Collection<ShortcutEdge> createShortcutEdgesForEdgeVerticesV2(
            final Collection<Edge> edges,
            final MetricsContext metricsContext,
            final IExecutionLimit executionLimit,
            final IExecutor executor) {
        final Multimap<ShortcutModel.Key, Edge> shortcutModelKeyToEdges =
                MultimapBuilder.hashKeys().arrayListValues().build();
        edges.forEach(e -> {
            executor.terminateIfTimeout(executionLimit);

            final String outVertexTypename =
                    vertexKeyFactory.getVertexLabeler().getTypenameFromVertex(e.outVertex());
            final ShortcutModel.Key pathKey = ShortcutModel.createKey(outVertexTypename, e.label());
            shortcutModelKeyToEdges.put(pathKey, e);
        });

        final Collection<ShortcutModel.Key> sortedShortcutModelKeys =
                shortcutIndexV2.topologicallySortShortcutModelKeys(shortcutModelKeyToEdges.keySet());

        final Collection<ShortcutEdge> createdShortcutEdges = new ArrayList<>();
        sortedShortcutModelKeys.forEach(shortcutModelKey -> {
            executor.terminateIfTimeout(executionLimit);

            final Collection<Edge> shortcutEdges = shortcutModelKeyToEdges.get(shortcutModelKey);
            final ShortcutModel shortcutModel = shortcutIndexV2.getShortcutModel(shortcutModelKey);

            if (shortcutModel != null) {
                final List<Vertex> startingVertices = shortcutEdges.stream()
                        .map(e -> e.outVertex())
                        .collect(Collectors.toList());

                createdShortcutEdges.addAll(
                        createShortcutEdges(
                                startingVertices,
                                null,
                                shortcutModel,
                                shortcutEdges,
                                metricsContext,
                                executionLimit,
                                executor
                        )
                );
            }
        });
        return createdShortcutEdges;
    }

    /**
     * Persists edges from a raw list of starting vertices to all corresponding endpoint vertices.
     * This will first calculate all possible shortcuts from the specified starting vertices to the
     * endpoint vertices. If newEdges are specified, this only creates shortcuts that terminate at an
     * edge specified as part of newEdges.
     * @param startingVertices Starting vertices to calculate paths from. For persisting edges from
     *                         already committed edges, typically both the "from" and to "to" of an
     *                         edge will be specified.
     * @param path Shortcut path tree to use for shortcut calculations
     * @param shortcutModel Shortcut model to use when the new shortcut model is enabled
     * @param newEdges Set of pristine/new edges for which endpoint shortcuts should be programmatically
     *                 created. If specified, shortcuts will only be created for edges whose endpoint
     *                 is specified in the set.
     * @param metricsContext for publishing query timers
     * @param executionLimit Execution limit for data stream processing.
     * @param executor Executor instance for tracking/cancelling long-running operations
     * @return Unmodifiable collection of all calculated shortcut edges, including those not persisted.
     */
    public Collection<ShortcutEdge> createShortcutEdges(
            List<Vertex> startingVertices,
            PathCollectionDefinition path,
            ShortcutModel shortcutModel,
            Collection<Edge> newEdges,
            MetricsContext metricsContext,
            IExecutionLimit executionLimit,
            IExecutor executor) {
        ISimpleMetricTimer timer = metricsContext.createAndStartMetricTimer("ShortcutPersistor.calculateEdges");
        Collection<ShortcutEdge> calculatedEdges;

        if (commonConfiguration.isNewShortcutModelEnabled()) {
            calculatedEdges = shortcutEdgeCalculatorV2.calculateShortcutEdgesFromStartingVertex(
                    startingVertices,
                    shortcutModel,
                    executionLimit,
                    executor
            );
        } else {
            calculatedEdges = shortcutEdgeCalculator.calculateShortcutEdgesFromStartingVertex(
                    startingVertices,
                    path,
                    executionLimit,
                    executor
            );
        }

        metricsContext.sample("ShortcutPersistor.calculatedEdges.size",calculatedEdges.size());
        timer.end();

        Collection<ShortcutEdge> shortcutsToPersist = new ArrayList<>();

        if (newEdges != null) {
            final Set<VertexKeyFactory.VertexKey> matchingInVertexKeys = new HashSet<>();
            for (Edge e : newEdges) {
                executor.terminateIfTimeout(timer, executionLimit);
                try {
                    final VertexKeyFactory.VertexKey vertexKey = vertexKeyFactory.create(e.inVertex());
                    matchingInVertexKeys.add(vertexKey);
                } catch (IllegalStateException exp) {
                    // Edges whose in-vertex key cannot be resolved are skipped.
                    LOGGER.debug("Cannot find matching vertex key for edge {}", e.label());
                }
            }

            for (ShortcutEdge shortcutEdge : calculatedEdges) {
                executor.terminateIfTimeout(timer, executionLimit);
                if (matchingInVertexKeys.contains(shortcutEdge.getEdgeKey().getToKey())) {
                    shortcutsToPersist.add(shortcutEdge);
                }
            }
        } else {
            shortcutsToPersist = calculatedEdges;
        }

        metricsContext.sample("ShortcutPersistor.calculatedAndFilteredEdges.size",shortcutsToPersist.size());
        timer = metricsContext.createAndStartMetricTimer("ShortcutPersistor.persistEdges");
        persistShortcutEdgesWithBatching(shortcutsToPersist, false);
        timer.end();
        return Collections.unmodifiableCollection(calculatedEdges);
    }

    /**
     * Persists shortcut edges, looking up each distinct "from" vertex only once.
     * @param shortcutEdges Collection of edges to persist
     * @param returnNewEdges Whether we should return the newly created edges
     * @return Collection of persisted tinkerpop Edge objects to [optionally] process
     */
    Collection<Edge> persistShortcutEdgesWithBatching(Collection<ShortcutEdge> shortcutEdges, boolean returnNewEdges) {
        final List<ShortcutEdge> orderedShortcutEdges = new ArrayList<>(shortcutEdges);
        // Sort by label for predictable output.
        Collections.sort(orderedShortcutEdges, (e1, e2) -> e1.getEdgeKey().getLabel().compareToIgnoreCase(e2.getEdgeKey().getLabel()));

        final Map<VertexKeyFactory.VertexKey, Optional<Vertex>> fromVertexCache = new HashMap<>();
        Collection<Edge> ret = new ArrayList<>();

        for (ShortcutEdge e : orderedShortcutEdges) {
            TimeoutExecutor.terminateIfThreadInterrupted();
            final Optional<Vertex> fromVertex = fromVertexCache.computeIfAbsent(
                            e.getEdgeKey().getFromKey(),
                            vertexKey -> QueryUtils.getVertex(graphSource.getGraph(), shortcutEdgeCalculator.getVertexTypeFilter(), vertexKey)
                    );

            if (!fromVertex.isPresent()) {
                LOGGER.warn("From vertex not found for shortcut edge {}, skipping.", e);
                continue;
            }

            // add shortcuts
            final Edge newEdge = persistShortcutEdgeBatchWithSameEdgeKey(fromVertex.get(), e.getEdgeKey(), e);
            if (returnNewEdges && newEdge != null) {
                ret.add(newEdge);
            }
        }
        return ret;
    }

    /**
     * Remove shortcut edges corresponding to the passed deleted edges from the graph
     * Shortcuts to remove will be calculated by running the shortcuts "backwards"
     * to determine the named shortcuts which were constructed using the passed
     * deleted edges.
     * @param deletedEdges Collection of edges that are being deleted from the graph.
     * @param metricsContext Context for capturing query execution timer
     * @param executionLimit Execution limit for data stream processing.
     * @param executor Executor instance for tracking/cancelling long-running operations
     * @return List of shortcut edges removed
     */
    public List<Edge> removeShortcutEdges(Collection<Edge> deletedEdges,
                                          MetricsContext metricsContext,
                                          IExecutionLimit executionLimit,
                                          IExecutor executor) {
        ISimpleMetricTimer timer = executor.createAndStartTimer("removeShortcutEdges", metricsContext, executionLimit);
        try {
            return handleMatchingShortcutEdges(deletedEdges.iterator(), this::removeShortcutEdgeBatch, executionLimit, executor);
        } finally {
            timer.end();
        }
    }

    /**
     * For each edge in the edges list, finds matching tree definitions and calculates shortcut edges, performing
     * the specified operation.
     * Returns the list of edges produced by the operation.
     */
    private List<Edge> handleMatchingShortcutEdges(Iterator<Edge> edges,
                                                         Function<Collection<ShortcutEdge>, Collection<Edge>> shortcutEdgeConsumer,
                                                         IExecutionLimit executionLimit,
                                                         IExecutor executor) {
        if (!edges.hasNext()) {
            return Collections.emptyList();
        }

        final MultiValuedMap<PathSegmentKey, Edge> edgeMap = createEdgeMap(edges);
        Map<EdgeKey, ShortcutEdge> allShortcutEdges = new HashMap<>();

        for (Map.Entry<PathSegmentKey, Collection<Edge>> entry : edgeMap.asMap().entrySet()) {
            if (commonConfiguration.isNewShortcutModelEnabled()) {
                Collection<ShortcutModel> possibleShortcutModels =
                        shortcutIndexV2.getMatchingPersistedShortcutModels(entry.getKey());

                for (ShortcutModel shortcutModel : possibleShortcutModels) {
                    executor.terminateIfTimeout(executionLimit);
                    Collection<ShortcutEdge> shortcutEdges = shortcutEdgeCalculatorV2.calculateMatchingShortcutEdges(
                            entry.getValue(),
                            entry.getKey(),
                            shortcutModel,
                            executionLimit
                    );
                    collectShortcutEdges(allShortcutEdges, shortcutEdges);
                }
            } else {
                Collection<PathCollectionDefinition> possiblePathDefinitions =
                        shortcutIndex.getMatchingPersistedShortcutPaths(entry.getKey());

                for (PathCollectionDefinition tree : possiblePathDefinitions) {
                    executor.terminateIfTimeout(executionLimit);
                    Collection<ShortcutEdge> shortcutEdges = shortcutEdgeCalculator.calculateMatchingShortcutEdges(
                            entry.getValue(),
                            entry.getKey(),
                            tree,
                            executionLimit);
                    collectShortcutEdges(allShortcutEdges, shortcutEdges);
                }
            }
        }

        return new ArrayList<>(shortcutEdgeConsumer.apply(allShortcutEdges.values()));
    }

    /**
     * Adds a new edges to the accumulated list of shortcut edges.
     * @param allShortcutEdges Collected list of new shortcut edges to persist.
     *                         Since different shortcut trees can result in duplicate shortcuts, the
     *                         new edges will be de-duped and aggregated.
     * @param newShortcutEdges Collection of newly calculated shortcut edges to persist.
     */
    private static void collectShortcutEdges(Map<EdgeKey, ShortcutEdge> allShortcutEdges, Collection<ShortcutEdge> newShortcutEdges) {
        newShortcutEdges.forEach(newEdge -> {
            ShortcutEdge existingEdge = allShortcutEdges.get(newEdge.getEdgeKey());
            if (existingEdge != null) {
                existingEdge.getPathIds().addAll(newEdge.getPathIds());
            } else {
                allShortcutEdges.put(newEdge.getEdgeKey(), newEdge);
            }
        });
    }

    /**
     * Creates a multiValuedMap from PathSegmentKeys to edges to group actual edges by their
     * path segment.
     * @param edgeIterator Iterator through list of edges to construct the map for
     * @return MultiValuedMap instance for collecting Path key to edge mappings.
     */
    private @NotNull MultiValuedMap<PathSegmentKey, Edge> createEdgeMap(Iterator<Edge> edgeIterator) {
        MultiValuedMap<PathSegmentKey, Edge> edgeMap = new ArrayListValuedHashMap<>();
        while (edgeIterator.hasNext()) {
            Edge e = edgeIterator.next();
            edgeMap.put(new PathSegmentKey(e, shortcutEdgeCalculator.getVertexLabelCache()), e);
        }
        return edgeMap;
    }

    /**
     * Given a shortcutEdgeKey, this either creates a new shortcut edge in neo4j, or adds the specified pathIds to an existing shortcut
     * @param fromVertex Starting vertex
     * @param shortcutEdgeKey identification information for shortcut edge to persist
     * @param shortcut Information for shortcut edge to persist
     * @return The newly created edge, or null if an existing edge was updated or the "to" vertex was not found.
     */
    private Edge persistShortcutEdgeBatchWithSameEdgeKey(Vertex fromVertex, EdgeKey shortcutEdgeKey, ShortcutEdge shortcut) {
        final Optional<Vertex> toVertex = QueryUtils.getVertex(graphSource.getGraph(), shortcutEdgeCalculator.getVertexTypeFilter(), shortcutEdgeKey.getToKey());
        if (!toVertex.isPresent()) {
            return null;
        }

        Edge graphEdge = getAndMergeExistingShortcutEdges(shortcutEdgeKey);
        boolean isNewEdge = false;

        final Set<Long> ids;
        if (graphEdge == null) {
            graphEdge = fromVertex.addEdge(shortcutEdgeKey.getLabel(), toVertex.get(), "_isShortcut", true);
            isNewEdge = true;
            ids = new HashSet<>();
        } else {
            ids = getPathIdsForEdge(graphEdge);
        }
        ids.addAll(shortcut.getPathIds());

        // Overwrite the existing property with the newly aggregate value
        graphEdge.property("_shortcutIds", serializePathIds(ids));
        return isNewEdge ? graphEdge : null;
    }

    /**
     * Removes a list of shortcut edges from the datacat database. Returns the removed edges persisted in the graph.
     * @param shortcuts Collection of shortcut edges to remove
     * @return list of removed shortcut edges.
     */
    private List<Edge> removeShortcutEdgeBatch(Collection<ShortcutEdge> shortcuts) {
        final List<ShortcutEdge> orderedShortcutEdges = new ArrayList<>(shortcuts);
        // Sort by label for predictable output.
        Collections.sort(orderedShortcutEdges, (e1, e2) -> e1.getEdgeKey().getLabel().compareToIgnoreCase(e2.getEdgeKey().getLabel()));

        List<Edge> removedEdges = new ArrayList<>();
        for (ShortcutEdge shortcut : orderedShortcutEdges) {
            Edge existingEdge = getAndMergeExistingShortcutEdges(shortcut.getEdgeKey());
            if (existingEdge == null) {
                continue;
            }
            // delete the existing shortcut edge
            existingEdge.remove();
            removedEdges.add(existingEdge);
        }
        return removedEdges;
    }

    /**
     * Given a shortcut edge key, checks if there's already a corresponding store edge. If the edge key
     * doesn't exist, returns null.
     * If the edge does exist, it checks for possible duplicates on that edge key, aggregates any
     * pathIds from those duplicates, and removes them before returning the first (primary) edge.
     * @param shortcutEdgeKey Edge key for shortcut edge that should exist
     * @return Null if the edge doesn't exist, or the edge if it does.
     */
    private Edge getAndMergeExistingShortcutEdges(EdgeKey shortcutEdgeKey) {
        TimeoutExecutor.terminateIfThreadInterrupted();
        final List<Edge> existingEdges = QueryUtils.getExistingEdges(graphSource.getGraph(), shortcutEdgeCalculator.getVertexTypeFilter(), shortcutEdgeKey.getFromKey(), shortcutEdgeKey.getToKey(), shortcutEdgeKey.getLabel());
        if (existingEdges.isEmpty()) {
            return null;
        }
        Edge existingEdge = existingEdges.get(0);
        final Set<Long> existingPathIds = getPathIdsForEdge(existingEdge);
        if (existingEdges.size() > 1) {
            LOGGER.warn("Found duplicate shortcut edges in the database for {}", shortcutEdgeKey);
            for (Edge e : existingEdges) {
                if (e == existingEdge) {
                    continue;
                }
                existingPathIds.addAll(getPathIdsForEdge(e));
                e.remove();
            }
            // Keep the merged path ids on the primary edge
            existingEdge.property("_shortcutIds", serializePathIds(existingPathIds));
        }
        return existingEdge;
    }

    /**
     * Retrieves shortcut ids for a shortcut edge which is already persisted.
     * @param edge Persisted shortcut edge to retrieve pathIds for.
     * @return Set of pathIds of shortcut paths composed of this edge.
     */
    Set<Long> getPathIdsForEdge(Edge edge) {
        final Property<Object> property = edge.property("_shortcutIds");
        return graphPropertyHandler.deserializeSetFromProperty(property, LONG_SET_TYPE);
    }

    /**
     * Serializes a set of ids into a byte buffer to be persisted within the value property
     * of a Neo4j edge.
     * @param ids Set of id values.
     * @return byte buffer containing the serialized set of ids. This can be persisted as an
     *         edge property value.
     */
    private byte[] serializePathIds(Set<Long> ids) {
        return graphPropertyHandler.serializeType(ids, LONG_SET_TYPE, true);
    }
}
