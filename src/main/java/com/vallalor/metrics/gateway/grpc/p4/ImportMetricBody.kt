/*
 * Imports metric data: it parses the site and metric ids, returns early on an empty payload,
 * resolves the site's namespace, decodes the payload as an export holder, and dispatches on the
 * export case it carries. The P4 case is imported, and an unset case and any other case each go to
 * their own handler.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.grpc.interceptors.context.RequestContextLookup
import com.vallalor.metrics.edge.MetricExportHolder
import com.vallalor.metrics.edge.p4.ImportMetricRequest
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

internal suspend fun P4MetricsEdgeGrpcService.importMetricBody(request: ImportMetricRequest) {
    logger.info {
        "Received data import request for site '${request.siteLuid}' " +
            "metric '${request.metricLuid}'. " +
            "Data length ${request.metricData.size()} bytes"
    }

    // Both ids are parsed before the empty-data check, so bad ids reach the parsers even when
    // there is nothing to import.
    val siteLuid = parseSiteLuid(request.siteLuid)
    val metricLuid = parseMetricLuid(request.metricLuid)

    if (request.metricData.isEmpty) {
        // No data to import
        return
    }

    // Resolve site-specific namespace
    val requestContext = RequestContextLookup.get(request)
    val namespace = namespaceService.getNamespace(siteLuid, requestContext)

    val metricDataHolder = MetricExportHolder.parseFrom(request.metricData)

    when (metricDataHolder.exportCase) {
        MetricExportHolder.ExportCase.P4_EXPORT -> {
            handleP4MetricImport(namespace, metricLuid, metricDataHolder.p4Export)
        }
        MetricExportHolder.ExportCase.EXPORT_NOT_SET -> {
            logNullMetricImport(namespace)
        }
        else -> {
            handleUnknownExportFormat(namespace, metricDataHolder.exportCase)
        }
    }
}
