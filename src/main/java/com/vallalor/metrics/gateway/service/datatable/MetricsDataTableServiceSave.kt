/*
 * Saves one incoming data table through the service's dal as two records: first a Snapshot keyed
 * by namespace, view id and both timestamps, then a SnapshotDelta with the same keys plus the
 * process key and the table.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.gateway.entity.View

import java.time.Instant
import java.util.UUID

import kotlin.jvm.internal.Ref

internal suspend fun MetricsDataTableService.saveDataTable(
        namespace: String,
        view: View,
        clientTimestamp: Instant,
        serverTimestamp: Instant,
        processKey: String,
        dataTable: DataTable,
        metricLuid: UUID
    ) {
    // The TTL is read once so that both records carry the same value.
    val ttl = getTtl()
    this.dal.createSnapshot(
            Snapshot(
                    namespace,
                    view.id,
                clientTimestamp,
                serverTimestamp,
                ttl
            )
    )
    // The delta is written only after createSnapshot returns, so if that call throws, no delta is
    // written and nothing is logged.
    this.dal.createSnapshotDelta(
            SnapshotDelta(
                    namespace,
                    view.id,
                clientTimestamp,
                serverTimestamp,
                processKey,
                dataTable,
                    ttl
            )
    )
    logger.info { "Saved metric data for namespace $namespace and luid $metricLuid" }
}
