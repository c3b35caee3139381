/*
 * Logs when a suspend block starts, then runs it in a new coroutine scope through runTraced, which
 * logs the elapsed time.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private suspend fun <T> withTracing(name: String?, block: suspend CoroutineScope.() -> T): T {
    // Frame 2 is read before any suspension, while it is still the caller.
    val n = name ?: Thread.currentThread().stackTrace[2].methodName.removeSuffix("\$suspendImpl")
    logger.debug("Starting $n")
    val startTime = Instant.now()
    return coroutineScope {
        runTraced(block, startTime, n)
    }
}
