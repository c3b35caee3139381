package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Logs start and end of block at debug level; a thrown error propagates unchanged and leaves no
 * Completed line.
 */
suspend fun <T> tracedIo2(name: String? = null, block: suspend CoroutineScope.() -> T): T {
    // Without an explicit name, the calling method's name is logged; frame 2 is the $default
    // bridge the compiler adds when the name is left out, so the caller is frame 3
    val n = name ?: Thread.currentThread().stackTrace[3].methodName.removeSuffix("\$suspendImpl")
    logger.debug("""Starting $n""")
    val start = Instant.now()
    // coroutineScope returns only after every child launched in block finishes, so the logged time
    // covers them too.
    return coroutineScope {
        // On exception or cancellation this is skipped, leaving only the Starting line.
        block().also {
            // Counts whole milliseconds, truncated, so a run of 2.9 ms logs 2.
            val elapsed = ChronoUnit.MILLIS.between(start, Instant.now())
            logger.debug("""Completed $n in $elapsed""")
        }
    }
}
