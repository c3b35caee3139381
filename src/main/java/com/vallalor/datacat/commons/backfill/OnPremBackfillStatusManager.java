/*
 * Builds the on-prem backfill status report from locally stored checkpoints, and ignores siteUri.
 * getBackfillStatus turns every stored content checkpoint into a ContentBackfillStatus and reads
 * the single shortcut checkpoint stored under "ShortcutBackfillCheckpoint". It combines both with
 * elapsed durations in seconds and a shortcut status built from that checkpoint's lineage
 * checkpoints. The shortcut checkpoint is fetched separately for the duration and again inside
 * getShortcutBackfillStatus. When masking is requested, counts and times are blanked after the
 * report is assembled; the site-scoped lookup throws.
 */
package com.vallalor.datacat.commons.backfill;

import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;
import com.vallalor.datacat.commons.metadata.BackfillMetadataStorage;
import com.vallalor.datacat.commons.metadata.BackfillProducerCheckpoint;
import com.vallalor.datacat.commons.metadata.IndexingStatusStore;
import com.vallalor.datacat.commons.metadata.LineageCheckpoint;
import com.vallalor.datacat.commons.metadata.ShortcutBackfillCheckpointStorage;
import com.vallalor.datacat.commons.metadata.ShortcutBackfillProducerCheckpoint;
import com.vallalor.datacat.commons.utils.TimeFormatHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.NotImplementedException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@Conditional(OnPremEnvironmentCondition.class)
public class OnPremBackfillStatusManager implements IBackfillStatusManager {
    /**
     * Supplies all content checkpoints as a map whose key becomes the second ContentBackfillStatus
     * constructor argument.
     */
    private final BackfillMetadataStorage backfillMetadataStorage;
    /**
     * Used only for the overall completion flag, queried with a null site.
     */
    private final IndexingStatusStore indexingStatusStore;
    private final ShortcutBackfillCheckpointStorage shortcutBackfillCheckpointStorage;

    /**
     * Message of the NotImplementedException thrown by getBackfillStatusForSite.
     */
    private static final String NOT_SUPPORTED_ERROR_MESSAGE = "This operation is currently not supported for on-prem server.";

    @Autowired
    public OnPremBackfillStatusManager(
        BackfillMetadataStorage backfillMetadataStorage,
        IndexingStatusStore indexingStatusStore,
        ShortcutBackfillCheckpointStorage shortcutBackfillCheckpointStorage
    ) {
        this.backfillMetadataStorage = backfillMetadataStorage;
        this.indexingStatusStore = indexingStatusStore;
        this.shortcutBackfillCheckpointStorage = shortcutBackfillCheckpointStorage;
    }

    @Override
    public BackfillStatus getBackfillStatus(final String siteUri, final boolean obfuscateResponse) {
        // Every stored entry is reported regardless of siteUri; an empty map gives an empty status
        // list and a zero duration.
        final Map<String, BackfillProducerCheckpoint> allEntries = backfillMetadataStorage.getAllMetadataValues();
        List<ContentBackfillStatus> contentBackfillStatuses = new ArrayList<>();

        // The list order follows the map's iteration order.
        allEntries.forEach((key, value) -> contentBackfillStatuses.add(new ContentBackfillStatus(value, key)));
        ShortcutBackfillProducerCheckpoint shortcutBackfillCheckpoint = shortcutBackfillCheckpointStorage
                        .getMetadataValue("ShortcutBackfillCheckpoint").orElse(null);

        BackfillStatus backfillStatus = new BackfillStatus(
                getContentBackfillTotalDurationSeconds(new ArrayList<>(allEntries.values())),
                getShortcutBackfillTotalDurationSeconds(shortcutBackfillCheckpoint),
                contentBackfillStatuses,
                getShortcutBackfillStatus()
        );

        // Counts become -1 and identifiers, paths and times become null, while list sizes and
        // completion flags stay, so callers see progress shape without detail.
        if (obfuscateResponse) {
            backfillStatus.getContentBackfillStatuses().forEach(c -> c.setContentId(null));
            backfillStatus.getContentBackfillStatuses().forEach(c -> c.setCheckpointCreatedTime(null));
            backfillStatus.getContentBackfillStatuses().forEach(c -> c.setFailedToIngestCount(-1));
            backfillStatus.getContentBackfillStatuses().forEach(c -> c.setSuccessfullyIngestedCount(-1));
            backfillStatus.getContentBackfillStatuses().forEach(c -> c.setIgnoredIngestCount(-1));
            backfillStatus.getContentBackfillStatuses().forEach(c -> c.setTotalCount(-1));
            backfillStatus.getContentBackfillStatuses().forEach(c -> c.setStartTime(null));
            backfillStatus.getContentBackfillStatuses().forEach(c -> c.setEndTime(null));
            backfillStatus.getLineageBackfillStatus().setTotalCount(-1);
            backfillStatus.getLineageBackfillStatus().setProcessedCount(-1);
            backfillStatus.getLineageBackfillStatus().setLastLineageConnection(null);
            backfillStatus.getLineageBackfillStatus().setStartTime(null);
            backfillStatus.getLineageBackfillStatus().setEndTime(null);
            backfillStatus.getLineageBackfillStatus().getLineageConnectionStatuses().forEach(c -> c.setStartTime(null));
            backfillStatus.getLineageBackfillStatus().getLineageConnectionStatuses().forEach(c -> c.setEndTime(null));
            backfillStatus.getLineageBackfillStatus().getLineageConnectionStatuses().forEach(c -> c.setLineagePath(null));
            backfillStatus.getLineageBackfillStatus().getLineageConnectionStatuses().forEach(c -> c.setFailedToIngestCount(-1));
            backfillStatus.getLineageBackfillStatus().getLineageConnectionStatuses().forEach(c -> c.setSuccessfullyIngestedCount(-1));
        }

        return backfillStatus;
    }

    @Override
    public BackfillStatus getBackfillStatusForSite(final String siteUri) {
        throw new NotImplementedException(NOT_SUPPORTED_ERROR_MESSAGE);
    }

    /**
     * Package-private. With every checkpoint complete, returns the span from the earliest positive
     * start to the latest dispatch end. Otherwise it returns the time elapsed since that earliest
     * start. For example, starts 1000, 0 and 3000 with ends 8000 and 9000, all complete, give
     * (9000 - 1000) / 1000 = 8. An empty list passes allMatch with both times 0 and yields 0.
     */
    long getContentBackfillTotalDurationSeconds(final List<BackfillProducerCheckpoint> checkpoints) {
        final boolean areAllBackfillCompleted = checkpoints.stream()
                .allMatch(checkpoint -> checkpoint.isBackfillDispatchComplete());
        // Starts of zero or below are dropped so checkpoints that have not started cannot pull the
        // minimum down to 0.
        final long overallStartTime = checkpoints.stream().mapToLong(checkpoint -> checkpoint.getStartTime())
                .filter(time -> time > 0).min().orElse(0);
        // End times are not filtered, so a -1 end only matters when no checkpoint has a larger
        // one.
        final long overallEndTime = checkpoints.stream().mapToLong(checkpoint -> checkpoint.getDispatchEndTime()).max()
                .orElse(0);

        if (areAllBackfillCompleted) {
            return (overallEndTime - overallStartTime) / 1000;
        } else {
            // When nothing has started, this returns 0 instead of the whole epoch time up to now.
            return overallStartTime == 0 ? 0 : (System.currentTimeMillis() - overallStartTime) / 1000;
        }
    }

    /**
     * A dispatch end time of -1 means that the backfill dispatching started but is
     * still ongoing, so the duration is measured up to now. Otherwise the backfill
     * dispatching is completed and the duration ends at the dispatch end time.
     */
    private long getShortcutBackfillTotalDurationSeconds(final ShortcutBackfillProducerCheckpoint checkpoint) {
        // A missing checkpoint reports a zero duration.
        long duration = 0;

        if (checkpoint != null) {
            // Integer division truncates; a start of 10000 and an end of 72500 give 62 seconds.
            duration = checkpoint.getDispatchEndTime() == -1 ? (System.currentTimeMillis() - checkpoint.getStartTime()) / 1000
                    : (checkpoint.getDispatchEndTime() - checkpoint.getStartTime()) / 1000;
        }

        return duration;
    }

    private ShortcutBackfillStatus getShortcutBackfillStatus() {
        int totalCount = 0;
        int processedCount = 0;
        String lastLineageConnection = null;
        String startTime = null;
        String dispatchEndTime = null;
        List<LineageBackfillStatus> lineageBackfillStatuses = new ArrayList<>();
        ShortcutBackfillProducerCheckpoint checkpoint = shortcutBackfillCheckpointStorage
                                .getMetadataValue("ShortcutBackfillCheckpoint").orElse(null);

        if (checkpoint != null) {
            // All three fields must be present; if any is null the status keeps zero counts, null
            // strings and an empty lineage list.
            if (checkpoint.getDispatchedCount() != null && checkpoint.getLastDispatchedLineageConnection() != null
                         && checkpoint.getLineageCheckpoints() != null) {
                totalCount = checkpoint.getTotalCount();
                processedCount = checkpoint.getProcessedCount().get();
                lastLineageConnection = checkpoint.getLastDispatchedLineageConnection();

                // Times of zero or below are treated as unset and stay null rather than being
                // formatted.
                if (checkpoint.getStartTime() > 0) {
                    startTime = TimeFormatHelper.convertTimeToString(checkpoint.getStartTime());
                }

                if (checkpoint.getDispatchEndTime() > 0) {
                    dispatchEndTime = TimeFormatHelper.convertTimeToString(checkpoint.getDispatchEndTime());
                }

                final List<LineageCheckpoint> lineageCheckpoints = checkpoint.getLineageCheckpoints();
                lineageCheckpoints.forEach(c -> lineageBackfillStatuses.add(getLineageBackfillStatus(c)));
            }
        }

        // The completion flag comes from the indexing status store, independent of whether a
        // checkpoint exists.
        return new ShortcutBackfillStatus(indexingStatusStore.areAllBackfillsComplete(null), totalCount, processedCount,
                                lastLineageConnection, startTime, dispatchEndTime, lineageBackfillStatuses);
    }

    /**
     * Maps one lineage checkpoint to its status, defaulting to zero counts and null path and times
     * when the checkpoint or either count is missing.
     */
    private LineageBackfillStatus getLineageBackfillStatus(final LineageCheckpoint checkpoint) {
        int successfullyIngestedCount = 0;
        int failedToIngestCount = 0;
        String lineagePath = null;
        String startTime = null;
        String dispatchEndTime = null;

        if (checkpoint != null) {
            if (checkpoint.getSuccessfullyIngestedCount() != null && checkpoint.getFailedToIngestCount() != null) {
                lineagePath = checkpoint.getLineagePath();

                // As with the shortcut checkpoint, only positive times are formatted.
                if (checkpoint.getStartTime() > 0) {
                    startTime = TimeFormatHelper.convertTimeToString(checkpoint.getStartTime());
                }

                if (checkpoint.getDispatchEndTime() > 0) {
                    dispatchEndTime = TimeFormatHelper.convertTimeToString(checkpoint.getDispatchEndTime());
                }

                // The counts are read through get() on the holders that the null check above
                // guarded.
                successfullyIngestedCount = checkpoint.getSuccessfullyIngestedCount().get();
                failedToIngestCount = checkpoint.getFailedToIngestCount().get();
            }
        }
        return new LineageBackfillStatus(lineagePath, startTime, dispatchEndTime, successfullyIngestedCount, failedToIngestCount);
    }
}
