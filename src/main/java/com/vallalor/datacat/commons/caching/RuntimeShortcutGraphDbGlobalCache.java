/*
 * Caches the expanded results of shortcut edges as vertices in the graph database, so that any
 * instance sharing the graph can reuse them. Each entry is one vertex with label VERTEX_LABEL,
 * found by the start vertex's scope plus an id built from its type name, edge label and vertex id.
 * get reads and deserializes the stored list, and treats a missing, expired or unreadable entry as
 * a miss. putAsync hands the write to a background executor, which runs putAux inside a graph
 * transaction. removeExpiredRecords deletes old entries with the same time-to-live that get uses.
 * Failures are logged and metered, never thrown to the caller.
 */
package com.vallalor.datacat.commons.caching;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.reflect.TypeToken;
import com.vallalor.cms.executors.ThreadFactoryBuilder;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.db.IGraphDateTimeConverter;
import com.vallalor.datacat.commons.db.IGraphSchemaManager;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.IVertexSchemaProvider;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;
import com.vallalor.datacat.commons.vertex.VertexUtils;

import java.lang.reflect.Type;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Cache of the result of shortcut expansion, stored in the graph database.
 */
@Component
@Slf4j
public class RuntimeShortcutGraphDbGlobalCache implements IShortcutResultGlobalCache {

    /**
     * Either a single daemon thread, which runs queued puts one at a time in submission order, or
     * a direct executor, which runs each put on the calling thread before submit returns.
     */
    private final ExecutorService asyncExecutor;
    /**
     * Captures the full generic type List<VertexKey>, so deserialization can rebuild the element
     * type that erasure would otherwise lose.
     */
    private static final Type SERIALIZED_TYPE = new TypeToken<List<VertexKeyFactory.VertexKey>>(){}.getType();

    /**
     * The schema provider, the lookups and the purge all filter on this same label, so it has to
     * stay in step across them.
     */
    static final String VERTEX_LABEL = "_RuntimeShortcutCache";

    static final String VALUE_PROPERTY_NAME = "cacheValue";

    static final String UPDATE_TIME_PROPERTY_NAME = "updateTime";

    private final IGraphSource graphSource;
    private final GraphPropertyHandler graphPropertyHandler;
    private final IGraphDateTimeConverter<Object> graphDateTimeConverter;

    private final VertexLabelCache vertexLabelCache;

    /**
     * Read from configuration. Both isExpired and removeExpiredRecords use it, so reads and purges
     * share one expiry boundary.
     */
    private final Duration timeToLive;

    /**
     * Declares the storage for cache vertices: the value is a BLOB holding the serialized key
     * list, and the update time is a non-null DATETIME with a non-unique index, which serves the
     * less-than query in removeExpiredRecords.
     */
    @Component
    public static class CacheVertexSchema implements IVertexSchemaProvider {
        @Override
        public IGraphSchemaManager.VertexTypeDefinition getVertexTypeDefinition() {
            IGraphSchemaManager.VertexTypeDefinition vertexTypeDefinition = new IGraphSchemaManager.VertexTypeDefinition(VERTEX_LABEL);

            vertexTypeDefinition.addDefaultIdColumn(true);
            vertexTypeDefinition.addColumn(VALUE_PROPERTY_NAME, IGraphSchemaManager.ColumnType.BLOB);

            vertexTypeDefinition.addColumnWithIndex(
                    UPDATE_TIME_PROPERTY_NAME,
                    IGraphSchemaManager.ColumnProperties.builder()
                            .isNullable(false)
                            .type(IGraphSchemaManager.ColumnType.DATETIME)
                            .build(),
                    IGraphSchemaManager.ColumnIndexType.NON_UNIQUE_INDEX
                            );
            return vertexTypeDefinition;
        }
    }

    /**
     * The Spring-wired constructor, which writes on a background thread, so a put may not be
     * visible to get until its future completes.
     */
    @Autowired
    public RuntimeShortcutGraphDbGlobalCache(
            IGraphSource graphSource,
            GraphPropertyHandler graphPropertyHandler,
            VertexLabelCache vertexLabelCache,
            CommonConfiguration commonConfiguration
            ) {
        this(graphSource, graphPropertyHandler, vertexLabelCache, commonConfiguration, false);
    }

    /**
     * Builds a cache with a direct executor, so putAsync finishes the write before it returns and
     * a following get sees it.
     */
    @VisibleForTesting
    public static RuntimeShortcutGraphDbGlobalCache buildCacheWithSyncCaching(
            IGraphSource graphSource,
            GraphPropertyHandler graphPropertyHandler,
            VertexLabelCache vertexLabelCache,
            CommonConfiguration commonConfiguration)
    {
        return new RuntimeShortcutGraphDbGlobalCache(
                graphSource,
                graphPropertyHandler,
                vertexLabelCache,
                commonConfiguration,
                true
        );
    }

    private RuntimeShortcutGraphDbGlobalCache(
            IGraphSource graphSource,
            GraphPropertyHandler graphPropertyHandler,
            VertexLabelCache vertexLabelCache,
            CommonConfiguration commonConfiguration,
            boolean useDirectExecutorService
            ) {
        this.graphSource = graphSource;
        this.graphPropertyHandler = graphPropertyHandler;
        // The converter comes from the graph source, so stored times use that graph's own date
        // representation.
        this.graphDateTimeConverter = graphSource.getDateTimeConverter();
        this.vertexLabelCache = vertexLabelCache;
        this.timeToLive = commonConfiguration.getRuntimeShortcutCacheTTL();

        if (useDirectExecutorService) {
            asyncExecutor = MoreExecutors.newDirectExecutorService();
        } else {
            asyncExecutor = Executors.newSingleThreadExecutor(
                    ThreadFactoryBuilder.newBuilder().setThreadBaseName("runtime-shortcut-cache").setDaemon(true).build()
            );
        }
    }

    /**
     * Returns getAux's result and records a hit or a miss. Any exception is logged, metered as an
     * error and returned as null, so callers treat it as a miss and recompute. The timer is ended
     * in finally on every path.
     */
    @Override
    public List<VertexKeyFactory.VertexKey> get(Vertex startVertex, String shortcutEdgeName, MetricsContext metricsContext) {
        ISimpleMetricTimer timer = metricsContext.createAndStartMetricTimer("RuntimeShortcutCache.get");

        try {
            List<VertexKeyFactory.VertexKey> result = getAux(startVertex, shortcutEdgeName);
            String metricName = (result == null ? "RuntimeShortcutCache.miss" : "RuntimeShortcutCache.hit");
            metricsContext.meter(metricName, 1);
            return result;
        } catch (Exception e) {
            log.warn("Caught exception getting value for {} {} from cache", VertexUtils.prettyPrint(startVertex), shortcutEdgeName, e);
            metricsContext.meter("RuntimeShortcutCache.get.error", 1);
            return null;
        } finally {
            timer.end();
        }
    }

    /**
     * Returns null when no entry exists, when it has expired, or when it has no stored value.
     * Otherwise it deserializes the bytes that putAux wrote.
     */
    private List<VertexKeyFactory.VertexKey> getAux(Vertex startVertex, String shortcutEdgeName) {
        String scope = VertexUtils.getVertexScope(startVertex);
        String id = createIdValue(vertexLabelCache.getTypenameFromVertex(startVertex), VertexUtils.getVertexId(startVertex), shortcutEdgeName);

        Vertex existingVertex = getExistingVertex(scope, id);
        if (existingVertex == null) {
            return null;
        }

        VertexProperty<Object> updateTimeProperty = existingVertex.property(UPDATE_TIME_PROPERTY_NAME);
        // Typed as byte[] because putAux stores the output of serializeType in this property.
        VertexProperty<byte[]> rawValue = existingVertex.property(VALUE_PROPERTY_NAME);

        // When the cached value is considered expired, we should pretend it doesn't exist
        if (isExpired(updateTimeProperty) || !rawValue.isPresent()) {
            return null;
        }

        // The unchecked cast holds only while SERIALIZED_TYPE matches the type putAux serialized
        // with.
        return (List<VertexKeyFactory.VertexKey>)graphPropertyHandler.deserializeType(rawValue.value(), SERIALIZED_TYPE);
    }

    /**
     * Schedules the put request to be handled asynchronously by a background thread.
     *
     * Further calls to `get()` calls are not guaranteed to see these results until the returned future has completed.
     */
    @Override
    public Future<?> putAsync(
            Vertex startVertex,
            String shortcutEdgeLabel,
            List<VertexKeyFactory.VertexKey> vertexKeys,
            MetricsContext metricsContext
    ) {
        // Exceptions are caught inside the task, so the returned future completes normally even
        // when the write fails; the default put therefore does not throw for write failures. The
        // metrics context is used on the executor thread, after this method has returned.
        return asyncExecutor.submit(() -> {
            ISimpleMetricTimer timer = metricsContext.createAndStartMetricTimer("RuntimeShortcutCache.put");
            try {
                graphSource.getTransactionManager()
                        .run(RuntimeShortcutGraphDbGlobalCache.class.getSimpleName() + ".putAsync", () -> {
                            putAux(startVertex, shortcutEdgeLabel, vertexKeys);
                        });
            } catch (Exception e) {
                log.warn("Caught exception putting value for {} {} into cache",
                        VertexUtils.prettyPrint(startVertex), shortcutEdgeLabel, e);
                metricsContext.meter("RuntimeShortcutCache.put.error", 1);
            } finally {
                timer.end();
            }
        });
    }

    /**
     * The cutoff is now minus the TTL, converted to the graph's date form, and every cache vertex
     * updated strictly before it is dropped. For example, with a 1-hour TTL at 12:00, entries
     * updated before 11:00 are removed, the same ones isExpired already reports as expired.
     */
    public void removeExpiredRecords(MetricsContext metricsContext) {
        ISimpleMetricTimer timer = metricsContext.createAndStartMetricTimer("RuntimeShortcutCache.removeExpiredRecords");

        try {
            Instant expiryInstant = Instant.now().minus(timeToLive);
            Object expiryGraphValue = graphDateTimeConverter.convertDateTime(expiryInstant);
            graphSource.getGraph()
                    .traversal()
                    .V()
                    .hasLabel(VERTEX_LABEL)
                    .has(UPDATE_TIME_PROPERTY_NAME, P.lt(expiryGraphValue))
                    .drop()
                    .iterate();
        } catch (Exception e) {
            log.warn("Caught exception removing expired records from the cache", e);
            metricsContext.meter("RuntimeShortcutCache.removeExpiredRecords.error", 1);
        } finally {
            timer.end();
        }
    }

    /**
     * Test hook that rewrites an entry's update time, for example to backdate it past the TTL. It
     * throws IllegalArgumentException when no entry exists.
     */
    @VisibleForTesting
    void updateCacheTime(Vertex startVertex, String shortcutEdgeName, Instant timeToSet) {
        String scope = VertexUtils.getVertexScope(startVertex);
        String id = createIdValue(vertexLabelCache.getTypenameFromVertex(startVertex), VertexUtils.getVertexId(startVertex), shortcutEdgeName);

        Vertex existingVertex = getExistingVertex(scope, id);
        if (existingVertex == null) {
            throw new IllegalArgumentException("No cached value for " + VertexUtils.prettyPrint(startVertex));
        }


        existingVertex.property(UPDATE_TIME_PROPERTY_NAME, graphDateTimeConverter.convertDateTime(timeToSet));
    }

    /**
     * Upsert: a null list is ignored, so get keeps missing, while an empty list is stored as a
     * valid result. An existing vertex has both properties overwritten; otherwise a new vertex is
     * created with the _scope and _id that getExistingVertex searches on.
     */
    private void putAux(Vertex startVertex, String shortcutEdgeName, List<VertexKeyFactory.VertexKey> vertexKeys) {
        if (vertexKeys == null) {
            return;
        }

        String scope = VertexUtils.getVertexScope(startVertex);
        String id = createIdValue(vertexLabelCache.getTypenameFromVertex(startVertex), VertexUtils.getVertexId(startVertex), shortcutEdgeName);

        Vertex vertexToUpdate = getExistingVertex(scope, id);

        byte[] value = graphPropertyHandler.serializeType(vertexKeys, SERIALIZED_TYPE, true);
        // Taken from the converter so that isExpired can read it back with getDateTime.
        Object updateTime = graphDateTimeConverter.nowUTC();

        if (vertexToUpdate == null) {
            graphSource.getGraph().addVertex(
                    new Object[]{
                            T.label, VERTEX_LABEL,
                            "_scope", scope,
                            "_id", id,
                            UPDATE_TIME_PROPERTY_NAME, updateTime,
                            VALUE_PROPERTY_NAME, value
                    });
        } else {
            vertexToUpdate.property(UPDATE_TIME_PROPERTY_NAME, updateTime);
            vertexToUpdate.property(VALUE_PROPERTY_NAME, value);
        }
    }

    /**
     * A missing update time counts as expired. Example with a 30-minute TTL and an update at
     * 10:00: at 10:29 the entry is live, at exactly 10:30 it is still live because isBefore is
     * strict, and at 10:31 it has expired.
     */
    private boolean isExpired(VertexProperty<Object> updateTimeProperty) {
        if (!updateTimeProperty.isPresent()) {
            return true;
        }

        Instant updateTime = graphDateTimeConverter.getDateTime(updateTimeProperty.value());

        return updateTime.plus(timeToLive).isBefore(Instant.now());
    }

    /**
     * Matches on label, scope and id. It returns null when nothing matches; when several match, it
     * logs a warning and uses the first one the traversal yields.
     */
    private Vertex getExistingVertex(String scope, String id) {
        List<Vertex> vertices =
                graphSource.getGraph().traversal().V()
                        .hasLabel(VERTEX_LABEL)
                        .has("_scope", scope)
                        .has("_id", id)
                        .toList();

        if (vertices.isEmpty()) {
            return null;
        }

        if (vertices.size() > 1) {
            log.warn("Found more than one cached vertex value for {} {}", scope, id);
        }

        return vertices.get(0);
    }


    /**
     * Joins the parts with spaces in the order type, edge, id; for example ("Table", "owner",
     * "42") gives "Table owner 42". Scope is stored apart in _scope, so an equal id in another
     * scope is a separate entry.
     */
    @VisibleForTesting
    static String createIdValue(String contentType, String contentId, String shortcutEdge) {
        return contentType + " " + shortcutEdge + " " + contentId;
    }
}
