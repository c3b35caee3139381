/*
 * Sets or clears the expiration on a metric's metadata through MetadataService, retrying the call
 * and timing it under separate add and remove timers. shouldExecute skips the work when the
 * current and target expirations match to the second. performExecute takes the add path for a
 * non-null expiration and the remove path for null. On failure, the timer records an error and the
 * exception is logged and rethrown.
 */
package com.vallalor.metrics.gateway.garbagecollection.commands

import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.command.AbstractCommand
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.garbagecollection.GC_TAGS
import com.vallalor.metrics.gateway.service.metadata.MetadataService
import com.vallalor.metrics.gateway.utils.withRetriesIO
import java.time.Instant
import kotlinx.coroutines.coroutineScope
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

class UpdateMetricMetadataTtlCommand(
  val metadataService: MetadataService,
  val targetMetric: MetricMetadata,
  val newExpiration: Instant?, //pass null to remove
) : AbstractCommand() {
  private val additionStats = StatTimer("AddMetadataTtl", GC_TAGS)
  private val removalStats = StatTimer("RemoveMetadataTtl", GC_TAGS)

  /**
   * Compares whole epoch seconds, so 10:00:00.200 and 10:00:00.900 count as equal. Two nulls also
   * match, but null against a time does not.
   */
  override fun shouldExecute(): Boolean = targetMetric.expiresAt?.epochSecond != newExpiration?.epochSecond

  /**
   * addTtl returns Unit, which is non-null, so the elvis only reaches removeTtl when newExpiration
   * is null.
   */
  override suspend fun performExecute() = newExpiration?.let { addTtl() } ?: removeTtl()

  @Suppress("SwallowedException")
  private suspend fun addTtl() {
    try {
      val startTime = Instant.now()
      // Timing covers all retries; one record or recordErr per call
      try {
        coroutineScope {
          withRetriesIO {
            // Both paths pass newExpiration unchanged to setExpiration. They differ only in which
            // timer they use and in logging at warn versus error.
            metadataService.setExpiration(targetMetric.namespace, targetMetric.metricLuid, newExpiration)
          }
        }
        additionStats.record(startTime)
      } catch (e: Exception) {
        additionStats.recordErr(startTime)
        // Rethrown so the outer handler can log it and the caller still sees the failure.
        throw e
      }
    } catch (e: Exception) {
      logger.warn(e) { "Error adding TTL to metric metadata ${getLogInfo(targetMetric)}" }
      throw e
    }
  }

  @Suppress("SwallowedException")
  private suspend fun removeTtl() {
    try {
      val startTime = Instant.now()
      try {
        coroutineScope {
          withRetriesIO {
            metadataService.setExpiration(targetMetric.namespace, targetMetric.metricLuid, newExpiration)
          }
        }
        removalStats.record(startTime)
      } catch (e: Exception) {
        removalStats.recordErr(startTime)
        throw e
      }
    } catch (e: Exception) {
      logger.error(e) { "Error removing TTL from metric metadata ${getLogInfo(targetMetric)}" }
      throw e
    }
  }

  override fun errorMessage(): String = "UpdateMetricMetadataTtlCommand error ${getLogInfo(targetMetric)}': ${executionException?.message}"

  private fun getLogInfo(metric: MetricMetadata) = "namespace='${metric.namespace}' id='${metric.id}', metricLuid='${metric.metricLuid}'"
}
