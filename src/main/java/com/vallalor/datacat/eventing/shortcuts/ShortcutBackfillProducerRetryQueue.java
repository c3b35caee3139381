/*
 * Holds failed shortcut backfill events for resending. Each multi-vertex event is split into
 * single-vertex events with an incremented retry count, and events that have already used up their
 * retries are dropped. Entries come out in FIFO order through dequeue, which returns null when the
 * queue is empty.
 */
package com.vallalor.datacat.eventing.shortcuts;

import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class ShortcutBackfillProducerRetryQueue {
    /**
     * Limit taken from errorQueueMaxAttempts; an event whose retry count already equals or exceeds
     * it is rejected.
     */
    private final int maxRetries;
    private final Queue<ShortcutBackfillEventWrapper> retryEvents = new ConcurrentLinkedQueue<>();

    @Autowired
    public ShortcutBackfillProducerRetryQueue(EventingPipelineProperties properties) {
        this(properties.getErrorQueueMaxAttempts());
    }

    public ShortcutBackfillProducerRetryQueue(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public boolean enqueue(ShortcutBackfillEventWrapper retryEventWrapper) {
        var retryEvent = retryEventWrapper.getShortcutBackfillEvent();

        // With maxRetries 3, an event at retry count 3 returns false and is discarded. An event at
        // count 2 is split into events that carry count 3.
        if (retryEvent.getRetryCount() >= maxRetries) {
            log.warn("Backfill Log: Shortcut backfill event reached max retries of {}: {}", maxRetries, retryEvent);
            return false; // Discard
        }

        var newRetryCount = retryEvent.getRetryCount() + 1;
        // Each starting vertex becomes its own event that keeps the edge label, source type, site
        // URI and path key, so a three-vertex event yields three retry entries.
        for (var vertexItem : retryEvent.getStartingVerticesList()) {
            var singleItemEvent =  ProviderEventIngestorOuterClass.ShortcutBackfillEvent.newBuilder()
                    .setEdgeLabel(retryEvent.getEdgeLabel())
                    .setSourceType(retryEvent.getSourceType())
                    .setRetryCount(newRetryCount)
                    .addStartingVertices(vertexItem)
                    .build();
            log.debug("Backfill Log: Adding retry event for shortcut backfill item: {}", singleItemEvent);
            retryEvents.add(new ShortcutBackfillEventWrapper(retryEventWrapper.getSiteUri(), retryEventWrapper.getPathKey(), singleItemEvent));
        }
        // Also returns true when the event had no starting vertices, in which case nothing was
        // added.
        return true;
    }

    public ShortcutBackfillEventWrapper dequeue() {
        return retryEvents.poll();
    }

    public int size() {
        return retryEvents.size();
    }
}
