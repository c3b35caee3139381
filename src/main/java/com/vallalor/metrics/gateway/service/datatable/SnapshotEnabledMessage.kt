/*
 * A stateless singleton that supplies a fixed log line for when snapshotting is enabled.
 */
package com.vallalor.metrics.gateway.service.datatable

object SnapshotEnabledMessage : () -> Any {
    override fun invoke(): Any {
        return "Snapshotting is enabled. Getting snapshotting data table"
    }
}
