package com.vallalor.metrics.gateway.grpc.p4

import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.metrics.edge.p4.MetricDataPointsJson
import com.vallalor.metrics.gateway.grpc.p4.json.queryFromJson
import com.vallalor.metrics.gateway.service.metadata.MetadataService
import com.vallalor.metrics.gateway.service.summary.SummaryService
import com.vallalor.metrics.tracing.traced
import java.util.UUID
import org.slf4j.MDC
import org.springframework.stereotype.Service

@Service
class P4DataPointsService(
        private val objectMapper: ObjectMapper,
        private val metadataService: MetadataService,
        private val summaryService: SummaryService
) {

    suspend fun calculateDataPointsJson(
            namespace: String,
            siteLuid: UUID,
            metricLuid: UUID,
            queryJson: String?
    ): MetricDataPointsJson = traced {
        logger.info { "${MDC.get("methodName")}: Metric $metricLuid from namespace $namespace: calculating data points" }
        // The query is parsed before any service call, so a malformed query fails without touching
        // the metadata or summary lookups.
        val query = queryJson.queryFromJson(objectMapper)

        logger.info { "${MDC.get("methodName")}: Metric $metricLuid from namespace $namespace: getting metric metadata" }
        // A missing metric ends the request with metricNotFoundException, and no summary is
        // fetched.
        val metadata = metadataService.getMetric(namespace, metricLuid) ?: run {
            logger.warn { "Metric luid: $metricLuid was not found" }
            throw metricNotFoundException(namespace, metricLuid)
        }
        // If this returns normally, an expired metric still goes on to have its data points built.
        logger.logIfExpired(metadata)
        logger.info { "${MDC.get("methodName")}: Metric $metricLuid from namespace $namespace: getting metric metadata completed. Getting summary" }

        // The summary lookup takes the fetched metadata, so it must come after the metadata step.
        val summary = summaryService.getSummaryForMetric(namespace, metricLuid, metadata)
        logger.info { "${MDC.get("methodName")}: Metric $metricLuid from namespace $namespace: getting summary completed" }

        MetricDataPointsJson.newBuilder()
            .setJson(buildDataPointsResponseJson(metadata, summary, objectMapper, namespace, query))
            .build()
    }
}
