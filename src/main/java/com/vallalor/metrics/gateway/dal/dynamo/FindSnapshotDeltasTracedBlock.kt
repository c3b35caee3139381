/*
 * Runs a traced snapshot delta lookup with the given scope as the block's receiver. It then logs a
 * completion line with the milliseconds elapsed since the start instant the caller recorded. The
 * method name is resolved independently of the start log.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

class FindSnapshotDeltasTracedBlock(
    private val block: suspend CoroutineScope.() -> List<SnapshotDelta>,
    private val startTime: Instant,
    private val name: String?,
) {
    suspend fun run(scope: CoroutineScope): List<SnapshotDelta> {
        val result = block(scope)
        // Whole milliseconds, truncated: a call taking 1.9 ms logs 1. This line is reached only if
        // the block returns normally.
        val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
        // Without an explicit name, the calling method's name is logged
        val methodName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
        logger.debug("Completed $methodName in $elapsedTime")
        return result
    }
}
