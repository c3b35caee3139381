/*
 * Times block from a caller-supplied start instant and logs the duration at debug level before
 * returning the block's value.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] in this scope and logs how many milliseconds passed since [startTime].
 */
suspend fun <T> CoroutineScope.withTransactionTracedIo7Block(
    block: suspend CoroutineScope.() -> T,
    startTime: Instant,
    name: String?,
): T {
    // Exceptions from block propagate with no completion log.
    return block()
        .also {
            // Example: a start of 10:00:00.000 and an end of 10:00:01.250 give 1250 in the
            // message.
            logger.debug("Completed ${name
                ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in ${
                ChronoUnit.MILLIS.between(startTime, Instant.now())
            }")
        }
}
