package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs [block] in a new coroutine scope and adds some basic tracing around the execution:
 * it logs when the block starts and how many milliseconds it took.
 */
suspend fun <T> withTransactionTracedIo4(
    name: String? = null,
    block: suspend CoroutineScope.() -> T,
): T {
    // Without a name, the label is stack frame 1's method name minus any "$suspendImpl" suffix.
    logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
    var startTime = Instant.now()
    return coroutineScope {
        // Logs only on normal return, and before children launched into this scope finish.
        block()
            .also {
                logger.debug("Completed ${name
                    ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in ${
                    ChronoUnit.MILLIS.between(startTime, Instant.now())
                }")
            }
    }
}
