/*
 * Holds the performance figures of a backfill run as a plain data holder: overall times, site
 * count and build version sit on the outer object, while per-content-type and per-lineage-path
 * results sit in two lists of nested records. Nothing here computes the values; callers set each
 * field and read it back through the getters. Its toString prints only the scalar outer fields,
 * since both lists are excluded.
 */
package com.vallalor.datacat.commons.metadata;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Overall backfill checkpoint for tracking backfill performance and metrics data.
 */
@ToString
public class OverallBackfillPerformanceCheckpoint {

    @Getter
    private String buildVersion;

    @Getter
    private long overallStartTime;

    @Getter
    private long overallEndTime;

    @Getter
    private long totalDuration;

    @Getter
    private long totalTimeSpentInContentBackfill;

    @Getter
    private long totalTimeSpentInShortcutBackfill;

    @Getter
    private long totalSites;

    /**
     * Excluded from toString so that logging the checkpoint stays one short line however many
     * content types there are; each element still prints its own fields through its own toString.
     */
    @Getter
    @ToString.Exclude
    private List<ContentBackfill> contentBackfillPerformanceCheckpoints;

    @Getter
    @ToString.Exclude
    private List<ShortcutBackfill> shortcutBackfillPerformanceCheckpoints;

    /**
     * One record per content type; every field is a plain mutable value with a Lombok getter and
     * setter, and no range or consistency between the fields is checked.
     */
    @Getter
    @Setter
    @ToString
    public static class ContentBackfill {

        private String contentType;

        private long totalContentCount;

        private long totalSuccessfulEvents;

        private long totalFailedEvents;

        private long totalDispatchTimeSpent;

        private long totalProcessingTimeSpent;

        private double totalErrorRate;

        private double totalDispatchThroughputPerSecond;

        private double totalProcessingThroughputPerSecond;

    }

    /**
     * One record per lineage path, with the same event, timing, error-rate and throughput fields
     * as ContentBackfill, plus a starting-vertex total in place of a content count.
     */
    @Getter
    @Setter
    @ToString
    public static class ShortcutBackfill {

        private String lineagePath;

        private long totalSuccessfulEvents;

        private long totalFailedEvents;

        private long totalDispatchTimeSpent;

        private long totalProcessingTimeSpent;

        private double totalErrorRate;

        private double totalDispatchThroughputPerSecond;

        private double totalProcessingThroughputPerSecond;

        private long totalStartingVerticesCount;

    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public void setOverallStartTime(long overallStartTime) {
        this.overallStartTime = overallStartTime;
    }

    public void setOverallEndTime(long overallEndTime) {
        this.overallEndTime = overallEndTime;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTotalTimeSpentInContentBackfill(long totalTimeSpentInContentBackfill) {
        this.totalTimeSpentInContentBackfill = totalTimeSpentInContentBackfill;
    }

    public void setTotalTimeSpentInShortcutBackfill(long totalTimeSpentInShortcutBackfill) {
        this.totalTimeSpentInShortcutBackfill = totalTimeSpentInShortcutBackfill;
    }

    public void setTotalSites(long totalSites) {
        this.totalSites = totalSites;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * checkpoint.
     */
    public void setContentBackfillPerformanceCheckpoints(List<ContentBackfill> contentBackfillPerformanceCheckpoints) {
        this.contentBackfillPerformanceCheckpoints = contentBackfillPerformanceCheckpoints;
    }

    public void setShortcutBackfillPerformanceCheckpoints(List<ShortcutBackfill>
                                                                  shortcutBackfillPerformanceCheckpoints) {
        this.shortcutBackfillPerformanceCheckpoints = shortcutBackfillPerformanceCheckpoints;
    }

}
