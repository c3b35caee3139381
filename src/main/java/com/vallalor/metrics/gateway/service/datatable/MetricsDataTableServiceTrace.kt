/*
 * Runs a roll-up block, logs at debug level how many milliseconds have passed since a start
 * instant the caller supplies, and returns the block's table unchanged.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.tracing.logger

import java.time.Instant
import java.time.temporal.ChronoUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.traceRollUp(
        crossinline block: suspend CoroutineScope.() -> DataTable?,
        startTime: Ref.ObjectRef<Instant>,
        methodName: String? = null
): DataTable? {
    val result = block()
    // startTime is read after the block finishes, so the elapsed time counts from whatever instant
    // the reference holds at that point; a start 1250 ms ago logs 1250.
    val diff = ChronoUnit.MILLIS.between(startTime.element, Instant.now())
    // Without an explicit name, the calling method's name from the stack trace is used
    val name = methodName ?: Thread.currentThread()
            .stackTrace[1]
            .methodName.removeSuffix(suffix = "${'$'}suspendImpl")
    logger.debug("Completed $name in $diff")
    return result
}
