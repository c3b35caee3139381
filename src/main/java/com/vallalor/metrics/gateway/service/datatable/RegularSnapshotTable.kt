/*
 * Rebuilds tables for a metric's latest snapshots under its newest "default" view, with one
 * concurrent task per snapshot, each rolling up that snapshot's stored deltas.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.entity.View
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun regularSnapshotTable(
    service: MetricsDataTableService,
    namespace: String,
    metricLuid: UUID,
    snapshot: Snapshot,
    view: View
): SnapshotWithTable? {
    // Deltas are matched by view id and the snapshot's client timestamp; a null roll-up drops the
    // snapshot.
    val table = service.rollUpSnapshotDeltas(
                service.dal.findSnapshotDeltas(namespace, view.id, snapshot.clientTimestamp)
        )
    return table?.let {
        SnapshotWithTable(snapshot, it, metricLuid)
    }
}

internal suspend fun MetricsDataTableService.regularSnapshotTable(
  scope: CoroutineScope,
  namespace: String,
  metricLuid: UUID,
  count: Int
): List<SnapshotWithTable>? {
  // Without a "default" view the result is null, not an empty list.
  val latestView = dal.findLatestView(namespace, metricLuid, "default") ?: return null
  // awaitAll keeps snapshot order and fails as soon as any task fails.
  return dal.findLatestSnapshots(namespace, latestView.id, count)
    .map { snapshot -> scope.async { regularSnapshotTable(this@regularSnapshotTable, namespace, metricLuid, snapshot, latestView) } }
    .awaitAll()
    .filterNotNull()
}
