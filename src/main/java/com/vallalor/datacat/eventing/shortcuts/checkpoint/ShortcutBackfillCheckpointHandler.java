/*
 * Adapts one ShortcutBackfill to the metadata handler contract. The key and current checkpoint are
 * read from the backfill and logged with its site URI, and clearing resets the backfill. Values
 * pushed in from outside are ignored. The stop check lets persisting end only once a checkpoint
 * has both a dispatch and a processing end time other than -1.
 */
package com.vallalor.datacat.eventing.shortcuts.checkpoint;

import com.vallalor.datacat.commons.metadata.ShortcutBackfillProducerCheckpoint;
import com.vallalor.datacat.eventing.checkpoint.IMetadataHandler;
import com.vallalor.datacat.eventing.shortcuts.ShortcutBackfill;

import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

/**
 * Implements a metadata handler w/ respect to {@link ShortcutBackfill} checkpoint metadata changes.
 */
@Slf4j
public class ShortcutBackfillCheckpointHandler implements IMetadataHandler<ShortcutBackfillProducerCheckpoint> {

    private final ShortcutBackfill shortcutBackfill;

    public ShortcutBackfillCheckpointHandler(final ShortcutBackfill shortcutBackfill) {
        this.shortcutBackfill = shortcutBackfill;
    }

    /**
     * The key comes straight from the backfill, so two handlers over the same backfill share one
     * key.
     */
    @Override
    public String getMetadataKey() {
        return shortcutBackfill.getMetadataKey();
    }

    @Override
    public Optional<ShortcutBackfillProducerCheckpoint> getCurrentMetadataValue() {
        final Optional<ShortcutBackfillProducerCheckpoint> currentMetadataValue =
                shortcutBackfill.getCurrentMetadataValue();
        LOGGER.info("Backfill Log: Current shortcut backfill checkpoint for site {}: {}",
                shortcutBackfill.getSiteUri(),
                currentMetadataValue);
        return currentMetadataValue;
    }

    /**
     * Incoming values are discarded, so getCurrentMetadataValue keeps reporting the backfill's own
     * state.
     */
    @Override
    public void setCurrentMetadataValue(final ShortcutBackfillProducerCheckpoint currentValue) {
        //no-op
    }

    @Override
    public void clearMetadataValue() {
        LOGGER.info("Backfill Log: Clearing shortcut backfill metadata value for site {}.",
                shortcutBackfill.getSiteUri());
        shortcutBackfill.reset();
    }

    @Override
    public boolean stopPersistingMetadataValue(final ShortcutBackfillProducerCheckpoint persistValue) {
        // For example, dispatch end 500 with processing end -1 returns false and persisting
        // continues.
        if (persistValue == null
                || persistValue.getDispatchEndTime() == -1L
                || persistValue.getProcessingEndTime() == -1L) {
            return false;
        }
        LOGGER.info("Backfill Log: Destroying shortcut backfill metadata updater for site {}.",
                shortcutBackfill.getSiteUri());
        return true;
    }
}
