/*
 * Keeps one persisted checkpoint of pod-wide backfill progress and updates it as producers report
 * per-site status and as sites are disabled. afterLeaderWon has to run first: until it loads or
 * creates the checkpoint, current is null, isBackfillInProgress is false and the other handlers do
 * nothing. setBackfillQueue fills the queue and site total once. Content-producer reports add
 * started sites or drop failed ones, shortcut-producer reports count completions, and site
 * disabling shrinks the total. When completed equals total, or a server-wide completion arrives,
 * the end time is stamped and the performance handler is started on a new thread.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.cms.leader.ILeaderObserver;
import com.vallalor.datacat.commons.metadata.OverallBackfillProgressCheckpoint;
import com.vallalor.datacat.commons.metadata.OverallBackfillProgressMetadataStorage;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.shortcuts.ShortcutBackfillProducer;
import com.vallalor.datacat.eventing.sites.ISiteStatusObserver;
import com.vallalor.datacat.eventing.sites.SiteBackfillStatus;

import java.util.Observable;
import java.util.Observer;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/*
This class is responsible for tracking and persisting metadata related to the overall backfill progress within the system. It serves as an observer for the
backfill producers as well as sites and their status changes and manages the backfill queue, and tracks the progress of backfill operations across multiple sites.
 */
@Component
public class OverallBackfillProgressMetadataHandler implements Observer, ILeaderObserver, ISiteStatusObserver {
    private static final Logger LOGGER = LoggerFactory.getLogger(OverallBackfillProgressMetadataHandler.class);
    private final OverallBackfillProgressMetadataStorage overallBackfillMetadataStorage;
    private final OverallBackfillPerformanceMetadataHandler overallBackfillPerformanceMetadataHandler;
    private final EventingPipelineProperties eventingPipelineProperties;
    /**
     * Live checkpoint, null until afterLeaderWon sets it; an end time of -1 means the backfill is
     * still running, and any other value means it finished.
     */
    private OverallBackfillProgressCheckpoint current;
    private static final String OVERALL_BACKFILL_PROGRESS_LOG = "Overall backfill progress: ";

    @Autowired
    public OverallBackfillProgressMetadataHandler(OverallBackfillProgressMetadataStorage overallBackfillMetadataStorage,
            OverallBackfillPerformanceMetadataHandler overallBackfillPerformanceMetadataHandler,
            EventingPipelineProperties eventingPipelineProperties) {
        this.overallBackfillMetadataStorage = overallBackfillMetadataStorage;
        this.overallBackfillPerformanceMetadataHandler = overallBackfillPerformanceMetadataHandler;
        this.eventingPipelineProperties = eventingPipelineProperties;
    }

    public void onLeaderWon() {
        // DO NOTHING.
    }

    /**
     * Loads the checkpoint only when backfill telemetry is enabled; with telemetry disabled
     * current stays null, so every other handler in this class does nothing.
     */
    public synchronized void afterLeaderWon() {
        if (eventingPipelineProperties.isBackfillTelemetryEnabled()) {
            try {
                // Get previous value from metadata storage and populate the field "current"
                Optional<OverallBackfillProgressCheckpoint> overallBackfillCheckpointValue =
                        overallBackfillMetadataStorage.getMetadataValue("OverallBackfillProgressCheckpoint");

                // A fresh checkpoint is persisted at once, so a later leader reads it from storage
                // instead of starting over.
                if (!overallBackfillCheckpointValue.isPresent()) {
                    // If metadata doesn't exist, initialize and persist the object
                    LOGGER.info(OVERALL_BACKFILL_PROGRESS_LOG + "Fresh backfill has been triggered.");
                    current = new OverallBackfillProgressCheckpoint();
                    persistNow();
                } else {
                    current = overallBackfillCheckpointValue.get();
                    // Clear the in-progress sites, if any.
                    current.getInProgressSites().clear();
                    // No need to calculate the overall backfill performance again if it has already been done
                    if (current.getEndTime() != -1 && !overallBackfillPerformanceMetadataHandler.alreadyPersisted()) {
                        // The performance calculation runs on its own thread so this leadership
                        // callback returns without waiting for it.
                        new Thread(overallBackfillPerformanceMetadataHandler::run).start();
                    }
                }
            } catch (Exception e) {
                // If the failure happens before current is assigned, current stays null and
                // progress tracking stays off until the next leadership win.
                LOGGER.error(
                        OVERALL_BACKFILL_PROGRESS_LOG + "Exception encountered while initializing the overall backfill"
                                + " metadata handler.",
                        e);
            }
        }
    }

    public void onLeaderLost() {
        // DO NOTHING.
    }

    /*
    This method populates the backfill queue once, while a backfill is in progress and the queue is still empty.
    Any exception is swallowed so that the caller is not disrupted.
     */
    public synchronized void setBackfillQueue(Set<String> backfillQueue) {
        if (eventingPipelineProperties.isBackfillTelemetryEnabled()) {
            try {
                // The queue is set only while it is still empty, so later calls do nothing; a call
                // with an empty set leaves it empty, so a later call can still fill it. For
                // example, three sites give a queue of 3 and totalSites 3.
                if (isBackfillInProgress() && current.getBackfillQueue().isEmpty()) {
                    LOGGER.info(OVERALL_BACKFILL_PROGRESS_LOG
                            + "Setting the backfill queue. Number of sites to be backfilled = {}.", backfillQueue.size());
                    current.setBackfillQueue(backfillQueue);
                    current.setTotalSites(backfillQueue.size());
                    persistNow();
                }
            } catch (Exception e) {
                LOGGER.error(OVERALL_BACKFILL_PROGRESS_LOG + "Exception encountered while setting the backfill queue."
                                + " Swallowing so that launch darkly task continues uninterrupted.",
                        e);
            }
        }
    }

    /**
     * Method that is triggered when a DynamicMultiBackfillProducer or ShortcutBackfillProducer reports a backfill status
     * for an individual site or the server.
     */
    @Override
    public synchronized void update(Observable o, Object siteStatus) {
        // The payload must be a Pair whose right side is a SiteBackfillStatus; the casts below are
        // outside any try block. A null left side means the report is for the whole server rather
        // than one site.
        if (eventingPipelineProperties.isBackfillTelemetryEnabled() && isBackfillInProgress()) {
            Pair siteStatusPair = (Pair) siteStatus;
            String siteUriStr = ((siteStatusPair.getLeft() == null) ? null : siteStatusPair.getLeft().toString());
            SiteBackfillStatus status = (SiteBackfillStatus) siteStatusPair.getRight();

            // Dispatch depends on the concrete producer type; reports from any other Observable
            // are ignored.
            if (o instanceof DynamicMultiBackfillProducer) {
                handleContentBackfillCommencement(siteUriStr, status);
            } else if (o instanceof ShortcutBackfillProducer) {
                handleShortcutBackfillCompletion(siteUriStr, status);
            }
        }
    }

    @SuppressWarnings(value = "fb-contrib")
    private void handleContentBackfillCommencement(String siteUri, SiteBackfillStatus status) {
        try {
            // Reports for sites no longer in the queue are ignored, including sites that have
            // already completed, failed or been disabled.
            if (!current.getBackfillQueue().contains(siteUri)) {
                LOGGER.warn(OVERALL_BACKFILL_PROGRESS_LOG + "This site {} is not present in the backfill queue.",
                        siteUri);
                return;
            }
            // A failed site leaves both the queue and the total, so the remaining sites can still
            // reach completion. For example, with total 5 and 4 completed, a failure on the fifth
            // makes total 4, which equals completed, so the backfill ends here.
            if (status == SiteBackfillStatus.FAILED) {
                LOGGER.warn(OVERALL_BACKFILL_PROGRESS_LOG + "Content backfill has failed for site {}.", siteUri);
                current.getInProgressSites().remove(siteUri);
                current.getBackfillQueue().remove(siteUri);
                current.setTotalSites(current.getTotalSites() - 1);

                persistNow();

                if (current.getCompletedSites() == current.getTotalSites()) {
                    current.setEndTime(System.currentTimeMillis());
                    persistNow();
                    LOGGER.info(
                            OVERALL_BACKFILL_PROGRESS_LOG + "Backfill has completely finished for the entire pod."
                                    + " Start Time = {}, End Time = {}, Duration: {} ms.",
                            current.getStartTime(),
                            current.getEndTime(),
                            (current.getEndTime() - current.getStartTime()));
                    new Thread(overallBackfillPerformanceMetadataHandler::run).start();
                }
            } else if (status == SiteBackfillStatus.STARTED) {
                LOGGER.info(OVERALL_BACKFILL_PROGRESS_LOG + "Content backfill has started for site {}.", siteUri);
                current.getInProgressSites().add(siteUri);
                persistNow();
            }
        } catch (Exception e) {
            LOGGER.error(OVERALL_BACKFILL_PROGRESS_LOG
                            + "Exception encountered while observing content backfill for site {}. Swallowing so that"
                            + " the ingestion pipeline continues uninterrupted.",
                    siteUri,
                    e);
        }
    }

    @SuppressWarnings(value = "fb-contrib")
    private void handleShortcutBackfillCompletion(String siteUri, SiteBackfillStatus status) {
        try {
            // Only COMPLETED reports change state; any other shortcut status is logged and
            // dropped.
            if (status != SiteBackfillStatus.COMPLETED) {
                LOGGER.info(OVERALL_BACKFILL_PROGRESS_LOG + "Shortcut backfill has not completed for site {}.", siteUri);
                return;
            }
            // A server-wide completion stamps the end time whatever the site counts are, which
            // ends the backfill for every handler.
            if (siteUri == null) {
                current.setEndTime(System.currentTimeMillis());
                LOGGER.info(
                        OVERALL_BACKFILL_PROGRESS_LOG + "Backfill has completely finished for the entire server."
                                + " Start Time = {}, End Time = {}, Duration: {} ms.",
                        current.getStartTime(),
                        current.getEndTime(),
                        (current.getEndTime() - current.getStartTime()));
                new Thread(overallBackfillPerformanceMetadataHandler::run).start();
            } else {
                if (!current.getBackfillQueue().contains(siteUri)) {
                    LOGGER.warn(OVERALL_BACKFILL_PROGRESS_LOG + "This site {} is not present in the backfill queue.",
                            siteUri);
                    return;
                }
                LOGGER.info(OVERALL_BACKFILL_PROGRESS_LOG + "Shortcut backfill has completed for site {}.", siteUri);

                current.getInProgressSites().remove(siteUri);
                current.getBackfillQueue().remove(siteUri);
                // Completion is counted only after queue membership is confirmed, so a repeated
                // report for the same site is not counted twice. For example, the third of three
                // sites gives completed 3, equal to total 3, which stamps the end time.
                current.setCompletedSites(current.getCompletedSites() + 1);

                if (current.getCompletedSites() == current.getTotalSites()) {
                    current.setEndTime(System.currentTimeMillis());
                    LOGGER.info(
                            OVERALL_BACKFILL_PROGRESS_LOG + "Backfill has completely finished for the entire pod."
                                    + " Start Time = {}, End Time = {}, Duration: {} ms.",
                            current.getStartTime(),
                            current.getEndTime(),
                            (current.getEndTime() - current.getStartTime()));
                    new Thread(overallBackfillPerformanceMetadataHandler::run).start();
                }
            }
            // Reached after both the server-wide branch and the per-site branch, so a single write
            // stores the end time and the counters together.
            persistNow();
        } catch (Exception e) {
            LOGGER.error(OVERALL_BACKFILL_PROGRESS_LOG
                            + "Exception encountered while observing shortcut backfill for site {}. Swallowing so that"
                            + " the ingestion pipeline continues uninterrupted.",
                    siteUri,
                    e);
        }
    }

    /*
    Removes a disabled site from the backfill queue while a backfill is in progress.
    */
    @Override
    public void onSiteStatusChange(String siteUri, boolean isEnabled) {
        // Only a disable matters, and only during a backfill; re-enabling a site does not put it
        // back in the queue.
        if (isBackfillInProgress() && !isEnabled) {
            // remove returns true only when the site was queued, so each site lowers the total at
            // most once. With total 4 and 3 completed, disabling the last queued site makes total
            // 3 and ends the backfill.
            if (current.getBackfillQueue().remove(siteUri)) {
                LOGGER.info(OVERALL_BACKFILL_PROGRESS_LOG + "Site {} has been removed from the backfill queue.", siteUri);
                current.setTotalSites(current.getTotalSites() - 1);
                if (current.getCompletedSites() == current.getTotalSites()) {
                    current.setEndTime(System.currentTimeMillis());
                    LOGGER.info(
                            OVERALL_BACKFILL_PROGRESS_LOG + "Backfill has completely finished for the entire pod."
                                    + " Start Time = {}, End Time = {}, Duration: {} ms.",
                            current.getStartTime(),
                            current.getEndTime(),
                            (current.getEndTime() - current.getStartTime()));
                    new Thread(overallBackfillPerformanceMetadataHandler::run).start();
                }
                persistNow();
            }
        }
    }

    /**
     * The -1 end time is the in-progress sentinel; once any handler stamps a real time, all
     * tracking stops.
     */
    private boolean isBackfillInProgress() {
        return (current != null && current.getEndTime() == -1);
    }

    /**
     * Writes the whole checkpoint under the same key that afterLeaderWon reads, so a new leader
     * resumes from this state.
     */
    private void persistNow() {
        LOGGER.info(OVERALL_BACKFILL_PROGRESS_LOG + "{}", current);
        overallBackfillMetadataStorage.updateMetadataValue("OverallBackfillProgressCheckpoint", current);
    }
}
