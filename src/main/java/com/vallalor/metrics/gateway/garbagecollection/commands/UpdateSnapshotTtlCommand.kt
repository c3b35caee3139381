/*
 * Sets a snapshot's expiration to a new instant through the metadata service, as a command that
 * skips itself when the stored expiration already matches. The update is retried, timed as a
 * success or an error, logged on failure and rethrown.
 */
package com.vallalor.metrics.gateway.garbagecollection.commands

import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.command.AbstractCommand
import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.garbagecollection.GC_TAGS
import com.vallalor.metrics.gateway.utils.withRetries
import java.time.Instant
import kotlinx.coroutines.coroutineScope
import mu.KotlinLogging

private val logger = KotlinLogging.logger { }

class UpdateSnapshotTtlCommand(
    private val metadataService: MetricsDataServiceDal,
    private val snapshot: Snapshot,
    private val newExpiration: Instant
) : AbstractCommand() {
    private val updateStats = StatTimer("UpdateSnapshotTtl", GC_TAGS)

    /**
     * Only whole seconds are compared, so a stored 100.2s and a target of 100.9s count as equal
     * and the command does not run; a missing expiration always runs.
     */
    override fun shouldExecute(): Boolean =
        snapshot.expiresAt == null || snapshot.expiresAt!!.epochSecond != newExpiration.epochSecond

    override suspend fun performExecute() {
        try {
            val startTime = Instant.now()
            try {
                coroutineScope {
                    withRetries { metadataService.setExpiration(snapshot, newExpiration) }
                }

                updateStats.record(startTime)
            } catch (e: Exception) {
                // The error timing is recorded before rethrowing, so the outer block still logs
                // the failure and the caller still receives it.
                updateStats.recordErr(startTime)
                throw e
            }
        } catch (e: Exception) {
            logger.error(e) { "Error setting TTL on snapshot ${snapshot.getLogInfo()}" }
            throw e
        }
    }

    override fun errorMessage() =
        "UpdateSnapshotTtlCommand error ${snapshot.getLogInfo()}': ${executionException?.message}"

    private fun Snapshot.getLogInfo() =
        "namespace='${namespace}' viewId='${viewId}', " +
                "clientTimestamp='${clientTimestamp}'"
}
