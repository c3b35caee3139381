/*
 * Runs one metric metadata backfill as a command: performExecute passes the start keys, stop limit
 * and log-only flag to MetricMetadataRepository.backfillMetadataRecords, wrapping the call in
 * withRetriesIO and timing it with backfillStats.
 */
package com.vallalor.metrics.gateway.garbagecollection.commands

import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.command.AbstractCommand
import com.vallalor.metrics.gateway.dal.dynamo.repositories.MetricMetadataRepository
import com.vallalor.metrics.gateway.garbagecollection.GC_TAGS
import com.vallalor.metrics.gateway.utils.withRetriesIO
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

class BackfillMetricMetadataCommand(
    private val metricMetadataRepository: MetricMetadataRepository,
    val hashKey: String?,
    val rangeKey: String?,
    private val stopAfter: Int,
    private val logOnly: Boolean
) : AbstractCommand() {

  private val backfillStats = StatTimer("BackfillMetadata", GC_TAGS)

  override suspend fun performExecute() {
    try {
      backfillStats.record {
        withRetriesIO {
          metricMetadataRepository.backfillMetadataRecords(hashKey, rangeKey, stopAfter, logOnly)
        }
      }
    } catch (e: Exception) {
      // The log shows the start keys this command was given, not any later progress point, so a
      // restart with them begins from the same hashKey and rangeKey.
      logger.warn(e) { "Error while backfilling metric metadata. Restart job with start hashKey=${hashKey}, rangeKey=${rangeKey}" }
      // Rethrown after logging so the caller still sees the failure.
      throw e
    }
  }

  override fun errorMessage() = "BackfillMetricMetadataCommand error': ${executionException?.message}"
}
