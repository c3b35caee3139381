/*
 * Builds the message for streaming one metric's data points, naming its luid and namespace; a
 * missing MDC methodName prints as null.
 */
package com.vallalor.metrics.gateway.grpc.p4

import kotlinx.coroutines.channels.ProducerScope

import org.slf4j.MDC

internal class MetricStreamingLog(
    private val luid: String,
    private val outer: MetricDataPointsStreamBlock,
    private val scope: ProducerScope<*>,
    private val namespace: String
) :
    () -> Any {
    override fun invoke(): Any =
        "${MDC.get("methodName")}: Streaming data points for metric $luid from namespace $namespace"
}
