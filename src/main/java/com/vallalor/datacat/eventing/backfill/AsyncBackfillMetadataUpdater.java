/*
 * Registers, only where the on-prem environment condition matches, a periodic metadata updater
 * whose single handler is the async backfill state. The base updater gets the async storage, the
 * metadata-update executor and a rate read from the same property that BackfillMetadataUpdater
 * uses.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;
import com.vallalor.datacat.eventing.checkpoint.GenericMetadataUpdater;

import java.time.Duration;
import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@Conditional(OnPremEnvironmentCondition.class)
public class AsyncBackfillMetadataUpdater extends GenericMetadataUpdater<AsyncBackfillState.AsyncBackfillCheckpoint> {

    @Autowired
    public AsyncBackfillMetadataUpdater(AsyncBackfillMetadataStorage asyncBackfillMetadataStorage,
                                        @Qualifier("metadata-update-executor") LeaderAwareExecutor leaderAwareExecutor,
                                        AsyncBackfillState asyncBackfillState,
                                        @Value("${metadata.ingestor.backfill.idUpdateInterval}")
                                        Duration updateRate) {
        // Wrapping the state in a one-element list makes it the only handler this updater serves;
        // the final flag is passed as false, as in BackfillMetadataUpdater.
        super(asyncBackfillMetadataStorage,
                Collections.singletonList(asyncBackfillState),
                leaderAwareExecutor,
                updateRate,
                false);
    }
}
