/*
 * Logs a start line and records the time, then runs the block through tracedBlock11Body inside a
 * new coroutineScope, which logs completion.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> tracedBlock11(name: String? = null, block: suspend CoroutineScope.() -> T): T{
    // Without an explicit name, the calling method's name is logged
    val initName = name ?:  Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
    logger.debug("Starting $initName")
    // Taken before the scope opens, so the logged duration includes scope setup.
    val startTime = Instant.now()
    return coroutineScope {
        tracedBlock11Body(startTime, name, block)
    }
}
