/*
 * Turns a metric definition's thresholds and date windows into a named feature map for a
 * data-points query.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.gateway.grpc.p4.json.DataPointsQuery
import com.vallalor.metrics.gateway.grpc.p4.json.toDateWindowFeature
import com.vallalor.metrics.gateway.grpc.p4.json.toStatusFeature
import com.vallalor.metrics.gateway.grpc.p4.json.toThresholdFeature
import com.vallalor.metrics.models.p4.MetricDefinition

internal const val THRESHOLD_FEATURE_NAME = "threshold"
internal const val STATUS_FEATURE_NAME = "status"
internal const val DATE_WINDOW_FEATURE_NAME = "dateWindow"
internal const val STATUS_COLUMN_PREFIX = "status::"
internal const val COLOR_COLUMN_PREFIX = "color::"

fun MetricDefinition.toMetricDataPointsFeatures(query: DataPointsQuery): Map<String, Any?>? {
    val featuresMap = mutableMapOf<String, Any?>()

    // With at least one threshold, the threshold feature uses the whole list plus the query;
    // status uses only the first.
    thresholdsList.firstOrNull()?.let { threshold ->
        featuresMap[THRESHOLD_FEATURE_NAME] = thresholdsList.toThresholdFeature(query)
        featuresMap[STATUS_FEATURE_NAME] = threshold.toStatusFeature()
    }

    if (dateWindowList.isNotEmpty()) {
        featuresMap[DATE_WINDOW_FEATURE_NAME] = dateWindowList.toDateWindowFeature()
    }

    // No features gives null; otherwise null values are dropped, so the result may still be an
    // empty map.
    return if (featuresMap.isNotEmpty()) {
        featuresMap.filterValues { it != null }
    } else {
        null
    }
}
