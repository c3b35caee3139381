/*
 * Data class grouping a Snapshot with a data table and a metric luid, compared by all three.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.gateway.entity.Snapshot

import java.util.UUID

data class SnapshotWithTable(val snapshot: Snapshot, val table: DataTable, val metricLuid: UUID)
