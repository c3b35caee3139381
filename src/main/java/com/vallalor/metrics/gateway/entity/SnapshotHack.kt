/*
 * Pairs a view's data table with the client time it carries.
 */
package com.vallalor.metrics.gateway.entity

import com.vallalor.metrics.datatable.v1.DataTable
import java.time.Instant
import java.util.UUID

data class SnapshotHack (
        val namespace: String,
        val viewId: UUID,
        val clientTimestamp: Instant,
        val dataTable: DataTable
) : Comparable<SnapshotHack> {
    /**
     * Sorts oldest clientTimestamp first; equal timestamps give 0.
     */
    override fun compareTo(other: SnapshotHack): Int {
        return clientTimestamp.compareTo(other.clientTimestamp)
    }
}
