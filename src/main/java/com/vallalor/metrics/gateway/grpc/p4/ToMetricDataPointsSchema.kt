/*
 * Builds the column schema map for a metric's data points. The measure and timestamp display
 * columns become NUMBER and DATETIME schemas, and each threshold adds its own derived columns,
 * keyed by column name. Threshold columns are calculations over the fixed "measure" and
 * "timestamp" names, and they reuse the measure's format. Which derived columns appear depends on
 * the calculation versions the query enables: static thresholds get status and color columns only
 * at if-else version 1 or higher, and period comparisons need both time-shift and row-shift at
 * version 2 or higher.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.gateway.grpc.p4.json.ColumnReference
import com.vallalor.metrics.gateway.grpc.p4.json.ColumnSchema
import com.vallalor.metrics.gateway.grpc.p4.json.ColumnType
import com.vallalor.metrics.gateway.grpc.p4.json.CopyEntry
import com.vallalor.metrics.gateway.grpc.p4.json.DataPointsQuery
import com.vallalor.metrics.gateway.grpc.p4.json.DateGranularity
import com.vallalor.metrics.gateway.grpc.p4.json.IfElseCalculation
import com.vallalor.metrics.gateway.grpc.p4.json.JsonStatus
import com.vallalor.metrics.gateway.grpc.p4.json.RowShiftCalculation
import com.vallalor.metrics.gateway.grpc.p4.json.SimplePredicate
import com.vallalor.metrics.gateway.grpc.p4.json.StatusColors
import com.vallalor.metrics.gateway.grpc.p4.json.TableCalculationInfo
import com.vallalor.metrics.gateway.grpc.p4.json.TimeShiftCalculation
import com.vallalor.metrics.gateway.grpc.p4.json.colorColumnName
import com.vallalor.metrics.gateway.grpc.p4.json.constantColumnSchema
import com.vallalor.metrics.gateway.grpc.p4.json.enabledCalcVersion
import com.vallalor.metrics.gateway.grpc.p4.json.getDateGranularityJSON
import com.vallalor.metrics.gateway.grpc.p4.json.getsThresholdStatus
import com.vallalor.metrics.gateway.grpc.p4.json.hasResult
import com.vallalor.metrics.gateway.grpc.p4.json.isEmpty
import com.vallalor.metrics.gateway.grpc.p4.json.statusColumnName
import com.vallalor.metrics.gateway.grpc.p4.json.whenAbove
import com.vallalor.metrics.gateway.grpc.p4.json.whenBelow
import com.vallalor.metrics.gateway.grpc.p4.json.whenEqualTo
import com.vallalor.metrics.gateway.utils.isSnapshottingEnabled
import com.vallalor.metrics.models.p4.DisplayColumn
import com.vallalor.metrics.models.p4.MetricDefinition
import com.vallalor.metrics.models.p4.SimpleStatus
import com.vallalor.metrics.models.p4.Threshold
import com.vallalor.metrics.tracing.traced

fun getMeasureColumnName() = "measure"
fun getTimestampColumnName() = "timestamp"

/**
 * Keys come from the two name functions above, not from the display columns' field names, so
 * threshold calculations can refer to "measure" and "timestamp" directly. Adding a list of pairs
 * to a map lets later pairs win. Every number-of-periods threshold emits the same
 * comparisonTimestamp and comparisonMeasure keys, so with several such thresholds only the last
 * one's pair remains.
 */
suspend fun MetricDefinition.toMetricDataPointsSchema(isSnapshotTimestamp: Boolean, namespace: String, query: DataPointsQuery): Map<String, ColumnSchema> = traced("toMetricDataPointsSchema") {
    val measureSchema = measureColumn.toColumnSchema(namespace, ColumnType.NUMBER)
    // Only the timestamp schema carries the fiscal-year start month and the snapshot flag; the
    // measure schema leaves both null.
    val timestampSchema = timestampColumn.toColumnSchema(namespace, ColumnType.DATETIME, fiscalYearData.startMonthValue, isSnapshotTimestamp)

    // The measure's format is passed down so that static threshold constants display like the
    // measure.
    val thresholdSchemas =
        thresholdsList.flatMap { it.toColumnSchemas(measureSchema.format, getMeasureColumnName(), getTimestampColumnName(), query).toList() }

    mapOf(getMeasureColumnName() to measureSchema, getTimestampColumnName() to timestampSchema) + thresholdSchemas
}

/**
 * fiscalYearStartMonth and isSnapshotTimestamp are copied into the schema unchanged; their null
 * defaults leave them unset.
 */
fun DisplayColumn.toColumnSchema(namespace: String, type: ColumnType, fiscalYearStartMonth: Int? = null, isSnapshotTimestamp: Boolean? = null): ColumnSchema {
    val name = columnName.fieldName
    val dateGranularityFromColumnName = parseDateTrunc(name)
    // A granularity parsed from the column name is kept only when it is recognized; UNKNOWN
    // becomes null.
    val dateGranularity = dateGranularityFromColumnName.takeIf { it != DateGranularity.UNKNOWN }

    val displayName = displayName
    val format = formatString

    // In a namespace with snapshotting on, a column named exactly "SnapshotTimestamp" is forced to
    // DAY granularity, whatever the name parsing returned.
    val dateGranularityFinal = if (isSnapshottingEnabled(namespace) && name == "SnapshotTimestamp") DateGranularity.DAY else dateGranularity

    // Table calculation info is built only when the column has it, and it carries just the
    // description.
    val tableCalculationInfo =
        if (hasTableCalcInfo()) {
            TableCalculationInfo(tableCalcInfo.calculationDescription)
        } else {
            null
        }

    return ColumnSchema(displayName, name, type, format, dateGranularityFinal, fiscalYearStartMonth, isSnapshotTimestamp, tableCalculationInfo)
}

/**
 * The same name is used for every threshold, whatever the threshold's own name.
 */
val Threshold.comparisonTimestampColumnName get() = "comparisonTimestamp"

val Threshold.comparisonMeasureColumnName get() = "comparisonMeasure"

/**
 * For example, a threshold named "target" yields "threshold::target".
 */
val Threshold.thresholdColumnName get() = "threshold::${name}"

fun Threshold.toColumnSchemas(format: String?, measureColumnName: String, timestampColumnName: String, query: DataPointsQuery): Map<String, ColumnSchema> {
    return when (typeCase) {
        // Thresholds with no type contribute no columns.
        Threshold.TypeCase.TYPE_NOT_SET, null -> emptyMap()
        Threshold.TypeCase.TYPE_STATIC_VALUE -> {
            // request; uses calc version 0
            val staticValue = typeStaticValue.value.doubleValue
            // The threshold column is a constant holding the static value, shown with the
            // measure's format.
            val mutableMap = mutableMapOf(thresholdColumnName to constantColumnSchema(thresholdColumnName, staticValue, format))
            // Status and color columns need a non-empty status and if-else version 1 or higher;
            // otherwise only the constant column is returned.
            if (!typeStaticValue.status.isEmpty()) {
                if (query.enabledCalcVersion("if-else") >= 1) {
                    // request; uses calc version 1
                    val statusColumnName = statusColumnName(thresholdColumnName)
                    // The status is a string column computed by comparing the measure with the
                    // threshold constant in the same row.
                    mutableMap += statusColumnName to ColumnSchema(
                        null, statusColumnName, ColumnType.STRING, null, null, null, null,
                        null,
                        typeStaticValue.status.toIfElseCalculation(measureColumnName, thresholdColumnName)
                    )
                    val colorColumnName = colorColumnName(thresholdColumnName)
                    // The color column is derived from the status column, so it must use the
                    // status column name built just above.
                    mutableMap += colorColumnName to ColumnSchema(
                        null, colorColumnName, ColumnType.STRING, null, null, null, null,
                        null,
                        standardStatusColorColumn(statusColumnName)
                    )
                }
            }
            mutableMap
        }
        Threshold.TypeCase.TYPE_NUMBER_OF_PERIODS -> {
            // request; uses calc version 2
            when {
                // Both shift calculations must be at version 2 or higher. If either is lower (for
                // example time-shift 2 and row-shift 1), the threshold yields no columns.
                query.enabledCalcVersion("time-shift") < 2 || query.enabledCalcVersion("row-shift") < 2 -> emptyMap()
                else -> {

                    val dateGranularityJSON = typeNumberOfPeriods.duration.dateGranularity.getDateGranularityJSON()
                    // With an unknown granularity, the shift is numberOfUnits rows; otherwise it
                    // is that many units of the granularity in time. Both variants copy the
                    // shifted row's measure into comparisonMeasure.
                    val comparisonTimestampSchema =
                        if (dateGranularityJSON == DateGranularity.UNKNOWN) {
                            ColumnSchema(
                                null, comparisonTimestampColumnName, ColumnType.DATETIME, null, null, null, null,
                                null,
                                RowShiftCalculation(ColumnReference(timestampColumnName),
                                    listOf(CopyEntry(ColumnReference(measureColumnName), ColumnReference(comparisonMeasureColumnName))),
                                    typeNumberOfPeriods.duration.numberOfUnits
                                )
                            )
                        } else {
                            ColumnSchema(
                                null, comparisonTimestampColumnName, ColumnType.DATETIME, null, null, null, null,
                                null,
                                TimeShiftCalculation(ColumnReference(timestampColumnName),
                                    listOf(CopyEntry(ColumnReference(measureColumnName), ColumnReference(comparisonMeasureColumnName))),
                                    dateGranularityJSON,
                                    typeNumberOfPeriods.duration.numberOfUnits
                                )
                            )
                        }

                    // comparisonMeasure has no calculation of its own; its values come from the
                    // copy entry in the comparisonTimestamp calculation.
                    mapOf(
                        comparisonTimestampColumnName to comparisonTimestampSchema,
                        comparisonMeasureColumnName to ColumnSchema(null, comparisonMeasureColumnName, ColumnType.NUMBER, null, null, null, null,
                            null,
                            null)
                    )
                }
            }
        }
    }
}

/**
 * Maps each of the four statuses to the color of the same name, with the branches checked in
 * order. There is no else branch, so a status outside these four matches no branch.
 */
fun standardStatusColorColumn(statusColumnName: String): IfElseCalculation<StatusColors> =
    IfElseCalculation(
        listOf(
            statusColumnName.whenEqualTo(JsonStatus.GOOD).hasResult(StatusColors.GOOD),
            statusColumnName.whenEqualTo(JsonStatus.NEUTRAL).hasResult(StatusColors.NEUTRAL),
            statusColumnName.whenEqualTo(JsonStatus.BAD).hasResult(StatusColors.BAD),
            statusColumnName.whenEqualTo(JsonStatus.UNKNOWN).hasResult(StatusColors.UNKNOWN)
        )
    )

/**
 * Branches are tried in order: above, equal, below, then a catch-all with the undefined status.
 * listOfNotNull drops any branch for which getsThresholdStatus returns null.
 */
private fun SimpleStatus.toIfElseCalculation(measureColumnName: String, thresholdColumnName: String): IfElseCalculation<JsonStatus> {
    return IfElseCalculation(
        listOfNotNull(
            measureColumnName.whenAbove(thresholdColumnName).getsThresholdStatus(above),
            measureColumnName.whenEqualTo(thresholdColumnName).getsThresholdStatus(equal),
            measureColumnName.whenBelow(thresholdColumnName).getsThresholdStatus(below),
            // with a 'null' predicate, this branch functions as an 'else'
            (null as SimplePredicate?).getsThresholdStatus(undefined)
        )
    )
}
