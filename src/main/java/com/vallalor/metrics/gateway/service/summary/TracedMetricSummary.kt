/*
 * Runs a suspending block that produces a metric summary, logs at debug level the milliseconds
 * since the supplied start time, and returns the summary unchanged.
 */
package com.vallalor.metrics.gateway.service.summary

import com.vallalor.metrics.gateway.entity.MetricSummary
import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.tracedMetricSummary(
    name: String?,
    startTime: Ref.ObjectRef<Instant>,
    crossinline block: suspend CoroutineScope.() -> MetricSummary
): MetricSummary {
    val result = block()
    val delta = Instant.now().let { now -> ChronoUnit.MILLIS.between(startTime.element, now) }
    // Without a name, the label comes from the current thread's stack trace, with any
    // \$suspendImpl suffix removed.
    logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $delta")

    return result
}
