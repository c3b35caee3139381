/*
 * Times and logs a suspending snapshot delta lookup. Invoking it logs a start line and records the
 * start instant. It then runs the block in a new coroutine scope through
 * FindSnapshotDeltasTracedBlock, which logs the completion and the elapsed time.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class FindSnapshotDeltasTraced(
    private val name: String?,
    private val block: suspend CoroutineScope.() -> List<SnapshotDelta>,
) {
    suspend operator fun invoke() : List<SnapshotDelta> {
        // Without an explicit name, the calling method's name is logged
        val methodName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
        logger.debug("Starting $methodName")

        val startTime = Instant.now()

        // coroutineScope returns only once every child the block launches has finished, so the
        // timing covers them too. If the block throws, no completion line is logged.
        return coroutineScope {
            FindSnapshotDeltasTracedBlock(block, startTime, name).run(this)
        }
    }
}
