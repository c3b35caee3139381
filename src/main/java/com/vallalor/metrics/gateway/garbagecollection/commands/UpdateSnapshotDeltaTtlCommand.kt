/*
 * Sets the expiration of a snapshot delta through MetricsDataServiceDal, wrapping the call in
 * retries and timing it under UpdateSnapshotDeltaTtl. The command runs only when the delta has no
 * expiration or its expiration differs from the target in whole seconds. A failed call is recorded
 * as an error, logged with the delta's namespace, viewId and clientTimestamp, and rethrown.
 */
package com.vallalor.metrics.gateway.garbagecollection.commands

import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.command.AbstractCommand
import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.gateway.garbagecollection.GC_TAGS
import com.vallalor.metrics.gateway.utils.withRetries
import kotlinx.coroutines.coroutineScope
import mu.KotlinLogging
import java.time.Instant

private val logger = KotlinLogging.logger {}

class UpdateSnapshotDeltaTtlCommand(
    private val metadataService: MetricsDataServiceDal,
    private val snapshotDelta: SnapshotDelta,
    private val newExpiration: Instant
) : AbstractCommand() {

    private val updateStats = StatTimer("UpdateSnapshotDeltaTtl", GC_TAGS)

    override fun shouldExecute(): Boolean {
        val expiresAt = snapshotDelta.expiresAt
        // For example, an existing 12:00:05.1 and a target of 12:00:05.9 share an epoch second, so
        // no update is made.
        return expiresAt == null || expiresAt.epochSecond != newExpiration.epochSecond
    }

    override suspend fun performExecute() {
        // The start time is taken before the retries, so the recorded duration covers every
        // attempt.
        val startTime = Instant.now()
        try {
            try {
                coroutineScope {
                    withRetries {
                        metadataService.setExpiration(snapshotDelta, newExpiration)
                    }
                }
                updateStats.record(startTime)
            } catch (e: Exception) {
                updateStats.recordErr(startTime)
                // Rethrown after recordErr so the outer block logs it and the caller receives it.
                throw e
            }
        } catch (e: Exception) {
            logger.error(e) { "Error setting TTL on snapshotDelta ${getLogInfo(snapshotDelta)}" }
            throw e
        }
    }

    override fun errorMessage(): String {
        return "UpdateSnapshotDeltaTtlCommand error ${getLogInfo(snapshotDelta)}': ${executionException?.message}"
    }

    private fun getLogInfo(snapshot: SnapshotDelta): String {
        return "namespace='${snapshot.namespace}' viewId='${snapshot.viewId}', clientTimestamp='${snapshot.clientTimestamp}'"
    }

}
