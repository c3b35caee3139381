/*
 * Times a caller-supplied delete block run inside coroutineScope and logs debug lines before and
 * after it. The label is traceName, or a method name taken from the current stack when traceName
 * is null.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Calls deleteMetricMetadata within a coroutine scope and traces the call
 */
suspend fun DynamoMetricsMetadataDal.traceDeleteMetricMetadata(
    traceName: String?,
    deleteMetricMetadataBlock: suspend CoroutineScope.() -> Unit
): Unit {
    var logTraceName = traceName ?: Thread.currentThread().stackTrace[1].getMethodName().removeSuffix("\$suspendImpl")
    logger.debug("Starting $logTraceName")
    val startTime = Instant.now()
    return coroutineScope {
        deleteMetricMetadataBlock()
        // The time is in milliseconds and is logged without a unit; if the block throws, this step
        // and the completion line are skipped.
        val elapsedTime =  ChronoUnit.MILLIS.between(startTime, Instant.now())
        logTraceName = traceName ?: Thread.currentThread().stackTrace[1].getMethodName().removeSuffix("\$suspendImpl")
        logger.debug("Completed $logTraceName in $elapsedTime")
    }
}
