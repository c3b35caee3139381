package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.entity.View
import java.util.UUID

/**
 * Rolls up the view's deltas for this snapshot into one table, paired with the snapshot.
 */
suspend fun regularSnapshotTable(
    service: MetricsDataTableService,
    namespace: String,
    metricLuid: UUID,
    snapshot: Snapshot,
    view: View
): SnapshotWithTable? {
    // Deltas are looked up by namespace, view id and the snapshot's client timestamp.
    val table = service.rollUpSnapshotDeltas(
                service.dal.findSnapshotDeltas(namespace, view.id, snapshot.clientTimestamp)
        )
    // A null roll-up gives null, with no SnapshotWithTable built.
    return table?.let {
        SnapshotWithTable(snapshot, it, metricLuid)
    }
}
