/*
 * Supplies on invoke a log line saying the snapshot hack table is not empty for a single number
 * metric, so the hack table is returned.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class HackTableNotEmptyMessage(private val metricLuid: UUID, private val namespace: String) :
    () -> Any {
    override fun invoke(): Any {
        return "Snapshots hacktable is not empty for single number metric Id: ${metricLuid.toString()}" +
                "namespace :${namespace}" +
                "returning snapshotTableHack"
    }
}
