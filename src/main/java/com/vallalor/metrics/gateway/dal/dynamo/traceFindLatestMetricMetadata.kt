/*
 * Times a lookup block run inside coroutineScope and returns its result, null included. Debug
 * lines are logged before and after the call, labelled by traceName or, when that is null, a
 * method name read from the current stack.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Calls findLatestMetricMetadata within a coroutine scope and traces the call
 */
suspend fun DynamoMetricsMetadataDal.traceFindLatestMetricMetadata(
    traceName: String?,
    findLatestMetricMetadataBlock: suspend CoroutineScope.() -> MetricMetadata?
): MetricMetadata? {
    var logTraceName = traceName ?: Thread.currentThread().stackTrace[1].getMethodName().removeSuffix("\$suspendImpl")
    logger.debug("Starting $logTraceName")
    val startTime = Instant.now()
    return coroutineScope {
        val coroutineBlock = findLatestMetricMetadataBlock()
        val elapsedTime =  ChronoUnit.MILLIS.between(startTime, Instant.now())
        // The name is read again inside the block, so without a traceName the stack frame read
        // here can differ from the one used for the start line.
        logTraceName = traceName ?: Thread.currentThread().stackTrace[1].getMethodName().removeSuffix("\$suspendImpl")
        logger.debug("Completed $logTraceName in $elapsedTime")
        return@coroutineScope coroutineBlock
    }
}
