package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

// Runs the block and logs how long it took; without a name the calling method's name is used.
internal suspend fun <T> CoroutineScope.runTraced(block: suspend CoroutineScope.() -> T, startTime: Instant, name: String?): T {
    // Read before the block runs: once it has suspended, frame 2 is no longer the caller.
    val n = name ?: Thread.currentThread().stackTrace[2].methodName.removeSuffix("\$suspendImpl")
    // If the block throws, nothing is logged and the exception propagates.
    val result = block()
    // Whole milliseconds, truncated; it counts from the caller's startTime, not from this call.
    val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
    logger.debug("Completed $n in $elapsedTime")
    return result
}
