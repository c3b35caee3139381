package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs [block] in a new coroutine scope and adds some basic tracing around the execution:
 * it logs when the block starts and how many milliseconds it took.
 */
suspend fun <T> withTransactionTracedIo6(
    name: String? = null,
    block: suspend CoroutineScope.() -> T,
): T {
    // Without a name, the label comes from stack frame 1, minus any "$suspendImpl" suffix.
    logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
    val startTime = Instant.now()
    // Completion is logged before this scope waits for unfinished children.
    return coroutineScope { withTransactionTracedIo6Block(block, startTime, name) }
}
