/*
 * Turns raw trigger payloads into garbage-collection work: the bytes become a MessageWrapper, and
 * its type picks the orphan, view-backfill, metadata-backfill or standard path, with standard as
 * the fallback. The orphan and standard paths fetch server base-url lookups, group them by server
 * identifier and publish JSON messages to the next stage. The backfill paths build a command from
 * the factory and run it through the executor. Each path starts a timer before any work, records
 * success once its scope returns, or records an error and rethrows.
 */
package com.vallalor.metrics.gateway.garbagecollection

import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.metrics.gateway.StatCounter
import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.command.CommandExecutor
import com.vallalor.metrics.gateway.configuration.defaultMapper
import com.vallalor.metrics.gateway.entity.ServerBaseUrlLookup
import com.vallalor.metrics.gateway.garbagecollection.commands.GcCommandFactory
import com.vallalor.metrics.gateway.messaging.MessageProcessor
import com.vallalor.metrics.gateway.messaging.MessagePublisher
import com.vallalor.metrics.gateway.service.namespace.lookup.ServerLookupService
import java.time.Instant
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import org.jetbrains.annotations.VisibleForTesting

private val logger = KotlinLogging.logger {}

@VisibleForTesting
internal fun MessageWrapper.toBackfillMetadataMessage(mapper: ObjectMapper): GcBackfillMessage {
    // Reads the wrapper's inner message field, not the whole payload; the views variant below is
    // identical, so only the wrapper type tells the two backfill jobs apart.
    return mapper.readValue(this.message, GcBackfillMessage::class.java)
}

@VisibleForTesting
internal fun MessageWrapper.toBackfillViewsMessage(mapper: ObjectMapper): GcBackfillMessage {
    return mapper.readValue(this.message, GcBackfillMessage::class.java)
}

fun Collection<ServerBaseUrlLookup>.mapServerIdToBaseUrls(): Map<String, List<String>> {
    // Keeps lookups in order of first appearance and keeps duplicates, e.g.
    // (s1,a),(s2,b),(s1,c),(s1,a) gives {s1=[a,c,a], s2=[b]}.
    return this.groupBy(
        { it.serverIdentifier },
        { it.baseUrl }
    )
}

// Returns a List of wrapped GcServerMessages.
internal fun Collection<ServerBaseUrlLookup>.asWrappedGcServerMessages(): List<MessageWrapper> {
    // Emits one message per distinct server identifier, and the set drops repeated base urls; an
    // empty collection gives an empty list, so nothing is published.
    return this.mapServerIdToBaseUrls()
        .map { (serverId, baseUrls) ->
            GcServerMessage(
                serverId,
                baseUrls.toSet()
            )
        }
        .map { it.wrap("gc_server", 1) }
}

// Returns a wrapped GcOrphanMessage
internal fun Collection<ServerBaseUrlLookup>.asWrappedGcOrphanMessage(): MessageWrapper {
    // Unlike the per-server path, every server goes into one message with base urls still as
    // lists, so duplicates remain; an empty collection still produces one message holding an empty
    // map.
    return GcOrphansMessage(this.mapServerIdToBaseUrls()).wrap("gc_orphans", 1)
}

/**
 * Jackson throws on malformed JSON, which escapes processPayload before any timer or counter is
 * touched.
 */
internal fun ByteArray.toMessageWrapper(mapper: ObjectMapper) = mapper.readValue(this, MessageWrapper::class.java)

/**
 * Determines what kind of garbage collection job should be performed and triggers those jobs by publishing
 * messages to the next stage of the pipeline.
 *
 * @property serverLookupService looks up the base urls of the known servers
 * @property outputPublisher publishes the task messages to the next stage of the pipeline
 * @property gcCommandFactory creates commands for kicking off custom GC Jobs like view and metadata backfill
 * @property commandExecutor executes commands for kicking off custom GC Jobs like view and metadata backfill
 * @property mapper to convert json into message objects
 */
class TriggerProcessor(
    private val serverLookupService: ServerLookupService,
    private val outputPublisher: MessagePublisher,
    private val gcCommandFactory: GcCommandFactory,
    private val commandExecutor: CommandExecutor = CommandExecutor(),
    private val mapper: ObjectMapper = defaultMapper
) : MessageProcessor {

    private val orphanGcTriggerStats = StatTimer("OrphanGcTrigger", GC_TAGS)

    private val orphanJobCounter = StatCounter("OrphanGcJobPublished", GC_TAGS)

    private val standardGcTriggerStats = StatTimer("StandardGcTrigger", GC_TAGS)

    private val standardJobCounter = StatCounter("StandardGcJobPublished", GC_TAGS)

    // Shared by both backfill paths, so view and metadata backfill timings are recorded together.
    private val backfillTriggerStats = StatTimer("BackfillTrigger", GC_TAGS)

    // Incremented once per standard trigger by the number of distinct server identifiers found.
    private val serverIdCounter = StatCounter("UniqueServerIds", GC_TAGS, false)

    override suspend fun processPayload(payload: ByteArray) {
        val message = payload.toMessageWrapper(mapper)
        // Any type other than the three listed, including unknown or missing ones, runs standard
        // GC.
        when(message.type) {
            "gc_orphans" ->
                triggerOrphanGC(message)
            "gc_backfill_views" ->
                backfillViews(message.toBackfillViewsMessage(mapper))
            "gc_backfill_metadata" ->
                backfillMetadata(message.toBackfillMetadataMessage(mapper))
            else -> triggerStandardGC(message)
        }
    }

    private suspend fun triggerOrphanGC(message: MessageWrapper): Unit? {
        // Captured before the scope so both success and error timings cover the lookup and the
        // publishing.
        val now = Instant.now()
        try {
            return coroutineScope {
                withContext(gcCoroutineContext("gc-orphans")) {
                    logger.info { "Triggering orphaned data garbage collection process: ${mapper.writeValueAsString(message)}"}
                    val uniqueServers = serverLookupService.getServerBaseUrlLookups()
                    val content = uniqueServers.asWrappedGcOrphanMessage().toJsonString().toByteArray()
                    try {
                        outputPublisher.publish(content)
                        orphanJobCounter.increment(1)
                    } catch (ex: Exception) {
                        orphanJobCounter.incrementErr(1)
                        // Rethrown after counting so the outer catch also records the timer error.
                        throw ex
                    }
                    logger.info { "Triggered orphaned data garbage collection process" }
                }
            }.also {
                // Reached only if the whole block completes without throwing.
                orphanGcTriggerStats.record(now)
            }
        } catch(ex: Exception) {
            orphanGcTriggerStats.recordErr(now)
            throw ex
        }
    }

    private suspend fun triggerStandardGC(message: MessageWrapper): Unit? {
        val now = Instant.now()
        try {
            return coroutineScope {
                withContext(gcCoroutineContext("gc-triggers")) {
                    logger.info { "Triggering standard garbage collection: ${mapper.writeValueAsString(message)}"}
                    val uniqueServers = serverLookupService.getServerBaseUrlLookups()
                    // Equals the number of messages published below, e.g. four lookups over two
                    // servers count 2.
                    serverIdCounter.increment(uniqueServers.groupBy { it.serverIdentifier }.size)
                    // All messages are serialized before the first publish; if one publish throws,
                    // earlier servers are already sent and later ones are skipped.
                    uniqueServers.asWrappedGcServerMessages().map {
                        it.toJsonString().toByteArray()
                    }.forEach { content ->
                        try {
                            outputPublisher.publish(content)
                            standardJobCounter.increment(1)
                        } catch(ex: Exception) {
                            standardJobCounter.incrementErr(1)
                            throw ex
                        }
                    }
                    logger.info { "Triggered standard garbage collection process" }
                }
            }.also {
                standardGcTriggerStats.record(now)
            }
        } catch(ex: Exception) {
            standardGcTriggerStats.recordErr(now)
            throw ex
        }
    }

    private suspend fun backfillMetadata(message: GcBackfillMessage): Unit? {
        val now = Instant.now()
        try {
            return coroutineScope {
                withContext(gcCoroutineContext("gc-backfill-metadata")) {
                    // A missing limit becomes 0 and a missing logOnly becomes false; hashKey and
                    // rangeKey pass through unchanged, including null.
                    val stopAfter = message.limit ?: 0
                    val logOnly = message.logOnly ?: false
                    logger.info { "Beginning metadata backfill process with limit=${stopAfter} and logOnly=${logOnly}" }
                    val command = gcCommandFactory.createBackfillMetricMetadataCommand(
                        message.hashKey, message.rangeKey, stopAfter, logOnly
                    )
                    // Runs inside the named context; any failure propagates to the outer catch and
                    // is recorded as a backfill error.
                    commandExecutor.executeCommand(command)
                    logger.info { "Completed metadata backfill process." }
                }
            }.also {
                backfillTriggerStats.record(now)
            }
        } catch(ex: Exception) {
            backfillTriggerStats.recordErr(now)
            throw ex
        }
    }

    // Mirrors backfillMetadata except that it builds the command with createBackfillViewsCommand.
    private suspend fun backfillViews(message: GcBackfillMessage): Unit? {
        val now = Instant.now()
        try {
            return coroutineScope {
                withContext(gcCoroutineContext("gc-backfill-views")) {
                    val stopAfter = message.limit ?: 0
                    val logOnly = message.logOnly ?: false
                    logger.info { "Beginning view backfill process with limit=${stopAfter} and logOnly=${logOnly}" }
                    val command = gcCommandFactory.createBackfillViewsCommand(
                        message.hashKey, message.rangeKey, stopAfter, logOnly
                    )
                    commandExecutor.executeCommand(command)
                    logger.info { "Completed view backfill process." }
                }
            }.also {
                // Records on the same timer as metadata backfill.
                backfillTriggerStats.record(now)
            }
        } catch(ex: Exception) {
            backfillTriggerStats.recordErr(now)
            throw ex
        }
    }
}
