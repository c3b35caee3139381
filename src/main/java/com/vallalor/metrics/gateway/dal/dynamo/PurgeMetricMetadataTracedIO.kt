/*
 * Runs a suspending block inside coroutineScope and returns its result unchanged, logging at debug
 * level when it starts and when it completes with the elapsed milliseconds.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> DynamoMetricsMetadataDal.purgeMetricMetadataTracedIO(
    name: String?,
    block: suspend CoroutineScope.() -> T
): T {
    // Without an explicit name, the current method's name is taken from the stack
    val methodName = name
        ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")

    logger.debug("Starting $methodName")
    // Timing starts before the scope opens, while the completion log runs inside it, right after
    // block() returns.
    val startTime = Instant.now()
    return coroutineScope {
        block().apply {
            // ChronoUnit.between truncates to whole milliseconds, so two instants 1.9 ms apart log
            // as 1.
            val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
            val completedName = name
                ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
            logger.debug("Completed $completedName in $elapsedTime")
        }
    }
}
