/*
 * Supplies on invoke a log line saying snapshot tables could not be loaded for the given metric
 * and namespace.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class SnapshotLoadFailureMessage(private val metricLuid: UUID, private val namespace: String) : () -> Any {
    override fun invoke(): Any {
        return "Unable to load snapshot tables. " +
                "metricId: ${metricLuid.toString()}" +
                "namespace: ${namespace}"
    }
}
