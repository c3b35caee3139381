package com.vallalor.metrics.gateway.service.summary

import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.datatable.v1.DataValues.ValuesCase
import com.vallalor.metrics.datatable.v1.kotlin.get
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.MetricSummary
import com.vallalor.metrics.gateway.service.datatable.DataTableService
import com.vallalor.metrics.models.p4.MetricDefinition.WarehouseCase
import com.vallalor.metrics.tracing.logger
import com.vallalor.metrics.tracing.traced
import java.util.UUID
import org.springframework.stereotype.Service

/**
 * Calculates summary data for a specific metric.
 */
@Service
class MetricsSummaryService(
    private val dataTableService: DataTableService
) : SummaryService {

    /**
     * Get a summary (latest value, average, count, etc.) for a metric by its LUID.
     *
     * @param namespace the custom namespace of the metric
     * @param metricLuid the luid of the metric being queried
     * @param metricMetadata the metadata for the metric being queried
     *
     * @exception IllegalArgumentException if the latest metric data does not contain
     * values for the measure column within the definition
     */
    override suspend fun getSummaryForMetric(namespace: String, metricLuid: UUID, metricMetadata: MetricMetadata): MetricSummary? {
        return traced {
            // Any other warehouse kind gets no summary.
            when (metricMetadata.definition.warehouseCase) {
                WarehouseCase.WAREHOUSE_LAST_N -> calculateSummaryLastNWarehouse(namespace, metricLuid, metricMetadata)
                WarehouseCase.WAREHOUSE_NOT_SET -> calculateSummaryNoWarehouse(namespace, metricLuid, metricMetadata)
                else -> null
            }
        }
    }

    /**
     * Run the summary for a metric when there is no warehouse. We can't do
     * all of the queries in the warehouse, so we need to fetch all of the
     * data and calculate them in memory.
     */
    internal suspend fun calculateSummaryNoWarehouse(namespace: String, metricLuid: UUID, metricMetadata: MetricMetadata): MetricSummary? {
        return traced {
            val dataTable = dataTableService.getMetricData(namespace, metricLuid, metricMetadata)
            // The type is checked before getValue is called. A missing measure column therefore
            // gives a null summary here rather than the IllegalArgumentException from getValue.
            when (metricMetadata.getMeasureValueCase(dataTable)) {
                ValuesCase.LONGS -> MetricSummary(metricMetadata.getValue<Long>(dataTable))
                ValuesCase.DOUBLES -> MetricSummary(metricMetadata.getValue<Double>(dataTable))
                // Non-numeric or unset measure columns give no summary. This branch is listed out
                // so the when expression covers every case.
                ValuesCase.STRINGS, ValuesCase.DATES, ValuesCase.BOOLS, ValuesCase.VALUES_NOT_SET, null -> null
            }
        }
    }

    /**
     * Run the summary for a metric whose latest data is kept in a last-N warehouse.
     * Records whose measure type differs from the first record are dropped.
     */
    internal suspend fun calculateSummaryLastNWarehouse(namespace: String, metricLuid: UUID, metricMetadata: MetricMetadata): MetricSummary? {
        return traced {
            val latestMetricData = dataTableService.getLatestMetricData(namespace, metricLuid, metricMetadata)
            // The first record sets the expected measure type. An empty list, or a first record
            // without the measure column, gives null here, so the result is null.
            val valuesCase = latestMetricData.firstOrNull()?.let { metricMetadata.getMeasureValueCase(it) }
            // Only records whose measure type matches the first one's are kept. When the first
            // one's type is null, records that also lack the measure column are kept.
            val values = latestMetricData.filter { metricMetadata.getMeasureValueCase(it) == valuesCase }
            if (values.size != latestMetricData.size) {
                logger.warn {
                    "Not all of the data is of the same type. " +
                            "Threw away ${latestMetricData.size - values.size} records for metric $metricLuid."
                }
            }
            when (valuesCase) {
                // Only the first kept record feeds the summary. The others are used only to count
                // dropped records.
                ValuesCase.LONGS -> values.firstOrNull()?.let { MetricSummary(metricMetadata.getValue<Long>(it)) }
                ValuesCase.DOUBLES -> values.firstOrNull()?.let { MetricSummary(metricMetadata.getValue<Double>(it)) }
                else -> null
            }
        }
    }

    /**
     * Get the value of the metric from the data and using the metadata. Returns the first row of
     * the definition's measure column.
     *
     * @param dataTable the data to query
     * @param T the desired return type. Must match the type of the measure column
     * @return the value of the metric
     * @throws IllegalArgumentException if [dataTable] is missing values for the measure column
     */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun <T : Number> MetricMetadata.getValue(dataTable: DataTable): T {
        return traced {
            // A missing column or missing values fails with IllegalArgumentException.
            val values = requireNotNull(dataTable.get(definition.measureColumn.columnName.fieldName)?.dataColumn?.values) {
                "Missing values for the measure column."
            }
            when (values.valuesCase) {
                // Only row 0 is read. The cast is unchecked, so T is not verified against the
                // column type at this point.
                ValuesCase.LONGS -> values.longs.getValues(0) as T
                ValuesCase.DOUBLES -> values.doubles.getValues(0) as T
                else -> throw IllegalArgumentException("The measure column is not numeric.")
            }
        }
    }

    /**
     * Return the ValuesCase for the metric's measure column.
     */
    internal fun MetricMetadata.getMeasureValueCase(dataTable: DataTable): ValuesCase? {
        // Returns null when the table has no entry for the measure column or that entry has no
        // values.
        return dataTable.get(definition.measureColumn.columnName.fieldName)
            ?.dataColumn
            ?.values
            ?.valuesCase
    }
}
