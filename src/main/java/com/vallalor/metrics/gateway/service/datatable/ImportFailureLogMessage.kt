/*
 * Supplies on invoke a log line for a failed data import; it takes namespace before metricLuid,
 * unlike most sibling message classes.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class ImportFailureLogMessage(
    private val namespace: String,
    private val metricLuid: UUID
) : () -> Any {
    override fun invoke(): Any {
        return "Unable to import data for namespace '$namespace' metric '$metricLuid'"
    }
}
