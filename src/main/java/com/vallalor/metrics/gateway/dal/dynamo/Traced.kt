/*
 * Wraps a suspending block in debug logs at its start and completion, the latter with elapsed
 * milliseconds. When no name is given, a method name taken from the current thread's stack is
 * used.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * @suppress
 */
internal suspend fun <T> traced(name: String? = null, block: suspend CoroutineScope.() -> T): T {
    // Without a name, the method name of stack frame 1 is logged, with any $suspendImpl suffix
    // removed.
    logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
    val startTime = Instant.now()
    return coroutineScope {
        tracedCompletion(name, startTime, block)
    }
}

/**
 * @suppress
 */
private suspend fun <T> CoroutineScope.tracedCompletion(name: String? = null, startTime: Instant, block: suspend CoroutineScope.() -> T): T {
    // If the block throws, the completion line is never logged. Children it launches in this scope
    // may still be running when the completion line is logged.
    val coroutineBlock = block()
    val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
    logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $elapsedTime")
    return coroutineBlock
}
