/*
 * Builds a StatusFeature for a static-value threshold that points at status and color columns
 * whose names are derived from the threshold column name. A threshold of any other type yields no
 * feature. A static status whose four outcomes are all unspecified also yields none.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.vallalor.metrics.gateway.grpc.p4.thresholdColumnName
import com.vallalor.metrics.models.p4.SimpleStatus
import com.vallalor.metrics.models.p4.Threshold
import com.vallalor.metrics.models.p4.ThresholdStatus

fun Threshold.toStatusFeature() = when (typeCase) {
    Threshold.TypeCase.TYPE_NUMBER_OF_PERIODS -> null
    // Only the static-value type reads a SimpleStatus, and the imported thresholdColumnName is
    // passed in as the prefix source.
    Threshold.TypeCase.TYPE_STATIC_VALUE -> typeStaticValue.status.toColumnRefs(thresholdColumnName)
    Threshold.TypeCase.TYPE_NOT_SET -> null
    null -> null
}

private fun SimpleStatus.toColumnRefs(thresholdColumnName: String) =
    if (!this.isEmpty()) {
        StatusFeature(
            status = ColumnReference(statusColumnName(thresholdColumnName)),
            color = ColumnReference(colorColumnName(thresholdColumnName)),
        )
    } else {
        null
    }

/**
 * For example, a threshold column "t" gives "color::t" here and "status::t" below. The feature
 * only refers to these names.
 */
fun colorColumnName(thresholdColumnName: String) = "color::$thresholdColumnName"
fun statusColumnName(thresholdColumnName: String) = "status::$thresholdColumnName"

/**
 * This is true only when above, below, equal and undefined are all unspecified, so a single set
 * outcome is enough to emit a feature.
 */
fun SimpleStatus.isEmpty() =
    this.above == ThresholdStatus.THRESHOLD_STATUS_UNSPECIFIED &&
        this.below == ThresholdStatus.THRESHOLD_STATUS_UNSPECIFIED &&
        this.equal == ThresholdStatus.THRESHOLD_STATUS_UNSPECIFIED &&
        this.undefined == ThresholdStatus.THRESHOLD_STATUS_UNSPECIFIED
