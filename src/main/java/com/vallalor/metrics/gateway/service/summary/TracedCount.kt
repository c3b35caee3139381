/*
 * Runs a counting block, logs at debug level the milliseconds since the caller's start time, and
 * returns the count unchanged.
 */
package com.vallalor.metrics.gateway.service.summary

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.tracedCount(
    name: String?,
    startTime: Ref.ObjectRef<Instant>,
    crossinline block: suspend CoroutineScope.() -> Int
): Int {
    val result = block()
    // The time is measured from the supplied start, not from when the block began.
    val delta = Instant.now().let { now -> ChronoUnit.MILLIS.between(startTime.element, now) }
    logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $delta")

    return result
}
