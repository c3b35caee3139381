/*
 * Builds and stores a view named "daily" for one metric, like createDefaultView, with a random id,
 * the current time and one column per data table column.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.gateway.entity.View
import java.time.Instant
import java.util.UUID

suspend fun createHackDailyView(service : MetricsDataTableService, table: DataTable, namespace: String, metricLuid: UUID): View {
    val view = View(
        id = UUID.randomUUID(),
        namespace = namespace,
        metricLuid = metricLuid,
        name = "daily",
        createdDate = Instant.now(),
        columns = table.columnsList.map { column -> column.toColumn() })

    return service.dal.createView(view)
}
