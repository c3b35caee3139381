/*
 * A single shared message for a failed data point stream.
 */
package com.vallalor.metrics.gateway.grpc.p4

internal object MetricDataPointsFailedLog : () -> Any {
    override fun invoke(): Any = "getMetricDataPoints stream failed"
}
