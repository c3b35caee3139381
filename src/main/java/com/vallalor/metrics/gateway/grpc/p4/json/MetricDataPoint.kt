/*
 * One point: an optional measure and a timestamp string, with nulls omitted from JSON.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
data class MetricDataPoint(
    val measure: Double?,
    val timestamp: String?
)
