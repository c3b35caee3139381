package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.datatable.v1.kotlin.toGrpcString
import com.vallalor.metrics.edge.p4.Metric
import com.vallalor.metrics.edge.p4.MetricSummary
import com.vallalor.metrics.gateway.entity.AggregationType
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.SchemaColumn
import com.vallalor.metrics.models.p4.AggregationMethod
import com.vallalor.metrics.models.p4.DisplayColumn
import com.vallalor.metrics.models.p4.FieldIdentifier
import java.time.ZoneOffset

internal fun MetricMetadata.toMetric(): Metric {
    return Metric.newBuilder().setNamespace(namespace)
        .setMetricLuid(metricLuid.toString())
        .setDefinition(definition)
        .build()
}

internal fun com.vallalor.metrics.models.p4.MetricDefinition.measureColumnFieldName(): String {
    return this.measureColumn.columnName.fieldName
}

/**
 * Returns null when the definition has no timestamp column, so callers must handle its absence.
 */
internal fun com.vallalor.metrics.models.p4.MetricDefinition.timestampColumnFieldName(): String? {
    return if (this.hasTimestampColumn()) {
        this.timestampColumn.columnName.fieldName
    } else null
}

/**
 * The measure column always comes first, followed by the timestamp column only when it is present;
 * toList returns a read-only copy.
 */
internal fun com.vallalor.metrics.models.p4.MetricDefinition.schemaColumns(): List<SchemaColumn> {
    return mutableListOf(this.measureColumn.toDomain()).also { columns ->
        if (this.hasTimestampColumn()) columns.add(this.timestampColumn.toDomain())
    }.toList()
}

/**
 * An absent visualId yields false; the result is true only when a visualId is set and both its
 * worksheet and dashboard are null or blank.
 */
internal fun com.vallalor.metrics.models.p4.MetricDefinition.hasBlankVisualId(): Boolean {
    return this.hasVisualId() && this.visualId.worksheet.isNullOrBlank() && visualId.dashboard.isNullOrBlank()
}

internal fun DisplayColumn.toDomain(): SchemaColumn {
    val columnField = this.columnName.fieldName
    // A blank display name falls back to the field name without brackets, e.g. "[Sales]" becomes
    // "Sales".
    val displayName = this.displayName.ifBlank { this.columnName.toDisplayName() }
    val aggregationType = this.aggregationMethod.toDomain()
    // Every column built from a proto is given the UTC offset.
    return SchemaColumn(columnField, displayName, aggregationType, ZoneOffset.UTC)
}

internal fun SchemaColumn.toProto(): DisplayColumn {
    val fieldIdentifier = this.name.toFieldIdentifier()
    return DisplayColumn.newBuilder().setColumnName(fieldIdentifier)
        .setDisplayName(
            this.displayName.ifBlank { fieldIdentifier.toDisplayName() }
        ).setAggregationMethod(this.aggregationType.toProto())
        .build()
}

internal fun String.toFieldIdentifier() = FieldIdentifier.newBuilder().setFieldName(this).build()

/**
 * Strips at most one leading "[" and one trailing "]": "[[a]]" becomes "[a]", and "Sales" stays
 * unchanged.
 */
internal fun FieldIdentifier.toDisplayName() = this.fieldName.removePrefix("[").removeSuffix("]")

/**
 * Any value not listed, including AGGREGATION_METHOD_UNSPECIFIED, maps to UNSPECIFIED.
 */
internal fun AggregationMethod.toDomain(): AggregationType {
    return when (this) {
        AggregationMethod.SUM -> AggregationType.SUM
        AggregationMethod.AVG -> AggregationType.AVG
        AggregationMethod.MIN -> AggregationType.MIN
        AggregationMethod.MAX -> AggregationType.MAX
        AggregationMethod.COUNT -> AggregationType.COUNT
        AggregationMethod.COUNTD -> AggregationType.COUNTD
        else -> AggregationType.UNSPECIFIED
    }
}

/**
 * This when has no else branch, so a new AggregationType constant must be mapped here before the
 * code compiles.
 */
internal fun AggregationType.toProto(): AggregationMethod {
    return when (this) {
        AggregationType.SUM -> AggregationMethod.SUM
        AggregationType.AVG -> AggregationMethod.AVG
        AggregationType.COUNT -> AggregationMethod.COUNT
        AggregationType.COUNTD -> AggregationMethod.COUNTD
        AggregationType.MIN -> AggregationMethod.MIN
        AggregationType.MAX -> AggregationMethod.MAX
        AggregationType.UNSPECIFIED -> AggregationMethod.AGGREGATION_METHOD_UNSPECIFIED
    }
}

/**
 * A null clientTimestamp is sent as an empty string, and the data table is added only when it is
 * requested and present.
 */
internal fun com.vallalor.metrics.gateway.entity.MetricSummary.toProto(includeDataTable: Boolean = false): MetricSummary {
    val builder = MetricSummary.newBuilder()
        .setClientTimestamp(this.clientTimestamp?.toGrpcString() ?: "")
    if (includeDataTable && this.values != null) {
        builder.setDatatable(this.values)
    }
    // A null value leaves both value fields unset, and any type other than Long or Double throws.
    if (value is Long) {
        builder.setValueLong(value)
    } else if (value is Double) {
        builder.setValueDouble(value)
    } else if (value != null){
        throw Exception("Unexpected type of value: ${value!!.javaClass}")
    }
    return builder.build()
}
