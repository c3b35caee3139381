/*
 * Runs the base periodic metadata updater over backfill producers, writing their checkpoints to
 * BackfillMetadataStorage at the interval from the shared backfill update-rate property. Spring
 * uses the public constructor, which takes producers from the pipeline producers manager; the
 * package-private one takes an explicit list of site-aware producers.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.metadata.BackfillMetadataStorage;
import com.vallalor.datacat.commons.metadata.BackfillProducerCheckpoint;
import com.vallalor.datacat.commons.metadata.IMetadataStorage;
import com.vallalor.datacat.eventing.checkpoint.GenericMetadataUpdater;
import com.vallalor.datacat.eventing.producers.IPipelineProducersManager;

import java.time.Duration;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Subclass of {@link GenericMetadataUpdater} which periodically collects Metadata from {@link BackfillProducer} methods
 * in a specified executor and writes it to {@link BackfillMetadataStorage}.
 */
@Component
public class BackfillMetadataUpdater extends GenericMetadataUpdater<BackfillProducerCheckpoint> {

    @Autowired
    public BackfillMetadataUpdater(BackfillMetadataStorage backfillMetadataStorage,
                                   @Qualifier("metadata-update-executor") LeaderAwareExecutor leaderAwareExecutor,
                                   IPipelineProducersManager producersManager,
                                   @Value("${metadata.ingestor.backfill.idUpdateInterval}")
                                   Duration updateRate) {
        // Passes the storage as the raw IMetadataStorage type, so the generic check on its element
        // type is skipped.
        super((IMetadataStorage) backfillMetadataStorage,
              producersManager.getBackfillProducers(),
              leaderAwareExecutor,
              updateRate,
              false);
    }

    BackfillMetadataUpdater(BackfillMetadataStorage backfillMetadataStorage,
                            LeaderAwareExecutor leaderAwareExecutor,
                            List<SiteAwareBackfillProducer> siteAwareBackfillProducers,
                            Duration updateRate) {
        super((IMetadataStorage) backfillMetadataStorage,
              siteAwareBackfillProducers,
              leaderAwareExecutor,
              updateRate,
              false);
    }


}
