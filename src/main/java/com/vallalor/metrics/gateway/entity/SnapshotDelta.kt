/*
 * Carries one process's data table for a view; expiresAt defaults to null when not given.
 */
package com.vallalor.metrics.gateway.entity

import com.vallalor.metrics.datatable.v1.DataTable
import java.time.Instant
import java.util.UUID

data class SnapshotDelta (
        val namespace: String,
        val viewId: UUID,
        val clientTimestamp: Instant,
        val deltaTimestamp: Instant,
        val processKey: String,
        val data: DataTable,
        val expiresAt: Instant? = null
) : Comparable<SnapshotDelta> {
    /**
     * Orders by processKey only: two deltas with equal keys give 0, whatever their other fields
     * hold.
     */
    override fun compareTo(other: SnapshotDelta): Int {
        return processKey.compareTo(other.processKey)
    }
}
