/*
 * Turns the stored overall backfill progress checkpoint into a performance checkpoint once the
 * backfill has ended. run reads the progress under its key, and stops with a log line if it is
 * absent or its end time is -1. Otherwise it copies build version, start, end and site count,
 * computes the duration and writes the result under the performance key. alreadyPersisted lets a
 * caller check for an existing record first, since run never checks for one itself.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.datacat.commons.metadata.OverallBackfillPerformanceCheckpoint;
import com.vallalor.datacat.commons.metadata.OverallBackfillPerformanceMetadataStorage;
import com.vallalor.datacat.commons.metadata.OverallBackfillProgressCheckpoint;
import com.vallalor.datacat.commons.metadata.OverallBackfillProgressMetadataStorage;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Once the overall backfill has ended, records how long it took and for how many sites, from the
 * stored progress checkpoint.
 */
@Component
public class OverallBackfillPerformanceMetadataHandler implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(OverallBackfillPerformanceMetadataHandler.class);
    private final OverallBackfillProgressMetadataStorage progressMetadataStorage;
    private final OverallBackfillPerformanceMetadataStorage performanceMetadataStorage;

    @Autowired
    public OverallBackfillPerformanceMetadataHandler(OverallBackfillProgressMetadataStorage progressMetadataStorage,
                                                     OverallBackfillPerformanceMetadataStorage performanceMetadataStorage) {
        this.progressMetadataStorage = progressMetadataStorage;
        this.performanceMetadataStorage = performanceMetadataStorage;
    }

    /**
     * True as soon as any value is stored under the performance key, whatever it holds.
     */
    public boolean alreadyPersisted() {
        return performanceMetadataStorage.getMetadataValue(
                OverallBackfillPerformanceMetadataStorage.OVERALL_BACKFILL_PERFORMANCE_CHECKPOINT_KEY).isPresent();
    }

    @Override
    public void run() {
        Optional<OverallBackfillProgressCheckpoint> progress = progressMetadataStorage.getMetadataValue(
                OverallBackfillProgressMetadataStorage.OVERALL_BACKFILL_PROGRESS_CHECKPOINT_KEY);
        // An end time of -1 marks a backfill that has not ended; a missing checkpoint is treated
        // the same, and nothing is written in either case.
        if (!progress.isPresent() || progress.get().getEndTime() == -1) {
            LOGGER.info("Overall backfill performance: the backfill has not ended, nothing to record.");
            return;
        }
        OverallBackfillPerformanceCheckpoint performance = new OverallBackfillPerformanceCheckpoint();
        performance.setBuildVersion(progress.get().getBuildVersion());
        performance.setOverallStartTime(progress.get().getStartTime());
        performance.setOverallEndTime(progress.get().getEndTime());
        // The duration is in the unit of the stored times: a start of 1000 and an end of 4500 give
        // 3500.
        performance.setTotalDuration(progress.get().getEndTime() - progress.get().getStartTime());
        performance.setTotalSites(progress.get().getTotalSites());
        LOGGER.info("Overall backfill performance: {}", performance);
        // Written under a fixed key, so there is one performance record for the whole backfill.
        performanceMetadataStorage.updateMetadataValue(
                OverallBackfillPerformanceMetadataStorage.OVERALL_BACKFILL_PERFORMANCE_CHECKPOINT_KEY, performance);
    }
}
