/*
 * Builds the stream completion message listing every requested metric luid and the namespace,
 * prefixed by the MDC methodName.
 */
package com.vallalor.metrics.gateway.grpc.p4

import org.slf4j.MDC

internal class MetricDataPointsCompletedLog(
    private val outer: MetricDataPointsStreamBlock,
    private val namespace: String
) : () -> Any {
    override fun invoke(): Any =
        "${MDC.get("methodName")}: Streaming data points for Metrics ${outer.request.metricLuidsList} " +
                "from namespace $namespace completed"
}
