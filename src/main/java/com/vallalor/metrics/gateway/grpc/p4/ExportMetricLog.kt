/*
 * Builds the export log text from the raw request luids, read only when invoked.
 */
package com.vallalor.metrics.gateway.grpc.p4

internal class ExportMetricLog(private val outer: ExportMetricCoroutine) : () -> Any {
    override fun invoke(): Any = "Exporting metric '${outer.request.metricLuid}' " +
            "from site '${outer.request.siteLuid}'"
}
