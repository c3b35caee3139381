/*
 * Runs the wrapped lookup, logs the milliseconds elapsed since the start time given by
 * FindLatestSnapshotHacksTracedIO, and hands back the list unchanged.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.SnapshotHack
import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

internal class FindLatestSnapshotHacksTracedCompletion(
    private val block: suspend CoroutineScope.() -> List<SnapshotHack>,
    private val startTime: Instant,
    private val name: String?
) : suspend CoroutineScope.() -> List<SnapshotHack> {
    override suspend operator fun invoke(scope: CoroutineScope): List<SnapshotHack> {
        // An exception from the lookup propagates before the completion log is written.
        val value = scope.block()
        // This counts whole milliseconds and drops any remainder, so 2.7 ms logs as 2.
        val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
        // Without an explicit name, the calling method's name is logged
        logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $elapsedTime")
        return value
    }
}
