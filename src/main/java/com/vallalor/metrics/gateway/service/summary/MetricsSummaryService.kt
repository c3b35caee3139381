package com.vallalor.metrics.gateway.service.summary

import com.vallalor.metrics.datatable.v1.kotlin.rowCount
import com.vallalor.metrics.datatable.v1.kotlin.takeLast
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.MetricSummary
import com.vallalor.metrics.models.p4.MetricDefinition
import com.vallalor.metrics.tracing.traced
import kotlinx.coroutines.coroutineScope
import java.util.UUID

class MetricsSummaryService {

    suspend fun getSummaryForMetric(namespace:String, metricLuid:UUID, metricMetadata: MetricMetadata): MetricSummary {
        return traced {
            // This when is used as a value, so every warehouse case must be covered; adding a case
            // without a branch fails compilation.
            when (metricMetadata.definition.warehouseCase) {
                MetricDefinition.WarehouseCase.WAREHOUSE_LAST_N -> {
                    // TODO: implement different methods for sqldb and other warehouses
                    calculateSummaryLastNWarehouse(namespace, metricLuid, metricMetadata)
                }
                // An unset or null warehouse case takes the same no-warehouse path.
                MetricDefinition.WarehouseCase.WAREHOUSE_NOT_SET,
                null -> {
                    calculateSummaryNoWarehouse(namespace, metricLuid, metricMetadata)
                }
            }
        }
    }

    suspend fun calculateSummaryNoWarehouse(namespace:String, metricLuid:UUID, metricMetadata: MetricMetadata): MetricSummary {
        return coroutineScope {
            val data = dataTableService.getMetricData(namespace, metricLuid)

            val maxNumberOfRows = maxNumberOfRowsForNamespace(namespace)
            val rowCount = traced("DataTable::rowCount") { rowCount(data.dataTable) }
            // Exceeding the namespace row limit is only logged at debug level; the summary is
            // still built and returned.
            if (rowCount > maxNumberOfRows)
                logger.debug { rowCountExceededMessage(metricLuid, rowCount, maxNumberOfRows) }

            val lastRows = traced("DataTable::takeLast") { data.dataTable.takeLast(maxNumberOfRows) }
            // The value is computed from the whole data table, not from lastRows, so the row limit
            // above does not change it.
            MetricSummary(
                value = metricMetadata.getValue(data.dataTable) as Number, // TODO: remove this cast
                clientTimestamp = data.clientTimestamp,
                lastRows = lastRows,
            )
        }
    }

}
