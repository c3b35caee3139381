/*
 * Turns a metric summary's data table into data points plus a snapshot flag. toPointsAndIsSnapshot
 * reads the measure column and the timestamp column named by the MetricDefinition. When no
 * timestamp dates exist, it repeats the summary's client timestamp for every value instead.
 * toDataPoints then zips both lists into MetricDataPoint values. Both reads share the exact-name
 * column lookup.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.datatable.v1.DataColumn
import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.datatable.v1.kotlin.holder
import com.vallalor.metrics.datatable.v1.kotlin.trimZuluAndZeros
import com.vallalor.metrics.gateway.entity.MetricSummary
import com.vallalor.metrics.gateway.grpc.p4.json.MetricDataPoint
import com.vallalor.metrics.models.p4.MetricDefinition
import com.vallalor.metrics.tracing.traced
import io.grpc.Status
import java.time.format.DateTimeFormatter

suspend fun MetricDefinition.toPointsAndIsSnapshot(summary: MetricSummary): DataPointsAndIsSnapshot {
    // This is null when the summary has no data table, and a table lacking the measure column
    // throws INTERNAL instead.
    val metricValues = summary.values?.getMeasureValues(this)
    val clientTimestamp =
        DateTimeFormatter.ISO_INSTANT.format(summary.clientTimestamp)

    // Without a timestamp column every value gets the client timestamp and the data counts as a snapshot.
    val (timestampValues, isSnapshot) = summary.values?.getTimestampValues(this)?.let { it to false }
        ?: (metricValues?.map { clientTimestamp } to true)

    return DataPointsAndIsSnapshot(toDataPoints(metricValues, timestampValues), isSnapshot)
}

suspend fun DataTable.getMeasureValues(definition: MetricDefinition) = traced("DataTable::getMeasureValues") {
    // Each number becomes a Double and null cells stay null, so indexes stay aligned with the
    // timestamp list.
    getColumnByName(definition.measureColumnFieldName())?.let { column -> column.holder<Number>().toList().map { it?.toDouble() } }
        ?: throw Status.INTERNAL.withDescription(
            "Data does not have a column named ${definition.measureColumnFieldName()}",
        ).asRuntimeException()
}

suspend fun DataTable.getTimestampValues(definition: MetricDefinition) = traced("DataTable::getTimestampValues") {
    getColumnByName(definition.timestampColumnFieldName())?.let { getDatesWithNulls(it) }
}

// Dates of the column, with null at the column's null indexes; null when the column has no dates.
private fun getDatesWithNulls(column: DataColumn): List<String?>? {
    val valuesList = column.values.dates.valuesList
    // An empty date list counts as missing, so the caller falls back to the client timestamp and a
    // snapshot.
    if (valuesList.isNullOrEmpty()) return null
    val nullIndexes = column.values.nullIndexesList.toSet()
    return valuesList.mapIndexed { index, date ->
        if (nullIndexes.contains(index)) null
        else date.trimZuluAndZeros()
    }
}

fun DataTable.getColumnByName(name: String?): DataColumn? {
    // A definition with no field name finds no column.
    if (name == null) return null
    return columnsList.firstOrNull { it.name == name }
}

suspend fun toDataPoints(
    measureValues: Iterable<Double?>?,
    timestampValues: Iterable<String?>?,
) = traced {
    // This is null when either list is null, and pairing is by index: 3 measures and 2 timestamps
    // give 2 points.
    measureValues?.zip(timestampValues ?: return@traced null)?.map { MetricDataPoint(it.first, it.second) }
}
