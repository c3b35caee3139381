/*
 * Builds a batch of metric summaries by fetching each metric's metadata concurrently and
 * converting each record it finds. A metric with no metadata is left out instead of being reported
 * as an error. Metadata that has an expiry is logged and counted before conversion.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.edge.p4.BatchGetMetricsWithSummariesRequest
import com.vallalor.metrics.edge.p4.BatchGetMetricsWithSummariesResponse
import com.vallalor.metrics.gateway.configuration.defaultMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

internal suspend fun P4MetricsEdgeGrpcService.fetchMetricsWithSummaries(
        request: BatchGetMetricsWithSummariesRequest,
        namespace: String
): BatchGetMetricsWithSummariesResponse {

        return coroutineScope {

            val metricLuids = parseMetricLuids(request.metricLuidsList)

            logger.info {
                "Getting Metric summaries for $metricLuids from namespace $namespace..."
            }

            // Each async yields null when no metadata is found, and filterNotNull after awaitAll
            // drops those while the remaining summaries keep request order.
            val metricWithSummaries = metricLuids.map { luid ->
                async {

                    maybeGetMetricMetadata(namespace, luid)?.let { metadata ->
                        if (metadata.expiresAt != null) {
                            // The calling method's name is taken from the stack when the message is built
                            logger.warn {
                                "${Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}" +
                                        " requested a metric with a TTL: ${defaultMapper.writeValueAsString(metadata)}"
                            }
                            // The counter goes up once per requested occurrence, so a metric
                            // listed twice counts twice.
                            activeMetricsWithTtl.increment()
                        }

                        // The request's includeDatatable flag is passed through unchanged.
                        metadata.toMetricWithSummary(namespace, request.includeDatatable)
                    }
                }
            }.awaitAll().filterNotNull()

            BatchGetMetricsWithSummariesResponse.newBuilder()
                    .addAllSummaries(metricWithSummaries)
                    .build()
        }
}
