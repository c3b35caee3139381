/*
 * Pairs a possibly null list of metric data points with a flag saying whether they are a snapshot.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.gateway.grpc.p4.json.MetricDataPoint

data class DataPointsAndIsSnapshot(
    val points: List<MetricDataPoint>?,
    val isSnapshot: Boolean
)
