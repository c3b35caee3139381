/*
 * Builds a snapshot of one content type's backfill progress from a producer checkpoint. Counts are
 * copied as they are and timestamps are formatted as strings. The duration comes from the dispatch
 * end time once dispatch is complete, or from the current clock while it is still running. A
 * second constructor sets only the completion flag.
 */
package com.vallalor.datacat.commons.backfill;

import com.vallalor.datacat.commons.metadata.BackfillProducerCheckpoint;
import com.vallalor.datacat.commons.utils.TimeFormatHelper;

import lombok.Data;

@Data
public class ContentBackfillStatus {
    private String contentType;
    private boolean isBackfillFailed;
    private boolean isBackfillComplete;
    private String contentId;
    private int successfullyIngestedCount;
    private int failedToIngestCount;
    private int ignoredIngestCount;
    private long durationSeconds;
    private int totalCount;
    private String checkpointCreatedTime;
    private String startTime;
    private String endTime;

    public ContentBackfillStatus(BackfillProducerCheckpoint checkpoint, String contentType) {
        this.contentType = contentType;
        this.isBackfillFailed = checkpoint.isBackfillFailed();
        // Completion here means dispatch finished on the checkpoint.
        this.isBackfillComplete = checkpoint.isBackfillDispatchComplete();
        this.contentId = checkpoint.getContentIdPair().getContentId();
        this.successfullyIngestedCount = checkpoint.getSuccessfullyIngestedCount();
        this.failedToIngestCount = checkpoint.getFailedToIngestCount();
        this.ignoredIngestCount = checkpoint.getIgnoredCount();
        this.totalCount = checkpoint.getTotalCount();
        this.checkpointCreatedTime = TimeFormatHelper.convertTimeToString(checkpoint.getCreatedTime());
        this.startTime = TimeFormatHelper.convertTimeToString(checkpoint.getStartTime());
        if (checkpoint.isBackfillDispatchComplete()) {
            // Times are in milliseconds and integer division truncates; for example, start 1000
            // and dispatch end 62500 give 61 seconds.
            this.durationSeconds = (checkpoint.getDispatchEndTime() - checkpoint.getStartTime()) / 1000;
            this.endTime = TimeFormatHelper.convertTimeToString(checkpoint.getDispatchEndTime());
        } else {
            // A zero start time yields 0 rather than a duration measured from the epoch, and
            // endTime stays null while dispatch is incomplete.
            this.durationSeconds = checkpoint.getStartTime() == 0 ? 0 : (System.currentTimeMillis() - checkpoint.getStartTime()) / 1000;
        }
    }

    /**
     * Every other field keeps its Java default: null strings, zero counts and a false failed flag.
     */
    public ContentBackfillStatus(boolean isBackfillComplete) {
        this.isBackfillComplete = isBackfillComplete;
    }
}
