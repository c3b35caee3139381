package com.vallalor.datacat.commons.metadata;

import java.util.concurrent.atomic.AtomicInteger;

import lombok.Data;

/**
 * Lineage checkpoint used for tracking, storing and updating status of  Lineage request.
 */
@Data
public class LineageCheckpoint {

    // Path of the lineage request
    private String lineagePath;

    // Number of starting vertices for the request
    private int startingVerticesCount;

    // Start time of the request
    private long startTime = -1;

    // The time when this request completed dispatch
    private long dispatchEndTime = -1;

    // The time when this request completed processing of all event responses
    private long processingEndTime = -1;

    // Number of ingestion requests still outstanding
    private AtomicInteger outstandingIngestionRequestCount;

    // Total number of events successfully ingested
    private AtomicInteger successfullyIngestedCount;

    // Total number of events failed ingestion
    private AtomicInteger failedToIngestCount;

    /**
     * Counters are created here at zero so increments never hit null. AtomicInteger lets several
     * threads update them without a lock. Timestamps stay at -1 until their stage sets them.
     */
    public LineageCheckpoint() {
        outstandingIngestionRequestCount = new AtomicInteger(0);
        successfullyIngestedCount = new AtomicInteger(0);
        failedToIngestCount = new AtomicInteger(0);
    }

}
