/*
 * Picks between two concurrently fetched snapshot lists for a metric. The regular fetch starts
 * first. When snapshotting is enabled for the namespace, getHackSnapshotWithDataTable runs
 * alongside it. Its result replaces the regular one only when the first regular table has one
 * column and that fetch yields a non-empty list.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.gateway.utils.isSnapshottingEnabled

import java.util.UUID

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun MetricsDataTableService.latestDataTablesScope(
  namespace: String,
  metricLuid: UUID,
  count: Int
): List<SnapshotWithTable> =
  coroutineScope {
    // Started before the namespace check so the two overlap; a null result becomes an empty list.
    val regularSnapshotsTableAsync = async { regularSnapshotTable(this, namespace, metricLuid, count) }
    val isRefreshability = isSnapshottingEnabled(namespace)
    if (!isRefreshability) {
      logger.info { "Retrieving snapshots in regular manner" }
      return@coroutineScope regularSnapshotsTableAsync.await() ?: emptyList()
    }

    logger.info { "Retrieving snapshots in hack manner" }
    // runCatching holds a failure in the Result, so it does not cancel the scope.
    val snapshotsTableHackAsync: Deferred<Result<List<SnapshotWithTable>>> =
      async { runCatching { getHackSnapshotWithDataTable(namespace, metricLuid) } }

    // An empty list has no first table, so it is returned as is; coroutineScope still waits for
    // the unused second fetch.
    val regularSnapshotsTable = regularSnapshotsTableAsync.await() ?: emptyList()

    // Only a single-column first table switches to the hack snapshots
    if (regularSnapshotsTable.firstOrNull()?.table?.columnsCount != 1) {
      logger.info { "Incremental refresh is not enabled for the metric" }
      return@coroutineScope regularSnapshotsTable
    }

    try {
      logger.info {
        "Incremental refresh is enabled for the metric. Retrieving snapshot using legacy logic without executing " +
          "snapshot_metas query."
      }

      snapshotsTableHackAsync.await().getOrThrow().let {
        if (it.isNotEmpty()) {
          logger.info { "Incremental refresh used when calculating metric value" }
          it
        } else {
          logger.info { "Old regular refresh used when calculating metric value" }
          regularSnapshotsTable
        }
      }
    } catch (e: Exception) {
      // Fall back to the regular snapshots on failure
      logger.warn(e) {
        "Failed to retrieve snapshots using hack with snapshot_metas. Returning old metric values"
      }
      regularSnapshotsTable
    }
  }
