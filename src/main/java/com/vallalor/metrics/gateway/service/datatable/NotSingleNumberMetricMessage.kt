/*
 * Supplies on invoke a log line saying the given metric, in the given namespace, is not a single
 * number metric.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class NotSingleNumberMetricMessage(private val metricLuid: UUID, private val namespace: String) : () -> Any {
    override fun invoke(): Any {
        return "metrid id: ${metricLuid.toString()}" +
                "namespace: ${namespace}" +
                "is not a single number metric"
    }
}
