/*
 * Runs block in the receiver scope, then logs its name and elapsed milliseconds, counted from a
 * start time the caller took earlier.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] in this scope and logs how many milliseconds passed since [startTime].
 */
suspend fun <T> CoroutineScope.withTransactionTracedIo5Block(
    block: suspend CoroutineScope.() -> T,
    startTime: Instant,
    name: String?,
): T {
    // If block throws, no completion line is logged.
    return block()
        .also {
            // The time is truncated to whole milliseconds, so 1.9 ms logs as 1.
            logger.debug("Completed ${name
                ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in ${
                ChronoUnit.MILLIS.between(startTime, Instant.now())
            }")
        }
}
