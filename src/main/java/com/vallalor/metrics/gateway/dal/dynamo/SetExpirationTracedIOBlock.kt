package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Logs completion only. The elapsed time counts from the caller's startTime, so it includes the
 * caller's work before block started.
 */
suspend fun <T> CoroutineScope.setExpirationTracedIOBlock(
    name: String?,
    startTime: Instant,
    block: suspend CoroutineScope.() -> T
): T = block().apply {
    val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
    // Without an explicit name, the current method's name is taken from the stack
    val completedName = name
        ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
    // Runs only when block returns normally, never on an exception.
    logger.debug("Completed $completedName in $elapsedTime")
}
