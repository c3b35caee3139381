/*
 * Builds, when invoked, a message reporting an unparsable metric definition, including its Base64
 * text.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.edge.p4.CreateMetricRequest

private class ParseMetricDefinitionMessage(private val request: CreateMetricRequest) :
    () -> String {
    override fun invoke(): String = "Could not parse metric definition: ${request.metricDefinitionBase64}"
}
