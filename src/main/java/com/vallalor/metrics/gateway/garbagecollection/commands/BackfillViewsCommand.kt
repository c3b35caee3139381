/*
 * Runs one backfill of view records through the view repository as a command, with timing and
 * error reporting around it. performExecute starts a timer, runs the backfill inside
 * withRetriesIO, and records either success or error on the stat timer. An outer handler then logs
 * a warning with the start keys so the job can be restarted from them. Both handlers rethrow, so
 * the caller still receives the exception.
 */
package com.vallalor.metrics.gateway.garbagecollection.commands

import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.command.AbstractCommand
import com.vallalor.metrics.gateway.dal.dynamo.repositories.ViewRepository
import com.vallalor.metrics.gateway.garbagecollection.GC_TAGS
import com.vallalor.metrics.gateway.utils.withRetriesIO
import java.time.Instant
import kotlinx.coroutines.coroutineScope
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

/**
 * Backfills {@link View} records through the view repository, starting at the given keys.
 */
class BackfillViewsCommand(
    private val viewRepository: ViewRepository,
    val hashKey: String?,
    val rangeKey: String?,
    private val stopAfter: Int,
    private val logOnly: Boolean
) : AbstractCommand() {
    private val backfillStats = StatTimer("BackfillViews", GC_TAGS)

    override suspend fun performExecute() {
        try {
            val startTime = Instant.now()
            try {
                coroutineScope {
                    // The timer starts before this block, so the recorded duration covers the
                    // whole withRetriesIO call, including any repeated attempts.
                    withRetriesIO {
                        viewRepository.backfillViewRecords(hashKey, rangeKey, stopAfter, logOnly)
                    }
                }
                backfillStats.record(startTime)
            } catch (e: Exception) {
                // Records the failed duration, then rethrows so the outer handler can still log
                // the restart keys.
                backfillStats.recordErr(startTime)
                throw e
            }
        } catch (e: Exception) {
            // The keys logged are the ones the command was built with, not the point the backfill
            // had reached.
            logger.warn(e) { "Error while backfilling metric views. Restart job with start hashKey=$hashKey, rangeKey=$rangeKey" }
            throw e
        }
    }

    override fun errorMessage(): String {
        return "BackfillViewsCommand error': ${executionException?.message}"
    }
}
