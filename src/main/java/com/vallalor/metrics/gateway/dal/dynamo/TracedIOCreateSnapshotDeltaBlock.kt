/*
 * Executes the block and afterwards debug-logs its name with milliseconds elapsed since startTime;
 * the block's result is returned as is.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

@Suppress("MagicNumber")
internal suspend fun <T> CoroutineScope.tracedIOCreateSnapshotDeltaBlock(block: suspend CoroutineScope.() -> T, startTime: Instant, name: String?) =
    block().also {
        // Truncated to whole milliseconds; a throwing block skips this step.
        val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
        val blockName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
        logger.debug("Completed $blockName in $elapsedTime")
    }
