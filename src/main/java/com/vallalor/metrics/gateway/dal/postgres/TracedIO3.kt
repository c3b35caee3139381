/*
 * Wraps a block in a new coroutineScope with debug logs at start and at completion, returning the
 * block's result.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> tracedIO3(
    name: String? = null,
    block: suspend CoroutineScope.() -> T
) = run {
    logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
    val startTime = Instant.now()
    coroutineScope {
        // Logged once block returns, before coroutineScope awaits children that block launched, so
        // their time is excluded.
        block().also {
            val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
            logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $elapsedTime")
        }
    }
}
