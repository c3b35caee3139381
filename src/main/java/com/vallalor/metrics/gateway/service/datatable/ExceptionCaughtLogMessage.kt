/*
 * Supplies, only when invoked, a log line naming the namespace and metric luid for an exception
 * caught in setDataTable.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class ExceptionCaughtLogMessage(
    private val namespace: String,
    private val metricLuid: UUID
) : () -> Any {
    override fun invoke(): Any {
        return "Exception caught in setDataTable. Namespace: $namespace, metric luid: $metricLuid"
    }
}
