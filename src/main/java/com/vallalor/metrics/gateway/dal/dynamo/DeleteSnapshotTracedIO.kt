/*
 * Wraps a suspending block in start and completion debug logs, timing it in milliseconds and
 * running it inside coroutineScope.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private suspend inline fun <T> deleteSnapshotTracedIO(name: String? = null, crossinline block: suspend CoroutineScope.() -> T): T {
    // A null name makes the label fall back to the method name in stack frame 1, minus any
    // $suspendImpl suffix.
    logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
    val startTime = Instant.now()
    return coroutineScope {
        block().also {
            val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
            // Only reached when block returns normally; an exception skips the completion log and
            // its elapsed time.
            logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $elapsedTime")
        }
    }
}
