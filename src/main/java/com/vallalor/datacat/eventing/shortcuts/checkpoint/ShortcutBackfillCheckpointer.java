/*
 * Wires the backfill checkpoint handler into the generic metadata updater. The updater gets the
 * checkpoint storage, the handler, the leader-aware executor qualified as
 * metadata-update-executor, and the interval.
 */
package com.vallalor.datacat.eventing.shortcuts.checkpoint;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.metadata.ShortcutBackfillCheckpointStorage;
import com.vallalor.datacat.commons.metadata.ShortcutBackfillProducerCheckpoint;
import com.vallalor.datacat.eventing.checkpoint.GenericMetadataUpdater;

import java.time.Duration;
import java.util.Collections;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Checkpointing for {@link ShortcutBackfillProducerCheckpoint}.
 *
 */
@Slf4j
public class ShortcutBackfillCheckpointer extends GenericMetadataUpdater<ShortcutBackfillProducerCheckpoint> {

    public ShortcutBackfillCheckpointer(final ShortcutBackfillCheckpointStorage metadataStorage,
                                        final ShortcutBackfillCheckpointHandler metadataHandler,
                                        @Qualifier("metadata-update-executor") final LeaderAwareExecutor executor,
                                        final Duration interval) {
        // Collections.singletonList makes an immutable one-element list, so this updater is built
        // around exactly one handler.
        super(metadataStorage, Collections.singletonList(metadataHandler), executor, interval,
                true);
    }
}
