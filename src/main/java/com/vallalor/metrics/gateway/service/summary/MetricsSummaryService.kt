package com.vallalor.metrics.gateway.service.summary

import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.datatable.v1.DataValues.ValuesCase
import com.vallalor.metrics.datatable.v1.kotlin.get
import com.vallalor.metrics.datatable.v1.kotlin.rowCount
import com.vallalor.metrics.datatable.v1.kotlin.takeLast
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.MetricSummary
import com.vallalor.metrics.gateway.service.datatable.DataTableService
import com.vallalor.metrics.models.p4.MetricDefinition.WarehouseCase
import com.vallalor.metrics.tracing.traced
import java.util.UUID
import mu.KotlinLogging
import org.springframework.stereotype.Service

/**
 * Calculates summary data for a specific metric.
 */
@Service
class MetricsSummaryService(
    internal val dataTableService: DataTableService
) : SummaryService {

    /**
     * Get a summary (latest value, average, count, etc.) for a metric by its LUID.
     *
     * @param namespace the custom namespace of the metric
     * @param metricLuid the luid of the metric being queried
     * @param metricMetadata the metadata for the metric being queried
     */
    override suspend fun getSummaryForMetric(namespace: String, metricLuid: UUID, metricMetadata: MetricMetadata): MetricSummary? {
        return traced {
            // This when is used as a value, so every warehouse case must be covered; adding a case
            // without a branch fails compilation.
            when (metricMetadata.definition.warehouseCase) {
                WarehouseCase.WAREHOUSE_LAST_N ->
                    CalculateSummaryLastNWarehouse(this@MetricsSummaryService, namespace, metricLuid, metricMetadata)()
                // An unset or null warehouse case takes the same no-warehouse path.
                WarehouseCase.WAREHOUSE_NOT_SET,
                null -> calculateSummaryNoWarehouse(namespace, metricLuid, metricMetadata)
            }
        }
    }

    /**
     * Run the summary for a metric when there is no warehouse. We can't do
     * all of the queries in the warehouse, so we need to fetch all of the
     * data and calculate them in memory. A metric without data gets no summary.
     */
    internal suspend fun calculateSummaryNoWarehouse(namespace: String, metricLuid: UUID, metricMetadata: MetricMetadata): MetricSummary? {
        return traced {
            val data = dataTableService.getMetricData(namespace, metricLuid) ?: return@traced null

            val maxNumberOfRows = maxNumberOfRowsForNamespace(namespace)
            val rowCount = traced("DataTable::rowCount") { data.dataTable.rowCount() }
            // Exceeding the namespace row limit is only logged at debug level; the summary is
            // still built and returned.
            if (rowCount > maxNumberOfRows)
                logger.debug { "Metric $metricLuid has $rowCount rows. Trimming to $maxNumberOfRows" }

            val lastRows = traced("DataTable::takeLast") { data.dataTable.takeLast(maxNumberOfRows) }
            // The value is computed from the whole data table, not from lastRows, so the row limit
            // above does not change it.
            MetricSummary(
                value = getValue(metricMetadata, data.dataTable),
                clientTimestamp = data.clientTimestamp,
                values = lastRows,
            )
        }
    }

    /**
     * Get the value of the metric from the data and using the metadata. Returns the last (latest)
     * row of the definition's measure column, or null when it has no rows.
     *
     * @throws IllegalArgumentException if [dataTable] is missing values for the measure column
     */
    internal fun getValue(metricMetadata: MetricMetadata, dataTable: DataTable): Number? {
        // A missing column or missing values fails with IllegalArgumentException.
        val values = requireNotNull(dataTable.get<Any>(metricMetadata.definition.measureColumn.columnName.fieldName)?.dataColumn?.values) {
            "Missing values for the measure column."
        }
        return when (values.valuesCase) {
            ValuesCase.LONGS -> values.longs.valuesList.lastOrNull()
            ValuesCase.DOUBLES -> values.doubles.valuesList.lastOrNull()
            else -> throw IllegalArgumentException("The measure column is not numeric.")
        }
    }

    /**
     * Return the ValuesCase for the metric's measure column.
     */
    internal fun getMeasureValueCase(metricMetadata: MetricMetadata, dataTable: DataTable): ValuesCase? {
        // Returns null when the table has no entry for the measure column or that entry has no
        // values.
        return dataTable.get<Any>(metricMetadata.definition.measureColumn.columnName.fieldName)
            ?.dataColumn
            ?.values
            ?.valuesCase
    }
}

private val logger = KotlinLogging.logger {}

internal const val MAX_ROWS_PER_TABLE = 10_000

// One namespace is exempt from the per-table row limit.
internal fun maxNumberOfRowsForNamespace(namespace: String): Int {
    // Exact match only; every other namespace is capped at 10,000 rows.
    return if (namespace == "tableau-server-a0139fcd-5bb7-421b-8dd1-6cbdff805a1d") {
        Int.MAX_VALUE
    } else {
        MAX_ROWS_PER_TABLE
    }
}
