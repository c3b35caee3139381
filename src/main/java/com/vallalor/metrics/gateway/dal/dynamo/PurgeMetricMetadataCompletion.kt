/*
 * Runs a purge block for its side effects, then logs the milliseconds since the given start
 * instant. It returns nothing.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import kotlinx.coroutines.CoroutineScope
import java.time.Instant
import java.time.temporal.ChronoUnit

internal suspend fun CoroutineScope.purgeMetricMetadataCompletion(
  block: suspend CoroutineScope.() -> Unit,
  startTime: Instant,
  name: String?
) {
  // A failure here skips the completion log, because the exception leaves before the timing step.
  block()
  val timeElapsed = ChronoUnit.MILLIS.between(startTime, Instant.now())
  // Without an explicit name, the calling method's name is logged instead
  val blockName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
  logger.debug("Completed $blockName in $timeElapsed")
}
