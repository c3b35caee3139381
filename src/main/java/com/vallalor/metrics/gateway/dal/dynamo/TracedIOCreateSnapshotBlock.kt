/*
 * Runs the block, then debug-logs its name and elapsed milliseconds since startTime, returning the
 * block's result.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

@Suppress("MagicNumber")
internal suspend fun <T> CoroutineScope.tracedIOCreateSnapshotBlock(block: suspend CoroutineScope.() -> T, startTime: Instant, name: String?) =
    block().also {
        // Whole milliseconds; skipped when the block throws, so failures log no completion line.
        val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
        val blockName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
        logger.debug("Completed $blockName in $elapsedTime")
    }
