package com.vallalor.datacat.commons.events;

import java.time.format.DateTimeFormatter;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

/**
 * This class represents the eventing status for a specific content type.
 * Fields:
 * - contentType: Tableau content type
 * - queueSize: queue size recorded in the checkpoint
 * - checkpointCreatedTime: checkpoint creation time in ISO 8601 format
 */
@AllArgsConstructor
@Builder
@Data
public class ContentEventingStatus {
    /**
     * Copied unchanged from the checkpoint, so it may be null.
     */
    private final String contentType;
    private final Long queueSize;
    private final String checkpointCreatedTime;

    /**
     * The formatter converts the timestamp from EventProducerCheckpoint into a readable ISO 8601 format.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_INSTANT;

    /**
     * Generates a ContentEventingStatus object from a contentType and an EventProducerCheckpoint
     * using the builder pattern.
     */
    public static ContentEventingStatus from(@NonNull String contentType, @NonNull EventProducerCheckpoint checkpoint) {
        // A checkpoint without a creation time gives a null checkpointCreatedTime instead of
        // failing, because formatting a null temporal throws.
        String checkpointCreatedTime = null;
        if (checkpoint.getCheckpointCreatedTime() != null) {
            // ISO_INSTANT always renders in UTC with a trailing Z, whatever the server's zone.
            checkpointCreatedTime = FORMATTER.format(checkpoint.getCheckpointCreatedTime());
        }
        return ContentEventingStatus.builder()
                .contentType(contentType)
                .queueSize(checkpoint.getQueueSize())
                .checkpointCreatedTime(checkpointCreatedTime)
                .build();
    }
}
