package com.vallalor.metrics.gateway.service.summary

import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.datatable.v1.DataValues
import com.vallalor.metrics.gateway.entity.MetricMetadata

/**
 * Given a [metadata] and a [DataTable], retrieves the last value for the metric.
 * @param metadata metadata for the metric whose value needs to be retrieved from the [DataTable]
 * @param dataTable data table that should contain the metric in question
 * @return the last value of the metric in question from the argument [dataTable] or null if a matching column
 *         isn't found
 */
internal fun lastMeasureValue(metadata: MetricMetadata, dataTable: DataTable): Number? {
    // Only the first column whose name matches the measure field is used. Null is returned only
    // when no column matches.
    return dataTable.columnsList
        .firstOrNull { it.name == metadata.definition.measureColumn.columnName.fieldName }?.let {
            when(it.values.valuesCase){
                // An empty numeric column yields zero rather than null.
                DataValues.ValuesCase.LONGS -> it.values.longs.valuesList.lastOrNull() ?: 0L
                DataValues.ValuesCase.DOUBLES -> it.values.doubles.valuesList.lastOrNull() ?: 0.0
                // Non-numeric or unset value types throw instead of returning null.
                DataValues.ValuesCase.STRINGS, DataValues.ValuesCase.DATES, DataValues.ValuesCase.BOOLS, DataValues.ValuesCase.VALUES_NOT_SET -> throw Exception("values should be a long or double. Got: ${it.values.valuesCase}")
            }
        }
}
