/*
 * Supplies on invoke a log line saying the snapshot hack table is empty and the regular table is
 * returned for this metric.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class HackTableEmptyMessage(private val metricLuid: UUID, private val namespace: String) : () -> Any {
    override fun invoke(): Any {
        return "Snapshots hacktable is empty." +
                "Returning regular snapshots table for id: ${metricLuid.toString()}" +
                "namespace : ${namespace}"
    }
}
