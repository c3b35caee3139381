/*
 * Builds a view for one metric, with one column per data table column in the same order, and
 * stores it through service.dal.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.gateway.entity.View
import java.time.Instant
import java.util.UUID

suspend fun createDefaultView(service : MetricsDataTableService, table: DataTable, namespace: String, metricLuid: UUID): View {
    // regularSnapshotTable finds views by this "default" name through findLatestView.
    val view = View(
            id = UUID.randomUUID(),
            namespace = namespace,
            metricLuid = metricLuid,
            name = "default",
            createdDate = Instant.now(),
            columns = table.columnsList.map { column -> column.toColumn() })

    return service.dal.createView(view)
}
