/*
 * Runs a suspending block in its own coroutine scope and logs a debug line when it starts and,
 * after a normal return, one with the elapsed milliseconds; the block's result is returned
 * unchanged.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> tracedIo3(name: String? = null, block: suspend CoroutineScope.() -> T): T {
    // Without an explicit name, the calling method's name is logged
    val n = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
    logger.debug("""Starting $n""")
    val start = Instant.now()
    return coroutineScope {
        // If the block throws, `also` is skipped, so the exception leaves coroutineScope and no
        // Completed line is logged.
        block().also {
            val elapsed = ChronoUnit.MILLIS.between(start, Instant.now())
            val n2 = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
            logger.debug("""Completed $n2 in $elapsed""")
        }
        }
}
