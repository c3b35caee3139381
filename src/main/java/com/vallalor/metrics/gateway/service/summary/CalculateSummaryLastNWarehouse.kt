/*
 * Builds a metric summary from a metric's recent history rows, keeping at most one row per UTC
 * calendar day. It fetches the rows and takes the value type from the last row. It then walks the
 * rows from the end backwards, collecting timestamps and values, and reverses both lists again to
 * build a two-column data table and a headline value.
 */
package com.vallalor.metrics.gateway.service.summary

import com.vallalor.metrics.datatable.v1.DataValues
import com.vallalor.metrics.datatable.v1.kotlin.toDataColumn
import com.vallalor.metrics.datatable.v1.kotlin.toDataColumn
import com.vallalor.metrics.datatable.v1.kotlin.toDataColumn
import com.vallalor.metrics.datatable.v1.kotlin.toDataTable
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.MetricSummary
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

internal class CalculateSummaryLastNWarehouse(
    private val service: MetricsSummaryService,
    private val namespace: String,
    private val metricLuid: UUID,
    private val metricMetadata: MetricMetadata
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): MetricSummary {
        val timestampList = mutableListOf<Instant>()
        val measureValueList = mutableListOf<Number?>()

        // Fetches the smaller of the configured last-N count and the namespace row limit.
        val latestMetricData = service.dataTableService.getMetricDataHistory(
            namespace,
            metricLuid,
            minOf(metricMetadata.definition.warehouseLastN.count, maxNumberOfRowsForNamespace(namespace))
        ) ?: emptyList()
        // The value type comes from the last fetched row alone and is applied to every row. With
        // no rows it is null, and every branch falls to its else case.
        val valueCase = latestMetricData.lastOrNull()?.let { service.getMeasureValueCase(metricMetadata, it.dataTable) }

        latestMetricData.asReversed().forEach {
            // A row without a client timestamp is skipped entirely, adding neither a timestamp nor
            // a value.
            val timestamp = it.clientTimestamp ?: return@forEach
            timestampList.lastOrNull()?.let { lastTimeStamp ->
                // include the row as long as there is no datapoint yet for the day
                val lastTimestampZonedDateTime = lastTimeStamp.atZone(ZoneId.of("UTC"))
                val currentTimestampZonedDateTime = timestamp.atZone(ZoneId.of("UTC"))
                // Only the previously kept timestamp is compared, so a row is dropped when it
                // shares that row's UTC year and day of year. Rows at 23:59 and 00:01 UTC on
                // consecutive days are both kept.
                if (lastTimestampZonedDateTime.year == currentTimestampZonedDateTime.year &&
                    lastTimestampZonedDateTime.dayOfYear == currentTimestampZonedDateTime.dayOfYear
                ) {
                    return@forEach
                }
            }
            timestampList.add(timestamp)
            // An unrecognised value case still adds a null, so both lists stay the same length.
            measureValueList.add(
                when (valueCase) {
                    DataValues.ValuesCase.LONGS -> service.getValue(metricMetadata, it.dataTable)?.toLong()
                    DataValues.ValuesCase.DOUBLES -> service.getValue(metricMetadata, it.dataTable)?.toDouble()
                    else -> null
                }
            )
        }

        if (measureValueList.size != latestMetricData.size) {
            logger.debug { "Metric $metricLuid has ${latestMetricData.size} rows, keeping ${measureValueList.size} daily values" }
        }

        val metricsTable = listOf(
            timestampList.asReversed().toDataColumn(
                if (metricMetadata.definition.hasTimestampColumn()) {
                    metricMetadata.definition.timestampColumn.columnName.fieldName
                } else {
                    TIMESTAMP_FIELD_NAME
                }
            ),
            when (valueCase) {
                DataValues.ValuesCase.LONGS -> (measureValueList.asReversed() as List<Long?>).toDataColumn(
                    metricMetadata.definition.measureColumn.columnName.fieldName
                )
                DataValues.ValuesCase.DOUBLES -> (measureValueList.asReversed() as List<Double?>).toDataColumn(
                    metricMetadata.definition.measureColumn.columnName.fieldName
                )
                else -> emptyList<Double>().toDataColumn(
                    metricMetadata.definition.measureColumn.columnName.fieldName
                )
            }
        ).toDataTable()

        // Both lists are in backward walk order, so the value and timestamp come from the first
        // row kept, which is the last timestamped row of the fetched list. A missing or null value
        // becomes 0.0.
        return MetricSummary(
            value = measureValueList.asReversed().lastOrNull() ?: 0.0,
            clientTimestamp = timestampList.firstOrNull(),
            values = metricsTable
        )
    }
}

private const val TIMESTAMP_FIELD_NAME = "ts"
