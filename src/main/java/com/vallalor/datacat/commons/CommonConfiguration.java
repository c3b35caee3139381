/*
 * Holds service-wide settings as one Spring bean whose fields are filled from configuration
 * properties through @Value placeholders, and Lombok generates the accessors the rest of the
 * service reads. Most fields are direct property values. The gRPC metadata key, the PostgreSQL
 * deadlock code and the dormant throughput are set in code. The one hand-written method combines
 * the shortcut cache flag with its TTL.
 */
package com.vallalor.datacat.commons;

import io.grpc.Metadata;

import java.time.Duration;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Lombok generates a getter and setter per field, but skips isRuntimeShortcutCacheEnabled because
 * that method is written below, so callers get the combined check rather than the raw flag.
 */
@Data
@Component
public class CommonConfiguration {
    // metadata.common.shortcut.**
    @Value("${metadata.common.shortcut.maxDepth}")
    private int shortcutCalculationMaxDepth = 50;

    /**
     * None of these placeholders has a default, so Spring fails at startup if a property is
     * absent; the field initializers only apply when the class is built with new outside the
     * container.
     */
    @Value("${metadata.common.shortcut.batchSize}")
    private int shortcutCalculationBatchSize = 200;

    @Value("${metadata.common.shortcut.useRawSql}")
    private boolean shortcutCalculationUseRawSql;

    @Value("${metadata.common.shortcut.totalCount.useVertexKey}")
    private boolean shortcutCalculationTotalCountUseVertexKey;

    // features.**
    @Value("${features.PermissionSets}")
    private boolean isPermissionCheckEnabled = false;

    @Value("${features.InternalGraphQLEndpoint}")
    private boolean isInternalGraphQLEndpointEnabled = false;

    @Value("${features.PrioritizedBackfill}")
    private boolean isPrioritizedBackfillEnabled = false;

    @Value("${metadata.featureFlag.shortcutBackfill}")
    private boolean shortcutBackfillEnabled;

    @Value("${metadata.query.fullText.enabled}")
    private boolean fullTextSearchEnabled;

    @Value("${metadata.query.inheritedAttributes.enabled}")
    private boolean isInheritedAttributesEnabled = false;

    @Value("${metadata.query.linkedTasks.enabled}")
    private boolean isLinkedTasksEnabled = false;

    @Value("${metadata.common.idleTransaction.timeout}")
    private Duration idleTransactionTimeout;

    /**
     * Read this flag through isRuntimeShortcutCacheEnabled, which also requires a positive TTL,
     * not on its own.
     */
    @Value("${metadata.query.shortcutCache.enabled}")
    private boolean isRuntimeShortcutCacheEnabled = false;

    /**
     * Spring converts the property text into a Duration; the 15 minutes here is replaced on
     * injection.
     */
    @Value("${metadata.query.shortcutCache.ttl}")
    private Duration runtimeShortcutCacheTTL = Duration.ofMinutes(15);

    @Value("${metadata.featureFlag.filterEventsForDisabledSites}")
    private boolean filterEventsForDisabledSites;

    @Value("${metadata.pgsql.default_statistics_target}")
    private int defaultStatisticsTarget = 100;

    @Value("${metadata.featureFlag.splitOwnerIds}")
    private boolean isSplitOwnerIdsEnabled;

    /**
     * Kept as the raw property string; nothing in this class splits or parses it.
     */
    @Value("${metadata.ingestor.blocklist}")
    private String contentBlockList;
    // Using grpc.Key type instead of String to avoid unnecessary type
    // conversion when reading metadata
    private Metadata.Key<String> catalogErrorCodeAttributeKey = Metadata.Key.of("catalog_error_code", Metadata.ASCII_STRING_MARSHALLER);

    // Deadlock exception thrown by postgres database
    private String postgresDeadlockErrorCode = "40P01";

    @Value("${metadata.common.shortcut.newModelEnabled}")
    private boolean newShortcutModelEnabled;
    @Value("${metadata.common.shortcut.newInheritanceModelEnabled}")
    private boolean newInheritanceModelEnabled;

    // Whether the ingestor's DM license check is enabled
    @Value("${metadata.ingestor.DMLicenseCheck.enabled}")
    private boolean dmLicenseCheckEnabled;

    @Value("${graphletingestor.providerEventIngestorClient.connectionPool.maxConnectionPerInstance}")
    private int ingestorClientPoolMaxConnectionPerInstance;

    @Value("${metadata.common.config.dynamicConfigUpdateInterval}")
    private Duration dynamicConfigUpdateInterval;

    // Defaults to -1 unless set
    private int healthCheckDormantThroughput = -1;

    @Value("${metadata.common.healthcheck.updateInterval}")
    private Duration healthCheckUpdateInterval;

    @Value("${metadata.common.healthcheck.restartWindow}")
    private Duration healthCheckRestartWindow;

    @Value("${metadata.common.healthcheck.expectedLeaderThroughput}")
    private Integer healthCheckExpectedLeaderThroughput;

    @Value("${metadata.common.healthcheck.expectedWorkerThroughput}")
    private Integer healthCheckExpectedWorkerThroughput;


    @Value("${metadata.common.healthcheck.leaderThroughputEstimationConfidencePercent}")
    private int healthCheckLeaderThroughputEstimationConfidencePercent;

    @Value("${metadata.common.healthcheck.workerThroughputEstimationConfidencePercent}")
    private int healthCheckWorkerThroughputEstimationConfidencePercent;

    @Value("${metadata.featureFlag.OnPremTelemetry}")
    private boolean onPremTelemetryEnabled;

    @Value("${metadata.featureFlag.enableRestartOnUnhealthy}")
    private boolean isRestartOnUnhealthyEnabled;

    /**
     * Returns whether the shortcut cache is truly enabled, which requires a > 0 cache TTL.
     * @return true if both flag and TTL enable the cache
     */
    public boolean isRuntimeShortcutCacheEnabled() {
        // Enabled only when both parts agree, for example flag true with a TTL of PT0S gives
        // toMillis 0 and returns false, and a flag of false returns false whatever the TTL.
        return isRuntimeShortcutCacheEnabled && getRuntimeShortcutCacheTTL().toMillis() > 0;
    }
}
