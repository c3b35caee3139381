/*
 * Runs a suspending block inside a new coroutine scope, then logs at debug level the milliseconds
 * elapsed since a start time the caller recorded, and returns the block's result.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal suspend inline fun <T> tracedBlock(
    crossinline block: suspend CoroutineScope.() -> T,
    startTime: Ref.ObjectRef<Instant>,
    name: String?
): T = coroutineScope {
    // If the block throws, nothing is logged and the exception propagates.
    val result = block()

    val elapsedTime = ChronoUnit.MILLIS.between(startTime.element, Instant.now())
    // Without a name, the label is the method name from the stack frame at index 1, with any
    // "$suspendImpl" suffix removed.
    logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $elapsedTime")

    result
}
