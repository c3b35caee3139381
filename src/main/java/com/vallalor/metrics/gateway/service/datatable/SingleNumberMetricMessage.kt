/*
 * Supplies on invoke a log line saying the given metric and namespace belong to a single number
 * metric.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class SingleNumberMetricMessage(private val metricLuid: UUID, private val namespace: String) : () -> Any {
    override fun invoke(): Any {
        return "This is a Single Number metric Id: ${metricLuid.toString()} namespace: ${namespace}"
    }
}
