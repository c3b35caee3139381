/*
 * Builds, when invoked, a log message saying the snapshot hack is enabled for a namespace and
 * metric.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class SnapshotHackLogMessage(private val namespace: String, private val metricLuid: UUID) : () -> Any? {
    override fun invoke(): Any {
        return "Snapshot Hack is enabled for namespace : $namespace" + "metric : ${metricLuid}"
    }
}
