/*
 * Holds one backfill producer's state: resume position, state flags, counts of ingestion outcomes
 * and timings; Lombok generates accessors, equals and hashCode.
 */
package com.vallalor.datacat.commons.metadata;

import lombok.Data;

@Data
public class BackfillProducerCheckpoint {
    private ContentIdPair contentIdPair;
    private boolean isBackfillFailed;
    private boolean isBackfillDispatchComplete;
    private boolean isBackfillProcessingComplete;
    private int outstandingIngestionRequestCount;
    private int successfullyIngestedCount;
    private int failedToIngestCount;
    private int ignoredCount;
    private int totalCount;
    private long startTime;
    private long dispatchEndTime;
    /**
     * -1 means processing has not yet ended.
     */
    private long processingEndTime = -1;
    /**
     * Set in epoch milliseconds when the object is built.
     */
    private long createdTime = System.currentTimeMillis();
}
