/*
 * Turns proto thresholds into a ThresholdFeature of specs, each holding one line whose style
 * depends on the threshold type. A static value gives a dashed line read from the threshold
 * column. A number-of-periods threshold gives a solid line from the comparison measure and
 * timestamp columns, but only when the query enables version 2 or later of both shift
 * calculations. Thresholds that give no spec are dropped, and if all are dropped the result is
 * null.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.vallalor.metrics.gateway.grpc.p4.comparisonMeasureColumnName
import com.vallalor.metrics.gateway.grpc.p4.comparisonTimestampColumnName
import com.vallalor.metrics.gateway.grpc.p4.thresholdColumnName
import com.vallalor.metrics.models.p4.Threshold

fun staticThresholdLineStyle() =
    ThresholdLineStyle(
        startLineFromEdgeVisibility = false,
        endLineToEdgeVisibility = false,
        lineStyle = LineStyle.DASHED,
        deltaLabel = DeltaLabelStyle.TARGET_VALUE,
        lineLabel = LineLabelStyle.LATEST_VALUE
    )

/**
 * Showing the comparison line turns off the line start from the edge, and hiding it turns that
 * start on. The end always reaches the edge.
 */
fun historicalComparisonThresholdLineStyle(showComparisonLine: Boolean) =
    ThresholdLineStyle(
        startLineFromEdgeVisibility = !showComparisonLine,
        endLineToEdgeVisibility = true,
        lineStyle = LineStyle.SOLID,
        deltaLabel = DeltaLabelStyle.HISTORICAL_DELTA,
        lineLabel = LineLabelStyle.NONE
    )

/**
 * For example, [static, not-set] gives a feature with one spec, while [not-set] gives null rather
 * than an empty feature.
 */
fun List<Threshold>.toThresholdFeature(query: DataPointsQuery) =
    this.mapNotNull { it.toSpec(query) }
        .takeIf(List<ThresholdSpec>::isNotEmpty)
        ?.let(::ThresholdFeature)

private fun Threshold.toSpec(query: DataPointsQuery) = when (typeCase) {
    // The timestamp is null because a static line is plotted from the measure column alone.
    Threshold.TypeCase.TYPE_STATIC_VALUE -> ThresholdSpec(
        name = this.name,
        lines = listOf(
            ThresholdLine(
                measure = ColumnReference(thresholdColumnName),
                timestamp = null,
                style = this.toLineStyle()
            )
        )
    )

    Threshold.TypeCase.TYPE_NUMBER_OF_PERIODS -> {
        // Comparison lines are only produced when both shift calculations are at version 2 or later
        if (query.enabledCalcVersion("time-shift") >= 2 &&
            query.enabledCalcVersion("row-shift") >= 2
        ) {
            ThresholdSpec(
                name = this.name,
                lines = listOf(
                    ThresholdLine(
                        measure = ColumnReference(comparisonMeasureColumnName),
                        timestamp = ColumnReference(comparisonTimestampColumnName),
                        style = this.toLineStyle()
                    )
                )
            )
        } else {
            // The threshold is dropped rather than downgraded. For example, time-shift 2 with
            // row-shift 1 gives null.
            null
        }
    }

    Threshold.TypeCase.TYPE_NOT_SET -> null
    null -> null
}

private fun Threshold.toLineStyle() =
    when (this.typeCase) {
        Threshold.TypeCase.TYPE_STATIC_VALUE -> staticThresholdLineStyle()
        Threshold.TypeCase.TYPE_NUMBER_OF_PERIODS -> historicalComparisonThresholdLineStyle(
            this.typeNumberOfPeriods.showComparisonLine
        )
        else -> ThresholdLineStyle()
    }
