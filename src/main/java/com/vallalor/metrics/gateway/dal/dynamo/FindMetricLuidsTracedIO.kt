/*
 * Logs the start of a luid lookup and notes the start instant, then runs the block inside a child
 * coroutine scope through completeFindMetricLuids.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.time.Instant
import java.util.UUID

internal suspend fun DynamoMetricsMetadataDal.findMetricLuidsTracedIO(
  name: String?,
  block: suspend CoroutineScope.() -> Set<UUID>
): Set<UUID> {
  // Without an explicit name, the calling method's name is logged instead
  val blockName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
  logger.debug("Starting $blockName")

  val startTime = Instant.now()
  // coroutineScope returns only after every coroutine the block launches has finished, and it
  // rethrows a failure from any of them.
  return coroutineScope {
    completeFindMetricLuids(block, startTime, name)
  }
}
