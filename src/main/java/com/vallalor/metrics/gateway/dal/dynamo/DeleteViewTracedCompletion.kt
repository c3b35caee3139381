/*
 * Runs the wrapped delete block, then logs how long it took since a start time supplied by
 * DeleteViewTracedIO.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

internal class DeleteViewTracedCompletion(
    private val block: suspend CoroutineScope.() -> Unit,
    private val startTime: Instant,
    private val name: String?
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If the block throws, the exception propagates and no completion line is logged.
        scope.block()
        // This counts whole milliseconds and drops any remainder, so a call lasting 1.9 ms logs 1.
        val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
        // Without an explicit name, the calling method's name is logged
        logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $elapsedTime")
    }
}
