/*
 * Logs a start message and records the start time, then runs the block in a new coroutineScope
 * through tracedBlock4, which logs completion and returns the block's result.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> tracedIO12(
    name: String? = null,
    block: suspend CoroutineScope.() -> T
) = run {
    logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
    val startTime = Instant.now()
    val r = coroutineScope {
        tracedBlock4(block, startTime, name)
    }
    r
}
