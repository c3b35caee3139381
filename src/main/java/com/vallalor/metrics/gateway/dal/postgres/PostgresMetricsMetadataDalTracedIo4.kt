/*
 * Times a suspending block in a fresh coroutine scope, logging start and completion at debug level
 * and passing the block's result back to the caller.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> tracedIo4(name: String? = null, block: suspend CoroutineScope.() -> T): T {
    // Without an explicit name, the calling method's name is logged
    val n = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
    logger.debug("""Starting $n""")
    val start = Instant.now()
    return coroutineScope {
        block().also {
            // `between` counts whole milliseconds and drops any remainder, so a block that takes
            // 0.9 ms is logged as 0.
            val elapsed = ChronoUnit.MILLIS.between(start, Instant.now())
            val n2 = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
            logger.debug("""Completed $n2 in $elapsed""")
        }
        }
}
