/*
 * Builds backfill metadata for on-prem deployments by adding up the successfully ingested counts
 * of every stored producer checkpoint and taking the earliest checkpoint start time.
 */
package com.vallalor.datacat.commons.metadata.backfill;

import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;
import com.vallalor.datacat.commons.metadata.BackfillMetadataStorage;
import com.vallalor.datacat.commons.metadata.BackfillProducerCheckpoint;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@Conditional(OnPremEnvironmentCondition.class)
public class OnPremBackfillMetadataFetcher implements IBackfillMetadataFetcher {

    private final BackfillMetadataStorage backfillMetadataStorage;

    @Autowired
    public OnPremBackfillMetadataFetcher(BackfillMetadataStorage backfillMetadataStorage) {
        this.backfillMetadataStorage = backfillMetadataStorage;
    }

    @Override
    public BackfillMetadata getBackfillMetadata() {
        // Seeding with the current time makes it the result when storage holds no checkpoints, so
        // an empty store yields now as the start time and a count of zero.
        long backfillStartTime = System.currentTimeMillis();
        int contentBackfillCount = 0;
        for (BackfillProducerCheckpoint checkpoint : backfillMetadataStorage.getAllMetadataValues().values()) {
            contentBackfillCount += checkpoint.getSuccessfullyIngestedCount();
            // The earliest start wins: checkpoints starting at 1000 and 2000 give 1000.
            backfillStartTime = Math.min(backfillStartTime, checkpoint.getStartTime());
        }
        return new BackfillMetadata(backfillStartTime, contentBackfillCount);
    }
}
