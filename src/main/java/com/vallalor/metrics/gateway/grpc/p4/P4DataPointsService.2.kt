package com.vallalor.metrics.gateway.grpc.p4

import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.MetricSummary
import com.vallalor.metrics.gateway.grpc.p4.json.DataPointsQuery
import com.vallalor.metrics.gateway.grpc.p4.json.MetricDataPointsResponse
import com.vallalor.metrics.tracing.traced
import mu.KotlinLogging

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
    // The snapshot flag comes from the same summary as the points and shapes the schema built
    // next, so points and schema stay consistent.
    val (dataPoints, isSnapshot) = toPointsAndIsSnapshot(metadata.definition, summary)
    // A null query becomes DataPointsQuery(null) here and for the features, so both helpers always
    // receive a non-null query.
    val schema =
        toMetricDataPointsSchema(metadata.definition, isSnapshot, namespace, query ?: DataPointsQuery(null))
    val features = toMetricDataPointsFeatures(metadata.definition, query ?: DataPointsQuery(null))

    // The response carries the summary's client timestamp unchanged.
    return MetricDataPointsResponse(dataPoints, schema, summary.clientTimestamp, features)
}
