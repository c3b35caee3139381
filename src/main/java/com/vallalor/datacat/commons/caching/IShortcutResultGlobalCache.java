package com.vallalor.datacat.commons.caching;

import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Represents a cache for the output of shortcut reference expansions, and allows sharing a cache across multiple
 * requests.
 */
public interface IShortcutResultGlobalCache {

    /**
     * Retrieves the previously stored value, or null if there is no such record in the cache, or a new value should be
     * computed.
     *
     * @param startVertex the vertex we are performing shortcut lookups relative to
     * @param shortcutEdgeLabel the label of the shortcut edge being traversed
     * @param metricsContext metrics context to emit metrics about the request
     * @return null, or the list of vertex keys that was previously placed into the cache
     */
    List<VertexKeyFactory.VertexKey> get(Vertex startVertex, String shortcutEdgeLabel, MetricsContext metricsContext);

    /**
     * Inserts a value into the cache for the given key. Note that this may be processed later by a background thread,
     * and thus may not be immediately visible.
     *
     * Also note that we do not guarantee that all requests are put in the cache.
     *
     * @param startVertex the vertex we are performing shortcut lookups relative to
     * @param shortcutEdgeLabel the label of the shortcut edge being traversed
     * @param vertexKeys the computed expanded list of vertices
     * @param metricsContext metrics context to emit metrics about the request
     * @return A future which will complete once the write has been handled.
     */
    Future<?> putAsync(Vertex startVertex, String shortcutEdgeLabel, List<VertexKeyFactory.VertexKey> vertexKeys, MetricsContext metricsContext);

    /**
     * Inserts a value into the cache for the given key. This internally calls `putAsync` and waits for the result
     * to finish.
     *
     * Also note that we do not guarantee that all requests are put in the cache.
     *
     * @param startVertex the vertex we are performing shortcut lookups relative to
     * @param shortcutEdgeLabel the label of the shortcut edge being traversed
     * @param vertexKeys the computed expanded list of vertices
     * @param metricsContext metrics context to emit metrics about the request
     */
    default void put(Vertex startVertex, String shortcutEdgeLabel, List<VertexKeyFactory.VertexKey> vertexKeys, MetricsContext metricsContext) {
        // Blocks the caller until the background write has been handled.
        Future<?> future = putAsync(startVertex, shortcutEdgeLabel, vertexKeys, metricsContext);
        try {
            future.get();
        } catch (InterruptedException | ExecutionException e) {
            // Interruption and a failure inside the write are both rethrown unchecked, with the
            // original exception as the cause.
            throw new RuntimeException(e);
        }
    }
}
