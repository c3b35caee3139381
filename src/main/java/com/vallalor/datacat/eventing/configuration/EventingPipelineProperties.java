/*
 * Spring bean that gathers the eventing pipeline's tuning settings (timeouts, page sizes, retry
 * limits, backoffs, intervals and feature switches) into one object that other beans can inject.
 * The shared CommonConfiguration arrives through the constructor, and each other field is filled
 * afterwards by @Value placeholder resolution, so those fields are unset while the constructor
 * runs. Lombok's @Data generates the accessors, and @FieldDefaults makes the package-level fields
 * private.
 */
package com.vallalor.datacat.eventing.configuration;

import com.vallalor.datacat.commons.CommonConfiguration;

import java.time.Duration;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class EventingPipelineProperties {
    /**
     * Because the field is final, Lombok generates a getter but no setter, so the constructor is
     * the only place it is assigned.
     */
    @Getter
    private final CommonConfiguration commonConfiguration;

    /**
     * Duration fields are converted from the property text by Spring's conversion service. None of
     * these placeholders gives a default after a colon, so each key must be resolvable in the
     * environment.
     */
    @Value("${metadata.ingestor.provider.timeout.listContentIds}")
    Duration listContentIdsTimeout;

    @Value("${metadata.ingestor.provider.timeout.listEvents}")
    Duration listEventsTimeout;

    @Value("${metadata.ingestor.provider.listEvents.pageSize}")
    int listEventsPageSize;

    @Value("${metadata.ingestor.provider.messageBusGetMessages.pageSize}")
    int messageBusGetMessagesPageSize;

    @Value("${metadata.ingestor.asyncBackfillState.cleanupInterval}")
    Duration asyncQueueCleanupInterval;

    @Value("${metadata.ingestor.queue.resetOrphanedEventsInterval}")
    Duration resetOrphanedWaitingEventsTaskInterval;

    @Value("${graphletingestor.queue.droppedRetention}")
    Duration droppedQueueRetention;

    /**
     * Unlike the primitive flags, this Boolean wrapper can be unboxed by callers, and Lombok names
     * its getter getUsePostgresForLeaderElector rather than isUsePostgresForLeaderElector.
     */
    @Value("${graphletingestor.usePostgresForLeaderElector}")
    Boolean usePostgresForLeaderElector;

    @Value("${graphletingestor.leaderElectionInterval}")
    Duration leaderElectionInterval;

    @Value("${metadata.ingestor.shortcutBackfill.batchSize}")
    int shortcutBackfillBatchSize;

    @Value("${graphletingestor.errorQueue.maxAttempts}")
    int errorQueueMaxAttempts;

    @Value("${graphletingestor.errorQueue.retryDelay}")
    Duration errorQueueDelay;

    @Value("${graphletingestor.inFlightQueue.retryDelay}")
    Duration inFlightQueueDelay;

    @Value("${metadata.ingestor.secondaryPipeline.errorThreshold}")
    int secondaryIndexingPipelineErrorThreshold;

    @Value("${metadata.ingestor.secondaryPipeline.baseBackoff}")
    Duration secondaryIndexingPipelineBaseBackoff;

    @Value("${metadata.ingestor.secondaryPipeline.maxBackoff}")
    Duration secondaryIndexingPipelineMaxBackoff;

    @Value("${metadata.ingestor.providerEventIngestorClient.connectionPool.creationDelay}")
    Duration ingestorClientPoolCreationDelay;

    @Value("${graphletingestor.providerEventIngestorClient.timeout}")
    Duration ingestorClientTimeout;

    @Value("${metadata.featureFlag.filterEventsForDisabledSites}")
    boolean filterEventsForDisabledSites;

    @Value("${metadata.ingestor.getContentIdsMaxRetry}")
    int getContentIdsMaxRetry;

    @Value("${metadata.ingestor.asyncBackfillState.cleanupAge}")
    Duration asyncQueueCleanupAge;

    @Value("${metadata.ingestor.backfillObserver.interval}")
    Duration backfillObserverInterval;

    /**
     * This is a Boolean wrapper like the leader-elector flag above, so its getter is
     * getWaitForExplicitLeaderElectorStart.
     */
    @Value("${graphletingestor.waitForExplicitLeaderElectorStart}")
    Boolean waitForExplicitLeaderElectorStart;

    @Value("${metadata.ingestor.pipeline.errorThreshold}")
    int pipelineErrorThreshold;

    @Value("${metadata.ingestor.pipeline.baseBackoff}")
    Duration pipelineBaseBackoff;

    @Value("${metadata.ingestor.pipeline.maxBackoff}")
    Duration pipelineMaxBackoff;

    @Value("${metadata.ingestor.pipeline.swallowEventsDuringBackfill}")
    boolean swallowEventsDuringBackfill;

    @Value("${metadata.ingestor.shortcutBackfill.eventMaxAttempts}")
    int shortcutBackfillEventMaxAttempts;

    @Value("${metadata.ingestor.pipeline.spilloverEventsEnable}")
    boolean spilloverEventsEnable;

    @Value("${metadata.ingestor.pipeline.throttleEventsEnable}")
    boolean throttleEventsEnable;

    @Value("${metadata.ingestor.pipeline.throttlePeriodLength}")
    Duration throttlePeriodLength;

    @Value("${metadata.ingestor.pipeline.throttleLimit}")
    int throttleLimit;

    /**
     * The value is kept as the raw property string, with no splitting or parsing done in this
     * class.
     */
    @Value("${metadata.ingestor.pipeline.paidSites}")
    String paidSites;

    @Value("${metadata.ingestor.pipeline.delayJitterForDeadlockedEvents}")
    Duration delayJitterForDeadlockedEvents;

    @Value("${metadata.ingestor.shortcutBackfill.pathCompletionWait}")
    Duration shortcutBackfillPathCompletionWait;

    @Value("${metadata.ingestor.shortcutBackfill.pathCompletionMaxWait}")
    Duration shortcutBackfillPathCompletionMaxWait;

    @Value("${metadata.ingestor.contentbackfill.outstandingEventsMaxWait}")
    Duration contentBackfillOutstandingEventsMaxWait;

    @Value("${features.BackfillTelemetry}")
    boolean isBackfillTelemetryEnabled = false;

    @Value("${metadata.ingestor.backfill.idUpdateInterval}")
    Duration backfillMetadataUpdateInterval;

    @Value("${metadata.backfillPerformance.maxAttempts}")
    int backfillPerformanceMaxAttempts;

    @Value("${metadata.backfillPerformance.retryInterval}")
    Duration backfillPerformanceRetryInterval;

    @Value("${metadata.ingestor.pipeline.messageBusPollInterval}")
    Duration messageBusPollInterval;

    @Value("${metadata.ingestor.eventingTelemetryManagerInterval}")
    Duration eventingTelemetryManagerInterval;

    /**
     * This is a multiplier bound as a plain int, and this class puts no range check on it or on
     * the gRPC factor that follows.
     */
    @Value("${metadata.ingestor.pipeline.maxEmptyResponseSkipFactor}")
    int maxEmptyResponseSkipFactor;

    @Value("${metadata.ingestor.pipeline.maxGrpcErrorSkipFactor}")
    int maxGrpcErrorSkipFactor;

    @Autowired
    public EventingPipelineProperties(final CommonConfiguration commonConfiguration) {
        this.commonConfiguration = commonConfiguration;
    }
}
