/*
 * Answers a batch data-point request in four steps: it parses the site and metric identifiers,
 * looks up every metric concurrently, sorts each outcome into a data map or an error map, and
 * returns both maps in one response. A lookup that yields a Left becomes an error entry and does
 * not fail the batch.
 */
package com.vallalor.metrics.gateway.grpc.p4

import arrow.core.Either
import com.vallalor.metrics.edge.p4.BatchGetMetricDataPointsRequest
import com.vallalor.metrics.edge.p4.BatchGetMetricDataPointsResponse
import com.vallalor.metrics.edge.p4.ErrorMessage
import com.vallalor.metrics.edge.p4.MetricDataPointsJson
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

internal suspend fun P4MetricsEdgeGrpcService.fetchMetricDataPoints(
    request: BatchGetMetricDataPointsRequest,
    namespace: String
): BatchGetMetricDataPointsResponse {

    // coroutineScope returns only after every async below completes, and an exception thrown by
    // any of them cancels the rest and propagates to the caller.
    return coroutineScope {

        val siteLuid = parseSiteLuid(request.siteLuid)
        val metricLuids = parseMetricLuids(request.metricLuidsList)
        val metricToErrorMap = mutableMapOf<String, ErrorMessage>()
        val metricToJsonMap: MutableMap<String, MetricDataPointsJson> = mutableMapOf()

        logger.info { "Getting data points for Metrics ${request.metricLuidsList} from namespace $namespace..." }

        val results = metricLuids.map { luid ->
            async {
                lookupMetricDataPoints(luid, siteLuid, namespace, request.query, dataPointsService)
            }
        }.awaitAll()

        // The maps are filled only after awaitAll, so no coroutine writes them concurrently, and a
        // repeated identifier keeps its last result.
        results.forEach { (luid, result) ->
            when (result) {
                is Either.Left -> {
                    // Every failure gets the UNKNOWN code, and a null message becomes an empty
                    // string.
                    metricToErrorMap[luid] = ErrorMessage.newBuilder()
                        .setCode(ErrorCodes.UNKNOWN.code)
                        .setMessage(result.a.message ?: "")
                        .build()
                }
                is Either.Right -> {
                    metricToJsonMap[luid] = result.b
                }
            }
        }

        BatchGetMetricDataPointsResponse.newBuilder()
            .putAllDataPoints(metricToJsonMap)
            .putAllErrors(metricToErrorMap)
            .build()
    }
}
