package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs [block] in a new coroutine scope and adds some basic tracing around the execution:
 * it logs when the block starts and how many milliseconds it took.
 */
suspend fun <T> withTransactionTracedIo5(
    name: String? = null,
    block: suspend CoroutineScope.() -> T,
): T {
    logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
    val startTime = Instant.now()
    // The block logs completion when block returns, before the scope waits for children launched
    // into it, so their time is excluded.
    return coroutineScope { withTransactionTracedIo5Block(block, startTime, name) }
}
