/*
 * Handles garbage-collection job messages for metric data, sending each payload to one of two
 * sweeps based on the wrapper's type. The orphan sweep resolves each server's base URLs to site
 * luids, asks the metadata service for orphaned metrics and adds a TTL to their metadata. The
 * standard sweep builds a keep list of metric luids per site from the vizportal API. It then
 * compares each site's stored metadata against that list and emits commands: log missing luids,
 * add or remove metadata TTLs, and update TTLs on the latest views, snapshots and snapshot deltas
 * of active metrics. Both sweeps run commands through the executor in chunks of 100 and time the
 * whole job, whether it succeeds or fails. The counters are instance fields, shared by every job
 * this processor handles.
 */
package com.vallalor.metrics.gateway.garbagecollection

import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.metrics.gateway.StatCounter
import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.command.Command
import com.vallalor.metrics.gateway.command.CommandExecutor
import com.vallalor.metrics.gateway.configuration.defaultMapper
import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.View
import com.vallalor.metrics.gateway.garbagecollection.commands.GcCommandFactory
import com.vallalor.metrics.gateway.messaging.MessageProcessor
import com.vallalor.metrics.gateway.service.metadata.MetadataService
import com.vallalor.metrics.gateway.service.namespace.NamespaceService
import com.vallalor.metrics.gateway.vizportal.VizportalApiClient
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import org.jetbrains.annotations.VisibleForTesting

/**
 * Two mappers are held: objectMapper decodes the outer wrapper, while mapper decodes the inner job
 * message and serialises it for the opening log line.
 */
class ServerJobProcessor(
    private val mapper: ObjectMapper,
    private val vizportalApiClient: VizportalApiClient,
    private val metadataService: MetadataService,
    private val dataServiceDal: MetricsDataServiceDal,
    private val namespaceService: NamespaceService,
    private val gcCommandFactory: GcCommandFactory,
    private val commandExecutor: CommandExecutor = CommandExecutor(),
    private val objectMapper: ObjectMapper = defaultMapper
) : MessageProcessor {

    /**
     * Orphan job metrics: the timer covers the whole job, and the counter takes successful updates
     * as increments and failed updates as errors.
     */
    private val orphanGcJobStats = StatTimer("OrphanGcJob", GC_TAGS)
    private val orphanedMetricsCounts = StatCounter("OrphanMetrics", GC_TAGS)

    private val standardGcJobStats = StatTimer("StandardGcJob", GC_TAGS)
    /**
     * Only the standard sweep updates these counters, from generateKeepList and
     * createCommandsForSite.
     */
    private val baseUrlCount = StatCounter("BaseUrls", GC_TAGS, emitOnZero = false)
    private val sitesWithMetrics = StatCounter("SitesWithMetrics", GC_TAGS, emitOnZero = false)
    private val activeMetrics = StatCounter("ActiveMetrics", GC_TAGS, emitOnZero = false)
    private val metricsToDisable = StatCounter("MetricsToDisable", GC_TAGS, emitOnZero = false)
    private val metricsToEnable = StatCounter("MetricsToEnable", GC_TAGS, emitOnZero = false)
    private val totalMetrics = StatCounter("TotalMetrics", GC_TAGS, emitOnZero = false)

    /**
     * Sizes of the latest views, snapshots and snapshot deltas whose TTLs are updated for active
     * metrics on each site.
     */
    private val activeViews = StatCounter("ActiveViews", GC_TAGS, emitOnZero = false)
    private val activeSnapshots = StatCounter("ActiveSnapshots", GC_TAGS, emitOnZero = false)
    private val activeSnapshotDeltas = StatCounter("ActiveSnapshotDeltas", GC_TAGS, emitOnZero = false)

    override suspend fun processPayload(payload: ByteArray) {
        val wrapper = payload.toMessageWrapper(objectMapper)

        // Any type other than "gc_orphans" goes to the standard sweep, and its message is decoded
        // as a GcServerMessage.
        if (wrapper.type == "gc_orphans") {
            runOrphanedDataGC(wrapper)
        } else {
            runStandardGC(wrapper)
        }
    }

    // Adds a TTL to the metadata of orphaned metrics, executing the commands per site in batches of 100.
    private suspend fun runOrphanedDataGC(messageWrapper: MessageWrapper) {
        // The start time is taken before the message is decoded, so a decoding failure is also
        // recorded as an errored job.
        val startTime = Instant.now()
        try {
            coroutineScope {
                val gcOrphansMessage = messageWrapper.toGcOrphansMessage(mapper)
                // The rest of the job runs in a context derived from the message's trace id.
                val context = gcCoroutineContext("gc-orphans", gcOrphansMessage.gcTraceId)
                withContext(context) {
                    logger.info { "Beginning orphaned data garbage collection: ${mapper.writeValueAsString(gcOrphansMessage)}" }

                    val siteMapping = getSiteMapping(gcOrphansMessage)
                    // Orphans that need no TTL are dropped, and the rest are grouped so that each
                    // site is logged with its own totals.
                    val orphansBySite = metadataService.findOrphanedMetrics(siteMapping)
                        .filter { it.needsTtlAdded() }
                        .groupBy { it.siteLuid }

                    orphansBySite.forEach { (siteLuid, orphanedMetrics) ->
                        var successes = 0
                        var failures = 0
                        // executeCommands returns the success count, and each failure is a chunk
                        // item without a success. For example, 250 orphans run as chunks of 100,
                        // 100 and 50; with 240 successes the site logs failures=10.
                        orphanedMetrics.chunked(100).forEach { chunk ->
                            val successfulUpdates = commandExecutor.executeCommands(gcCommandFactory.createAddTtlToMetricMetadataCommands(chunk))
                            orphanedMetricsCounts.increment(successfulUpdates)
                            successes += successfulUpdates

                            val failedUpdates = chunk.size - successfulUpdates
                            orphanedMetricsCounts.incrementErr(failedUpdates)
                            failures += failedUpdates
                        }
                        logger.info { "Collected orphans on site $siteLuid: successes=$successes, failures=$failures" }
                    }
                    logger.info { "Completed orphaned data garbage collection" }
                }
            }
            // This line is reached only if no exception escaped. Any exception records an error
            // timing and is rethrown to the caller.
            orphanGcJobStats.record(startTime)
        } catch (e: Exception) {
            orphanGcJobStats.recordErr(startTime)
            throw e
        }
    }

    /**
     * Site luids from every base URL of a server are merged into one set, so a site listed under
     * two URLs appears once. Unlike generateKeepList, a vizportal failure here is not caught and
     * fails the whole orphan job.
     */
    private suspend fun getSiteMapping(gcOrphansMessage: GcOrphansMessage): Map<String, Set<UUID>> =
        gcOrphansMessage.serverMapping.entries.associate { (serverId, baseUrls) ->
            serverId to baseUrls.flatMap { vizportalApiClient.listSiteLuidsWithMetrics(it) }.toSet()
        }

    private suspend fun runStandardGC(messageWrapper: MessageWrapper) {
        val startTime = Instant.now()
        try {
            coroutineScope {
                val gcServerMessage = messageWrapper.toGcServerMessage(mapper)
                val context = gcCoroutineContext("gc-server", gcServerMessage.gcTraceId)
                withContext(context) {
                    logger.info { "Beginning standard garbage collection: ${mapper.writeValueAsString(gcServerMessage)}" }

                    // The metrics to keep is all of the metric luids for a server.
                    val keepList = generateKeepList(gcServerMessage.serverIdentifier, gcServerMessage.baseUrls)

                    // for each site, find the missing metrics and the metrics that are disabled and execute
                    // any commands needed
                    for ((siteLuid, metricLuids) in keepList) {
                        // Each site in the keep list gets its commands built separately. Sites
                        // that are missing from the keep list get no commands.
                        val cmds = createCommandsForSite(gcServerMessage.serverIdentifier, siteLuid, metricLuids)

                        var numUpdates = 0
                        // numUpdates adds up the successes across chunks of 100. cmds.size in the
                        // log includes the log-missing command.
                        cmds.chunked(100).forEach {
                            numUpdates += commandExecutor.executeCommands(it)
                        }

                        logger.info { "Completed standard garbage collection for site '$siteLuid'. $numUpdates of ${cmds.size} succeeded." }
                    }
                    logger.info { "Completed standard garbage collection" }
                }
            }
            standardGcJobStats.record(startTime)
        } catch (e: Exception) {
            standardGcJobStats.recordErr(startTime)
            throw e
        }
    }

    /**
     * Build a list of metrics to keep for a tableau server.
     */
    @VisibleForTesting
    internal suspend fun generateKeepList(serverIdentifier: String, baseUrls: Collection<String>): KeepList {
        logger.info { "Generating metric keep list for server: $serverIdentifier across ${baseUrls.size} base URLs" }
        // The keep list is filled per site and is later iterated as (siteLuid, metricLuids) pairs.
        val keepList = KeepList(serverIdentifier)
        baseUrls.forEach { baseUrl ->
            baseUrlCount.increment()
            // A failure for one base URL is logged and skipped. Sites added before the failure
            // stay in the list, and the remaining sites of that URL are absent, so none of their
            // metrics get a TTL this run.
            try {
                vizportalApiClient.listSiteLuidsWithMetrics(baseUrl).forEach { siteLuid ->
                    sitesWithMetrics.increment()
                    val metricLuids = vizportalApiClient.listMetricLuidsOnSite(baseUrl, siteLuid)
                    keepList.addMetrics(siteLuid, metricLuids)
                    // activeMetrics counts the luids listed for each site, as returned by the API.
                    activeMetrics.increment(metricLuids.size)
                }
            } catch (e: Exception) {
                logger.warn(e) { "Error calling vizportal API" }
            }
        }
        return keepList
    }

    /**
     * Helper method to construct the series of commands needed to update all metric metadata and view about
     * one single site.
     */
    private suspend fun createCommandsForSite(
        serverIdentifier: String,
        siteLuid: UUID,
        metricLuidsToKeep: Set<UUID>
    ): List<Command> {
        // The namespace depends on both the site and the server, so each site is diffed only
        // against its own stored metadata.
        val namespace = namespaceService.getNamespace(siteLuid, serverIdentifier)

        val luids = metadataService.getMetricLuids(namespace)
        val allMetrics = metadataService.batchGetMetrics(namespace, luids)

        // Three comparisons of stored metadata against the keep set: kept luids that have no
        // stored metadata, metadata to gain a TTL, and metadata to lose one.
        val luidsWithoutMetrics = metricLuidsToKeep.subtractByLuid(allMetrics)
        val metricsToGC = allMetrics.findMetadataRequiringTtlCreation(metricLuidsToKeep)
        val metricsToActivate = allMetrics.findMetadataRequiringTtlRemoval(metricLuidsToKeep)

        // totalMetrics counts every luid stored in the namespace, not just the luids in the keep
        // list.
        totalMetrics.increment(luids.size)
        metricsToDisable.increment(metricsToGC.size)
        metricsToEnable.increment(metricsToActivate.size)

        val commands = mutableListOf<Command>()

        // Log any metrics referenced in the keep list but not found in the database.
        commands.add(gcCommandFactory.createLogMissingMetricsCommand(logger, namespace, luidsWithoutMetrics))
        // Command order is log-missing first, then TTL additions, then TTL removals, followed by
        // view, snapshot and snapshot-delta updates.
        commands.addAll(gcCommandFactory.createAddTtlToMetricMetadataCommands(metricsToGC))
        commands.addAll(gcCommandFactory.createRemoveTtlFromMetricMetadataCommands(metricsToActivate))

        // having created the TTL's on the metric metadata, we now need to examine the snapshots & views ids,
        // so pull the metrics we desire to keep
        val activeMetricSet = allMetrics.filterToActiveMetrics(metricsToGC, metricsToActivate)

        // find the latest views for each metric, set their TTL's and then go find the latest snapshots
        // and snapshot deltas for each view that we've kept
        val latestViews = dataServiceDal.getLatestViewsForMetrics(activeMetricSet)
        activeViews.increment(latestViews.size)
        commands.addAll( gcCommandFactory.createUpdateViewTtlCommands(latestViews) )

        // Only the single latest snapshot of each kept view is fetched, because the limit argument
        // is 1.
        val latestSnapshots = latestViews.flatMap { dataServiceDal.findLatestSnapshots(namespace, it.id, 1) }
        activeSnapshots.increment(latestSnapshots.size)
        commands.addAll( gcCommandFactory.createUpdateSnapshotTtlCommands(latestSnapshots) )

        val latestSnapshotDeltas = latestSnapshots.flatMap {
            // Deltas are looked up by the snapshot's view id and client timestamp, tying each
            // delta set to the latest snapshot.
            dataServiceDal.findSnapshotDeltas(namespace, it.viewId, it.clientTimestamp)
        }
        activeSnapshotDeltas.increment(latestSnapshotDeltas.size)
        commands.addAll( gcCommandFactory.createUpdateSnapshotDeltaTtlCommands(latestSnapshotDeltas) )

        return commands
    }
}

/**
 * The file-level logger is used by the class and is also passed to the log-missing command.
 */
private val logger = KotlinLogging.logger {}

@VisibleForTesting
internal fun MessageWrapper.toGcServerMessage(mapper: ObjectMapper): GcServerMessage {
    // Only the wrapper's message field is parsed; Jackson's readValue throws if it does not match
    // GcServerMessage.
    return mapper.readValue(this.message, GcServerMessage::class.java)
}

@VisibleForTesting
internal fun MessageWrapper.toGcOrphansMessage(mapper: ObjectMapper): GcOrphansMessage {
    return mapper.readValue(this.message, GcOrphansMessage::class.java)
}

// Looks up the latest default view of each metric one by one; metrics without a view are skipped.
private suspend fun MetricsDataServiceDal.getLatestViewsForMetrics(activeMetrics: Collection<MetricMetadata>): Set<View> {
    // Only the view named "default" is looked up, and toSet merges any views that are equal.
    return activeMetrics.mapNotNull { metric ->
        this.findLatestView(metric.namespace, metric.metricLuid, "default")
    }.toSet()
}
