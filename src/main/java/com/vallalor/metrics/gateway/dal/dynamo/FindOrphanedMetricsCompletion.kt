/*
 * Runs a traced orphaned-metrics block, then logs how many milliseconds have passed since the
 * given start instant, and returns the block's set unchanged.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.tracing.logger
import kotlinx.coroutines.CoroutineScope
import java.time.Instant
import java.time.temporal.ChronoUnit

internal suspend fun CoroutineScope.findOrphanedMetricsCompletion(
  block: suspend CoroutineScope.() -> Set<MetricMetadata>,
  startTime: Instant,
  name: String?
): Set<MetricMetadata> {
  // If the block throws, the exception propagates and no completion line is logged.
  val results = block()
  // The count is truncated to whole milliseconds: a start 1.2005 seconds before now logs 1200.
  val timeElapsed = ChronoUnit.MILLIS.between(startTime, Instant.now())
  // Without an explicit name, the calling method's name is logged instead
  val blockName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
  logger.debug("Completed $blockName in $timeElapsed")
  return results
}
