/*
 * Answers a data-points request for one metric in a namespace by parsing the optional query JSON,
 * loading the metric's metadata and then its summary, and turning both into a response model. The
 * injected ObjectMapper serializes that model, and the JSON is wrapped in a MetricDataPointsJson
 * message. Missing metadata or a missing summary ends the call with an exception instead of an
 * empty reply. The top-level builders need only metadata, a summary and a namespace, so they do
 * not depend on the service.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.metrics.edge.p4.MetricDataPointsJson
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.MetricSummary
import com.vallalor.metrics.gateway.grpc.p4.json.DataPointsQuery
import com.vallalor.metrics.gateway.grpc.p4.json.MetricDataPointsResponse
import com.vallalor.metrics.gateway.grpc.p4.json.queryFromJson
import com.vallalor.metrics.gateway.service.metadata.MetadataService
import com.vallalor.metrics.gateway.service.summary.SummaryService
import com.vallalor.metrics.tracing.traced
import io.grpc.Status
import java.util.UUID
import mu.KotlinLogging
import org.slf4j.MDC
import org.springframework.stereotype.Service

@Service
class P4DataPointsService(
        private val objectMapper: ObjectMapper,
        private val metadataService: MetadataService,
        private val summaryService: SummaryService
) {

    /**
     * Steps run in this order because the summary lookup takes the loaded metadata as an argument;
     * the body runs inside a traced block, and each log line reads the method name from the MDC.
     */
    suspend fun calculateDataPointsJson(
            namespace: String,
            siteLuid: UUID,
            metricLuid: UUID,
            queryJson: String?
    ): MetricDataPointsJson = traced {
        logger.info { "${MDC.get("methodName")}: Metric $metricLuid from namespace $namespace: calculating data points" }
        val query = queryFromJson(queryJson, objectMapper)

        logger.info { "${MDC.get("methodName")}: Metric $metricLuid from namespace $namespace: getting metric metadata" }
        // A null result means the metric is unknown, so it is logged as a warning and thrown, and
        // later steps never see null metadata.
        val metadata = metadataService.getMetric(namespace, metricLuid) ?: run {
            logger.warn { "Metric luid: $metricLuid was not found" }
            throw metricNotFoundException(namespace, metricLuid)
        }
        logger.logIfExpired(metadata)
        logger.info { "${MDC.get("methodName")}: Metric $metricLuid from namespace $namespace: getting metric metadata completed. Getting summary" }

        // A metric that has metadata but no summary is reported as gRPC NOT_FOUND, with the luid
        // and namespace in the description.
        val summary = summaryService.getSummaryForMetric(namespace, metricLuid, metadata)
            ?: throw Status.NOT_FOUND.withDescription("No data for metric with luid '$metricLuid' in namespace '$namespace'")
                .asRuntimeException()
        logger.info { "${MDC.get("methodName")}: Metric $metricLuid from namespace $namespace: getting summary completed" }

        MetricDataPointsJson.newBuilder()
            .setJson(buildDataPointsResponseJson(metadata, summary, objectMapper, namespace, query))
            .build()
    }
}

private val logger = KotlinLogging.logger {}

/**
 * Builds the P4 JSON http response, including all <code>dataPoints
 * </code>.
 */
suspend fun buildDataPointsResponseJson(
    metadata: MetricMetadata,
    summary: MetricSummary,
    objectMapper: ObjectMapper,
    namespace: String,
    query: DataPointsQuery? = null
): String {
    return traced("build JSON string") {
        val jsonObject: MetricDataPointsResponse =
            buildDataPointsResponse(metadata, summary, namespace, query)

        traced("objectMapper::writeValueAsString") {
            objectMapper.writeValueAsString(jsonObject)
        }
        objectMapper.writeValueAsString(jsonObject)
    }
}

/**
 * Builds the P4 internal object model for the given [metadata] and [summary] with optional [query]
 */
suspend fun buildDataPointsResponse(
    metadata: MetricMetadata,
    summary: MetricSummary,
    namespace: String,
    query: DataPointsQuery? = null
): MetricDataPointsResponse {
    // The definition yields both the points and whether they form a snapshot, and that flag then
    // shapes the schema.
    val (dataPoints, isSnapshot) = metadata.definition.toPointsAndIsSnapshot(summary)
    // A null query is replaced with DataPointsQuery(null), so the schema and features builders
    // always receive a query object.
    val schema =
        metadata.definition.toMetricDataPointsSchema(isSnapshot, namespace, query ?: DataPointsQuery(null))
    val features = metadata.definition.toMetricDataPointsFeatures(query ?: DataPointsQuery(null))

    return MetricDataPointsResponse(dataPoints, schema, summary.clientTimestamp, features)
}
