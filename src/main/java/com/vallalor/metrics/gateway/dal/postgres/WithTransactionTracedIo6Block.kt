/*
 * Ends a timed run: block executes in the receiver scope, and its result is returned unchanged
 * after a debug line reports the elapsed time.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] in this scope and logs how many milliseconds passed since [startTime].
 */
suspend fun <T> CoroutineScope.withTransactionTracedIo6Block(
    block: suspend CoroutineScope.() -> T,
    startTime: Instant,
    name: String?,
): T {
    // The log runs only on normal return.
    return block()
        .also {
            // Without a name, the label is a method name read from the current thread's stack,
            // minus any $suspendImpl suffix.
            logger.debug("Completed ${name
                ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in ${
                ChronoUnit.MILLIS.between(startTime, Instant.now())
            }")
        }
}
