/*
 * A response that carries data points, a schema keyed by string, and an optional refresh time and
 * features.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant

/**
 * Null points, refresh time or features are omitted from JSON, and features defaults to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class MetricDataPointsResponse(
    val points: List<MetricDataPoint>?,
    val schema: Map<String, com.vallalor.metrics.gateway.grpc.p4.json.ColumnSchema>,
    val dataRefreshedTimestamp: Instant?,
    val features: Map<String, *>? = null
)
