/*
 * Holds a stored metric's metadata and decides whether the metric is snapshotted; unless passed in
 * explicitly, the server identifier and site LUID default to values computed from the namespace.
 */
package com.vallalor.metrics.gateway.entity

import com.vallalor.metrics.gateway.service.metadata.TIMESTAMP_COLUMN_PLACEHOLDER
import com.vallalor.metrics.gateway.service.namespace.extractServerIdFromNamespace
import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import com.vallalor.metrics.gateway.utils.isSnapshottingEnabled
import com.vallalor.metrics.models.p4.MetricDefinition
import java.time.Instant
import java.util.UUID

data class MetricMetadata(
    val namespace: String,
    val metricLuid: UUID,
    val createdDate: Instant,
    val id: String,
    val definition: MetricDefinition,
    val expiresAt: Instant? = null,
    val serverIdentifier: String = extractServerIdFromNamespace(namespace),
    val siteLuid: UUID = extractSiteLuidFromNamespace(namespace)
) {
    fun isSnapshotted(): Boolean {
        if (isSnapshottingEnabled(namespace)) {
            // The metric counts as snapshotted when its definition has no timestamp column or
            // names only the placeholder column.
            return !definition.hasTimestampColumn() || definition.timestampColumn == TIMESTAMP_COLUMN_PLACEHOLDER
        }

        // If snapshotting is off for the namespace, the result is false whatever the definition
        // holds.
        return false
    }
}
