/*
 * Lombok @Data record of one site's backfill progress, tracking dispatch and processing
 * separately. Times default to -1 until set; counters start at zero and are AtomicInteger, so
 * callers can increment them through the getter.
 */
package com.vallalor.datacat.commons.metadata;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.Data;

@Data
public class ShortcutBackfillProducerCheckpoint {
    private String siteUri;
    private long startTime = -1;
    private long dispatchEndTime = -1;
    private long processingEndTime = -1;
    private AtomicInteger dispatchedCount = new AtomicInteger(0);
    private AtomicInteger processedCount = new AtomicInteger(0);
    private int totalCount;
    private String lastDispatchedLineageConnection;
    private String lastProcessedLineageConnection;
    /**
     * Both collections start null, not empty, until assigned.
     */
    private Set<String> remainingLineageConnectionsToDispatch;
    private List<LineageCheckpoint> lineageCheckpoints;
}
