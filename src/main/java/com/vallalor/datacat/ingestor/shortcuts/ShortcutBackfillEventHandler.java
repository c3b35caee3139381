/*
 * Handles a shortcut backfill event: for a batch of starting vertices of one source type, it
 * creates the shortcut edges defined for the event's edge label, then refreshes stored edge counts
 * on each vertex that got one. handleBackfillEvent looks up the path definition, records metrics
 * and failures, and runs the work inside a transaction. handleBackfillEventAux groups the vertex
 * ids by scope, queries each group, and creates edges one vertex at a time through
 * ShortcutEdgePersistor. It then calls EdgeCountPersistor once per distinct source vertex. One
 * MetricsContext per event is shared by all steps and closed at the end.
 */
package com.vallalor.datacat.ingestor.shortcuts;

import com.google.common.base.Throwables;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.executor.IExecutor;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.shortcuts.AllShortcutIndex;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutIndex;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel;
import com.vallalor.datacat.commons.utils.MetricsContextInitializer;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.ingestor.configuration.GraphletIngestorProperties;
import com.vallalor.datacat.ingestor.graphlet.EdgeCountPersistor;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.apache.commons.collections.CollectionUtils;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class ShortcutBackfillEventHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(ShortcutBackfillEventHandler.class);

    private final ShortcutEdgePersistor shortcutEdgePersistor;
    private final IGraphSource graphSource;
    private final AllShortcutIndex allShortcutIndex;
    private final ShortcutIndex shortcutIndex;
    private final VertexTypeFilter vertexTypeFilter;
    private final EdgeCountPersistor edgeCountPersistor;
    private final IMetricEmitter metricEmitter;
    private final GraphletIngestorProperties graphletIngestorProperties;

    public ShortcutBackfillEventHandler(ShortcutEdgePersistor shortcutEdgePersistor,
                                        IGraphSource graphSource,
                                        AllShortcutIndex allShortcutIndex,
                                        ShortcutIndex shortcutIndex,
                                        VertexTypeFilter vertexTypeFilter,
                                        EdgeCountPersistor edgeCountPersistor,
                                        @Qualifier("ingestor") IMetricEmitter metricEmitter,
                                        GraphletIngestorProperties graphletIngestorProperties) {
        this.shortcutEdgePersistor = shortcutEdgePersistor;
        this.graphSource = graphSource;
        this.allShortcutIndex = allShortcutIndex;
        this.shortcutIndex = shortcutIndex;
        this.vertexTypeFilter = vertexTypeFilter;
        this.edgeCountPersistor = edgeCountPersistor;
        this.metricEmitter = metricEmitter;
        this.graphletIngestorProperties = graphletIngestorProperties;
    }

    public void handleBackfillEvent(ProviderEventIngestorOuterClass.ShortcutBackfillEvent shortcutBackfillEvent, IExecutionLimit executionLimit, IExecutor executor) {
        // The metric key combines source type and edge label, so source type T with label e gives
        // T.e.
        MetricsContext metricsContext = MetricsContextInitializer.createMetricsContext("ShortcutBackfill.event", shortcutBackfillEvent.getSourceType() + "." + shortcutBackfillEvent.getEdgeLabel(), metricEmitter, false);
        if (LOGGER.isDebugEnabled()) {
            // Start vertices are recorded only when debug logging is on, and newlines in their
            // text form become spaces so the property stays on one line.
            metricsContext.addProperty("startVertices", shortcutBackfillEvent.getStartingVerticesList().toString().replaceAll("\n", " "));
        }
        try {
            // Batch size is metered before the empty check, so an empty event still records a size
            // of zero.
            metricsContext.meter("ShortcutBackfillEvent.batchSize", shortcutBackfillEvent.getStartingVerticesCount());
            if (CollectionUtils.isEmpty(shortcutBackfillEvent.getStartingVerticesList())) {
                // Early returns still reach the finally block, which closes the metrics context.
                return;
            }
            PathCollectionDefinition pathDefinition = allShortcutIndex.getPathDefinition(shortcutBackfillEvent.getSourceType(), shortcutBackfillEvent.getEdgeLabel());
            // A missing definition is logged and the event is dropped without being metered as an
            // error.
            if (pathDefinition == null) {
                LOGGER.warn("No shortcut path defined on type {} with label {}", shortcutBackfillEvent.getSourceType(), shortcutBackfillEvent.getEdgeLabel());
                return;
            }
            metricsContext.addProperty("shortcutPath", pathDefinition.toString());
            // The whole aux step runs as one unit through the transaction manager, with the
            // batch-transaction choice taken from configuration.
            graphSource.getTransactionManager().run("ShortcutBackfillHandler.handleBackfillEvent",
                    () -> handleBackfillEventAux(shortcutBackfillEvent, pathDefinition, metricsContext, executionLimit, executor),
                    graphletIngestorProperties.isBatchTransactionForShortcutBackfillEnabled(), 1);
        } catch (Exception e) {
            // Failures are metered with their class name and message, then rethrown unchanged.
            // throwIfUnchecked rethrows runtime exceptions and errors directly, and the plain
            // throw covers any other exception.
            metricsContext.meter("shortcutBackfill.error", 1L);
            metricsContext.addProperty("shortcutBackfill.exceptionType", e.getClass().getName());
            metricsContext.addProperty("shortcutBackfill.exceptionMessage", e.getMessage());
            Throwables.throwIfUnchecked(e);
            throw e;
        } finally {
            metricsContext.close();
        }

    }
    /**
     * Runs inside the transaction opened by handleBackfillEvent. Edges are created for all scopes
     * before any edge count is updated.
     */
    private void handleBackfillEventAux(ProviderEventIngestorOuterClass.ShortcutBackfillEvent shortcutBackfillEvent, PathCollectionDefinition shortcutPath, MetricsContext metricsContext, IExecutionLimit executionLimit, IExecutor executor) {
        // For example, items (s1,a), (s2,b), (s1,c) become s1 -> [a, c] and s2 -> [b], which gives
        // two vertex queries below.
        Multimap<String, String> scopeToIdMap = createScopeToIdMap(shortcutBackfillEvent.getStartingVerticesList());
        // The set orders and deduplicates keys by id alone, so keys that share an id collapse into
        // one entry even across scopes. Each id therefore gets at most one edge count update.
        SortedSet<VertexKeyFactory.VertexKey> sourceVertices = new TreeSet<>(Comparator.comparing(VertexKeyFactory.VertexKey::getId));
        ShortcutModel shortcutModel = null;
        // Without the new shortcut model flag, the model stays null and is passed to the persistor
        // as null.
        if (graphletIngestorProperties.getCommonConfiguration().isNewShortcutModelEnabled()) {
            shortcutModel = shortcutIndex.getShortcutModel(new ShortcutModel.Key(shortcutBackfillEvent.getSourceType(), shortcutBackfillEvent.getEdgeLabel()));
        }
        for (Map.Entry<String, Collection<String>> scopedIds : scopeToIdMap.asMap().entrySet()) {

            ISimpleMetricTimer verticesTimer = metricsContext.createAndStartMetricTimer("ShortcutBackfillEvent.getVertices");
            List<Vertex> vertices = QueryUtils.getVertices(graphSource.getGraph(), vertexTypeFilter, shortcutBackfillEvent.getSourceType(), scopedIds.getValue(), scopedIds.getKey());
            verticesTimer.end();

            List<ShortcutEdge> createdEdges = new ArrayList<>();
            for (Vertex v : vertices) {
                // Each vertex is passed alone as a singleton list, so every createShortcutEdges
                // call covers a single starting vertex.
                createdEdges.addAll(shortcutEdgePersistor.createShortcutEdges(Collections.singletonList(v), shortcutPath, shortcutModel, null, metricsContext, executionLimit, executor));
            }

            // This is metered once per scope group, so an event spanning several scopes records
            // several values.
            metricsContext.meter("ShortcutBackfillEvent.persistedEdges", createdEdges.size());
            for (ShortcutEdge shortcutEdge : createdEdges) {
                // Only the from side of each created edge is collected, so a vertex that received
                // no edge gets no count update.
                sourceVertices.add(shortcutEdge.toEdgeKey().getFromKey());
            }
        }

        metricsContext.meter("ShortcutBackfillEvent.sourceVertices.size", sourceVertices.size());
        ISimpleMetricTimer updateEdgeTimer = metricsContext.createAndStartMetricTimer("ShortcutBackfillEvent.updateEdgeCount");
        // Counts are refreshed once per distinct source vertex, after all scopes have been
        // processed.
        for (VertexKeyFactory.VertexKey vertexKey : sourceVertices) {
            edgeCountPersistor.updateEdgeCountForVertex(vertexKey);
        }
        updateEdgeTimer.end();
    }

    private Multimap<String,String> createScopeToIdMap(List<ProviderEventIngestorOuterClass.VertexItem> vertexItems) {
        // ArrayListMultimap keeps duplicate ids and their input order within each scope.
        Multimap<String,String> ret = ArrayListMultimap.create();

        for (ProviderEventIngestorOuterClass.VertexItem v : vertexItems) {
            ret.put(v.getScope(), v.getId());
        }
        return ret;
    }
}
