/*
 * Builds the commands that the garbage-collection job runs, binding each one to the repository,
 * service or data layer it needs so that callers supply only the records. The TTL factories create
 * one command per input record. Metadata and view commands come back as lists in input order,
 * while snapshot and delta commands come back as sets. The default expiry comes from maxTtl, which
 * Kotlin evaluates once per factory call, so every command in a batch shares the same instant. The
 * backfill factories pass the resume keys, the limit and the log-only flag straight through.
 */
package com.vallalor.metrics.gateway.garbagecollection.commands

import com.vallalor.metrics.gateway.command.Command
import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.dal.dynamo.repositories.MetricMetadataRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.ViewRepository
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.gateway.entity.View
import com.vallalor.metrics.gateway.service.metadata.MetadataService
import java.time.Duration
import java.time.Instant
import java.util.UUID
import mu.KLogger

/**
 * The ttl is the span added to the current time whenever a caller omits newTtl.
 */
class GcCommandFactory (
    private val metadataService: MetadataService,
    private val metricsDataServiceDal: MetricsDataServiceDal,
    private val metricsMetadataRepository: MetricMetadataRepository,
    private val viewRepository: ViewRepository,
    private val ttl: Duration = Duration.ofDays(90)
) {
    fun createLogMissingMetricsCommand(
        logger: KLogger,
        namespace: String,
        missingLuids: Collection<UUID>
    ): Command {
        // An empty collection yields the shared no-op command instead of a logging command with
        // nothing to report.
        return if (!missingLuids.isEmpty()) {
            LogMissingMetricsCommand(logger, namespace, missingLuids)
        } else {
            NullCommand.INSTANCE
        }
    }

    fun createAddTtlToMetricMetadataCommands(
        metrics: Collection<MetricMetadata>,
        newTtl: Instant = maxTtl()
    ): List<Command> {
        return metrics.map { metricMetadataRecord ->
            UpdateMetricMetadataTtlCommand(
                metadataService = metadataService,
                targetMetric = metricMetadataRecord,
                newExpiration = newTtl
            )
        }
    }

    /**
     * Uses the same command type as adding a TTL, but with a null expiration to mark removal.
     */
    fun createRemoveTtlFromMetricMetadataCommands(metrics: Collection<MetricMetadata>): List<Command> {
        return metrics.map { metricMetadataRecord ->
            UpdateMetricMetadataTtlCommand(
                metadataService = metadataService,
                targetMetric = metricMetadataRecord,
                newExpiration = null
            )
        }
    }

    fun createUpdateViewTtlCommands(
        views: Collection<View>,
        newTtl: Instant = maxTtl()
    ): List<Command> {
        return views.map { viewRecord ->
            UpdateViewTtlCommand(
                metricsDataServiceDal = metricsDataServiceDal,
                view = viewRecord,
                newExpiration = newTtl
            )
        }
    }

    /**
     * Drops the sub-second part of now before adding ttl. For example, with the 90-day default,
     * now at 1000.750 s gives 1000 s + 7,776,000 s = 7,777,000 s.
     */
    private fun maxTtl(): Instant {
        val now = Instant.now()
        val nowInSeconds = Instant.ofEpochSecond(now.epochSecond) // truncated to whole seconds
        return nowInSeconds.plus(ttl)
    }

    fun createUpdateSnapshotTtlCommands(
        activeSnapshots: Collection<Snapshot>,
        newTtl: Instant = maxTtl()
    ): Set<Command> {
        // Each active snapshot gets its own command carrying the same expiry.
        return activeSnapshots
            .map { UpdateSnapshotTtlCommand(metricsDataServiceDal, it, newTtl) }.toSet()
    }

    fun createUpdateSnapshotDeltaTtlCommands(
        latestSnapshotDeltas: Collection<SnapshotDelta>,
        newTtl: Instant = maxTtl()
    ): Set<Command> {
        return latestSnapshotDeltas
            .map { UpdateSnapshotDeltaTtlCommand(metricsDataServiceDal, it, newTtl) }.toSet()
    }

    /**
     * Builds a metadata backfill command; hashKey and rangeKey may be null and are passed on
     * unchanged.
     */
    fun createBackfillMetricMetadataCommand(
        hashKey: String?,
        rangeKey: String?,
        stopAfter: Int,
        logOnly: Boolean
    ): Command {
        return BackfillMetricMetadataCommand(
            metricMetadataRepository = metricsMetadataRepository,
            hashKey = hashKey,
            rangeKey = rangeKey,
            stopAfter = stopAfter,
            logOnly = logOnly
        )
    }

    fun createBackfillViewsCommand(
        hashKey: String?,
        rangeKey: String?,
        stopAfter: Int,
        logOnly: Boolean
    ): Command {
        return BackfillViewsCommand(
            viewRepository = viewRepository,
            hashKey = hashKey,
            rangeKey = rangeKey,
            stopAfter = stopAfter,
            logOnly = logOnly
        )
    }
}
