/*
 * Mutable record of a backfill job's progress, with Lombok-generated accessors and with equals and
 * hashCode over every field, both sets included.
 */
package com.vallalor.datacat.commons.metadata;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

/**
 * Overall backfill checkpoint for tracking backfill job's progress.
 */
@Data
public class OverallBackfillProgressCheckpoint {

    private long startTime;

    private long endTime;

    private int completedSites;

    private int totalSites;

    private Set<String> inProgressSites;

    private Set<String> backfillQueue;

    private String buildVersion;

    public OverallBackfillProgressCheckpoint() {
        // A new checkpoint starts its clock at construction, in epoch milliseconds, while endTime
        // stays -1 until a caller sets it.
        startTime = System.currentTimeMillis();
        endTime = -1L;
        completedSites = 0;
        totalSites = 0;
        // Hash sets drop duplicate site entries and keep no order.
        inProgressSites = new HashSet<>();
        backfillQueue = new HashSet<>();
        // Read from the package manifest's Implementation-Version, so this is null when the
        // manifest does not give one.
        buildVersion = this.getClass().getPackage().getImplementationVersion();
    }

}
