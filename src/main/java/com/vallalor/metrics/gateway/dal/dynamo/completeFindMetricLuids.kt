package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the lookup block in this scope and logs how long it took since startTime
 */
internal suspend inline fun CoroutineScope.completeFindMetricLuids(findMetricLuidsBlock: suspend CoroutineScope.() -> Set<UUID>, startTime: Instant, traceName: String?): Set<UUID> {
    val coroutineBlock = findMetricLuidsBlock()
    // Counts from the caller's startTime, so time spent before this call is included.
    val elapsedTime =  ChronoUnit.MILLIS.between(startTime, Instant.now())
    // Because this function is inline, frame 1 names the calling method.
    val logTraceName = traceName ?: Thread.currentThread().stackTrace[1].getMethodName().removeSuffix("\$suspendImpl")
    logger.debug("Completed $logTraceName in $elapsedTime")
    return coroutineBlock
}
