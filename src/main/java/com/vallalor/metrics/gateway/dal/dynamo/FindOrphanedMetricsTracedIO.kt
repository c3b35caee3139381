/*
 * Traces an orphaned-metrics search. It logs the start and records the start instant, then opens a
 * child scope where findOrphanedMetricsCompletion runs the block and logs the elapsed
 * milliseconds.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.tracing.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.time.Instant

internal suspend fun DynamoMetricsMetadataDal.findOrphanedMetricsTracedIO(
  name: String?,
  block: suspend CoroutineScope.() -> Set<MetricMetadata>
): Set<MetricMetadata> {
  // Without an explicit name, the calling method's name is logged instead
  val blockName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
  logger.debug("Starting $blockName")

  val startTime = Instant.now()
  // coroutineScope supplies the receiver that the completion helper needs, and it returns only
  // after every child of the block finishes.
  return coroutineScope {
    findOrphanedMetricsCompletion(block = block, startTime = startTime, name = name)
  }
}
