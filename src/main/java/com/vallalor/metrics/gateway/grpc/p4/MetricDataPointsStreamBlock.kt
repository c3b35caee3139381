package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.edge.p4.GetMetricDataPointsStreamRequest

/**
 * The service and the request that one data points stream serves, as its log messages and
 * per-metric mappings read them.
 */
internal class MetricDataPointsStreamBlock(
    val service: P4MetricsEdgeGrpcService,
    val request: GetMetricDataPointsStreamRequest
)
