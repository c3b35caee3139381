/*
 * Serves one export request: logs it, resolves the namespace from the parsed site luid and the
 * request context, then has the service export the parsed metric and wraps the result in a
 * response.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.grpc.interceptors.context.RequestContextLookup
import com.vallalor.metrics.edge.p4.ExportMetricRequest
import com.vallalor.metrics.edge.p4.ExportMetricResponse
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

internal class ExportMetricCoroutine(
    private val service: P4MetricsEdgeGrpcService,
    val request: ExportMetricRequest
) {
    /**
     * The namespace is resolved before the metric luid is parsed, so a failing lookup stops the
     * call before the metric luid is read.
     */
    suspend fun run(): ExportMetricResponse {
        logger.info(ExportMetricLog(this))

        val siteLuid = parseSiteLuid(request.siteLuid)
        val namespace = service.namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request))
        val metricLuid = parseMetricLuid(request.metricLuid)
        return ExportMetricResponse.newBuilder().apply {
            exportedMetric = service.handleMetricExport(namespace, metricLuid)
        }.build()
    }
}
