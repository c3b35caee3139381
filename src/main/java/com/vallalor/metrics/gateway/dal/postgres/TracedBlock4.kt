/*
 * Runs a block, then logs at debug level the time since a given start instant.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.tracedBlock4(
    block: suspend CoroutineScope.() -> T,
    startTime: Instant,
    name: String? = null
): T {
    return block().also {
        // Counts whole milliseconds, truncated: a start at 0.100 s and an end at 0.349 s logs 249.
        val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
        logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $elapsedTime")
    }
}
