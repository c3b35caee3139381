/*
 * Registers the single DynamicMultiBackfillProducer with the generic metadata updater, so that the
 * producer's checkpoint of queued, completed and failed sites goes through
 * DynamicBackfillMetadataStorage. The updater runs on the shared metadata-update executor at the
 * interval set by the idUpdateInterval property. Like the producer, it is created only under the
 * online environment condition.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.vallalor.datacat.eventing.checkpoint.GenericMetadataUpdater;

import java.time.Duration;
import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@Conditional(OnlineEnvironmentCondition.class)
public class DynamicBackfillMetadataUpdater extends GenericMetadataUpdater<DynamicMultiBackfillProducer.DynamicMultiBackfillProducerCheckpoint> {
    @Autowired
    public DynamicBackfillMetadataUpdater(DynamicBackfillMetadataStorage dynamicBackfillMetadataStorage,
                                          @Qualifier("metadata-update-executor") LeaderAwareExecutor leaderAwareExecutor,
                                          @Value("${metadata.ingestor.backfill.idUpdateInterval}") Duration updateRate,
                                          DynamicMultiBackfillProducer dynamicMultiBackfillProducer) {
        super(dynamicBackfillMetadataStorage, Collections.singletonList(dynamicMultiBackfillProducer), leaderAwareExecutor, updateRate, false);
    }
}
