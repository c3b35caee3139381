/*
 * A stateless singleton that supplies a fixed log line for when snapshotting is disabled.
 */
package com.vallalor.metrics.gateway.service.datatable

object SnapshotNotEnabledMessage : () -> Any {
    override fun invoke(): Any {
        return "Snapshotting is not enabled. Getting regular snapshot table"
    }
}
