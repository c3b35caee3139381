package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun MetricsDataTableService.regularSnapshotTable(
  scope: CoroutineScope,
  namespace: String,
  metricLuid: UUID,
  count: Int
): List<SnapshotWithTable>? {
  val latestView = dal.findLatestView(namespace, metricLuid, "default") ?: return null
  // Snapshots load concurrently in the caller's scope; awaitAll keeps their order and snapshots
  // yielding null are dropped.
  return dal.findLatestSnapshots(namespace, latestView.id, count)
    .map { snapshot -> scope.async { getSnapshotWithTable(snapshot, latestView) } }
    .awaitAll()
    .filterNotNull()
}
