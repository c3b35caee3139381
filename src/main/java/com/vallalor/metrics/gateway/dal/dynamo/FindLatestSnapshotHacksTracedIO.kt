/*
 * Logs a start line, records the start instant and runs the lookup inside a new coroutineScope
 * through FindLatestSnapshotHacksTracedCompletion, which logs completion and timing; the lookup's
 * list is returned to the caller.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.SnapshotHack
import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class FindLatestSnapshotHacksTracedIO(
    private val name: String?,
    private val block: suspend CoroutineScope.() -> List<SnapshotHack>
) : suspend CoroutineScope.() -> List<SnapshotHack> {
    override suspend operator fun invoke(scope: CoroutineScope): List<SnapshotHack> {
        // Without an explicit name, the calling method's name is logged
        logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
        val startTime = Instant.now()
        // coroutineScope suspends until the block and any children it launches finish, then yields
        // the block's result.
        return coroutineScope(
            FindLatestSnapshotHacksTracedCompletion(
                block = block,
                startTime = startTime,
                name = name
            )
        )
    }
}
