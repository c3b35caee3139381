/*
 * Builds the get-metric log text lazily, formatting it only when invoke runs.
 */
package com.vallalor.metrics.gateway.grpc.p4

import java.util.UUID

internal class GetMetricMessage(private val metricLuid: UUID, private val namespace: String) : () -> Any? {
    override fun invoke(): Any? {
        return "Getting Metric $metricLuid from namespace $namespace..."
    }
}
