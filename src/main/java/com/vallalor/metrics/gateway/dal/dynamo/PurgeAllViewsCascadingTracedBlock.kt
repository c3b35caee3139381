/*
 * Runs a suspending block with no result in the supplied scope. It then logs a completion line
 * with the milliseconds elapsed since the caller's start instant, and it logs no start line
 * itself. If the block throws, no completion is logged.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

class PurgeAllViewsCascadingTracedBlock(
    private val block: suspend CoroutineScope.() -> Unit,
    private val startTime: Instant,
    private val name: String?,
) {
    suspend fun run(scope: CoroutineScope) {
        block(scope)
        val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
        // Without an explicit name, the calling method's name is logged
        val methodName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
        logger.debug("Completed $methodName in $elapsedTime")
    }
}
