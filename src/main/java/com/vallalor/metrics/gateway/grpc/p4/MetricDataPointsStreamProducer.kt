/*
 * Streams data points for several metrics into a producer channel. It resolves the site's
 * namespace, starts one concurrent lookup per requested metric, then awaits the lookups in request
 * order and sends one response for each. After the last send the channel is closed normally. If
 * any step throws, the channel is closed with that error, so the consumer sees the failure after
 * whatever responses were already sent.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.grpc.interceptors.context.RequestContextLookup
import com.vallalor.metrics.edge.p4.GetMetricDataPointsStreamRequest
import com.vallalor.metrics.edge.p4.GetMetricDataPointsStreamResponse
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import org.slf4j.MDC
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

internal suspend inline fun ProducerScope<GetMetricDataPointsStreamResponse>.streamMetricDataPoints(
    service: P4MetricsEdgeGrpcService, request: GetMetricDataPointsStreamRequest
) {
    try {
        // Parsed before any lookup starts, so a malformed site id fails the whole stream through
        // the catch block.
        val siteLuid = parseSiteLuid(request.siteLuid)
        val context = RequestContextLookup.get(request)
        val namespace = service.namespaceService.getNamespace(siteLuid, context)

        MDC.put("methodName", "GetMetricsDataPointsStream")
        logger.info { "GetMetricsDataPointsStream started for namespace $namespace" }

        // All metrics are looked up concurrently; responses are sent in request order.
        request.metricLuidsList.map { luid ->
            async {
                lookupMetricDataPoints(
                    UUID.fromString(luid),
                    siteLuid,
                    namespace,
                    request.query,
                    service.dataPointsService
                )
            }
        }.forEach {
            logger.info { "GetMetricsDataPointsStream awaiting metric for namespace $namespace" }
            // Awaiting in list order means a slow early metric holds back later ones, even if
            // those finished first.
            it.await().let { (metricLuid, resultMetric) ->
                channel.send(
                    with(service) { buildMetricDataPointsStreamResponse(metricLuid, resultMetric) }
                )
                logger.info { "Sent data points of metric $metricLuid for namespace $namespace" }
            }
        }

        channel.close()
        logger.info { "GetMetricsDataPointsStream finished for namespace $namespace" }
    } catch (t: Throwable) {
        logger.warn(t) { "GetMetricsDataPointsStream failed" }
        channel.close(t)
    }
}
