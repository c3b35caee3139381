/*
 * Returns the table of the smallest SnapshotDelta by its own ordering, or null when the list is
 * empty.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.gateway.entity.SnapshotDelta

internal fun minSnapshotDeltaData(deltas: List<SnapshotDelta>): DataTable? =
    deltas.minOrNull()?.data
