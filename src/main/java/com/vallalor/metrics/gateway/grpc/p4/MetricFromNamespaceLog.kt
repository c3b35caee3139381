/*
 * Builds a per-namespace streaming message; only the namespace and the MDC methodName, read when
 * invoked, appear in it.
 */
package com.vallalor.metrics.gateway.grpc.p4

import kotlinx.coroutines.channels.ProducerScope

import org.slf4j.MDC

internal class MetricFromNamespaceLog(
    private val outer: MetricDataPointsStreamBlock,
    private val scope: ProducerScope<*>,
    private val namespace: String
) :
    () -> Any {
    override fun invoke(): Any =
        "${MDC.get("methodName")}: Metric from namespace $namespace: streaming data points"
}
