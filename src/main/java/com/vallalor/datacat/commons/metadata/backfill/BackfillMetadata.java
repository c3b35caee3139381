package com.vallalor.datacat.commons.metadata.backfill;

import java.time.Instant;
import java.time.format.DateTimeFormatter;

import lombok.Value;

/**
 * Metadata associated with backfill operations.
 *
 * These values are captured in a single place to ensure that we serialize them consistently.
 */
@Value
public class BackfillMetadata {

    /**
     * The start time for all backfill operations, as ms since epoch.
     */
    private final long backfillStartTime;

    /**
     * The count of all successfully ingested content items.
     */
    private final int backfillContentCount;

    /**
     * @return the backfill start time serialized as an ISO_INSTANT
     */
    public String getSerializedStartTime() {
        // ISO_INSTANT adds fractional seconds only when non-zero, so 0 gives
        // "1970-01-01T00:00:00Z" and 1500 gives "1970-01-01T00:00:01.500Z".
        return DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(backfillStartTime));
    }
}
