/*
 * Completes a trace begun by tracedBlock10: runs the block in the given scope, then logs the name
 * and whole milliseconds elapsed since the caller's startTime.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.tracedBlock10Body(startTime: Instant, name: String?, block: suspend CoroutineScope.() -> T): T{
    // Without an explicit name, the calling method's name is logged
    val endName = name ?: Thread.currentThread().stackTrace[2].methodName.removeSuffix("\$suspendImpl")
    // A block that throws skips the completion log, and the exception propagates.
    val result = block()
    val duration = ChronoUnit.MILLIS.between(startTime, Instant.now())
    logger.debug("Completed $endName in $duration")
    return result
}
