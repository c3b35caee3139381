/*
 * Builds the purge-failure log message, naming the namespace and metric id, when invoked.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class PurgeFailedLogMessage(private val namespace: String, private val metricLuid: UUID) : () -> Any? {
    override fun invoke(): Any {
        return "Exception deleting data for namespace: $namespace metricId: $metricLuid"
    }
}
