package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Describes a column; null properties are left out when serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ColumnSchema(

    /**
     * Human-readable column name.
     */
    val displayName: String? = null,

    /**
     * Property name of the column.
     */
    val name: String,

    /**
     * Represents the type of a column.
     */
    val type: ColumnType,

    /**
     * A format string for columns of type number or datetime when displayed.
     */
    val format: String? = null,

    /**
     * Specifies the granularity and/or period of a column of type datetime.
     */
    val dateGranularity: DateGranularity? = null,

    /**
     * The first month of the fiscal year on which this column is based.
     */
    val fiscalYearStartMonth: Int? = null,

    /**
     * If this column holds a timestamp indicating the last date for which a snapshot is valid.
     */
    @get:JsonProperty("isSnapshotTimestamp")
    val isSnapshotTimestamp: Boolean? = null,

    /**
     * If present, indicates that the column was computed using a table calculation.
     */
    val tableCalculationInfo: TableCalculationInfo? = null,

    /**
     * If present, defines how the values for the column are calculated.
     */
    val calculation: ColumnCalculation? = null,
)
