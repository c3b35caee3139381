/*
 * Logs a start message, runs the block in a new coroutineScope, and logs the elapsed milliseconds
 * when the block returns, yielding its result.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Using run{} + startTime in outer function
 */
suspend fun <T> tracedIO2(
    name: String? = null,
    block: suspend CoroutineScope.() -> T
) = run {
    // Without a name, the label is the method name at stack index 1 of the current thread, minus
    // any suspendImpl suffix.
    logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
    val startTime = Instant.now()
    coroutineScope {
        block().also {
            val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
            logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $elapsedTime")
        }
    }
}
