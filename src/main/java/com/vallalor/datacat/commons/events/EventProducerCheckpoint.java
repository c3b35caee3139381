package com.vallalor.datacat.commons.events;

import java.time.Instant;

import lombok.Builder;
import lombok.Data;

@Data
/**
 * This class represents the checkpoint for events processing, used to track the ID of the last
 * successfully processed event.
 * Fields:
 * - lastProcessedEventId: ID of the last successfully processed event
 * - queueSize: Size of the queue at the time of the checkpoint
 * - checkpointCreatedTime: timestamp at the checkpoint creation
 */
public class EventProducerCheckpoint {
    /**
     * None of these fields is checked for null.
     */
    private final Long lastProcessedEventId;
    private final Long queueSize;
    private final Instant checkpointCreatedTime;

    @Builder
    public EventProducerCheckpoint(Long lastProcessedEventId, Long queueSize) {
        this.lastProcessedEventId = lastProcessedEventId;
        this.queueSize = queueSize;
        // The creation time is always stamped at construction. The builder cannot set it, so each
        // new checkpoint is timed when it is built.
        this.checkpointCreatedTime = Instant.now();
    }
}
