/*
 * Implements the metadata operations as a Spring service that hands each call to the metadata
 * data-access layer. Single-metric reads replace the timestamp column of snapshotted definitions
 * with a fixed placeholder. Batch reads return the stored definitions unchanged. Single reads and
 * LUID listings run inside tracing, and batch reads fetch every LUID concurrently.
 */
package com.vallalor.metrics.gateway.service.metadata

import com.vallalor.metrics.gateway.dal.MetricsMetadataDal
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.models.p4.DisplayColumn
import com.vallalor.metrics.models.p4.FieldIdentifier
import com.vallalor.metrics.tracing.traced
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.springframework.stereotype.Service

/**
 * This is built once and shared by every getMetric call that meets a snapshotted definition.
 */
val TIMESTAMP_COLUMN_PLACEHOLDER: DisplayColumn =
    DisplayColumn.newBuilder()
        .setColumnName(FieldIdentifier.newBuilder().setFieldName("SnapshotTimestamp"))
        .setDisplayName("Day of measurement")
        .build()

@Service
class MetricsMetadataService(private val dal: MetricsMetadataDal) : MetadataService {

    override suspend fun createMetric(metric: MetricMetadata) {
        dal.createMetricMetadata(metric)
    }

    override suspend fun setExpiration(namespace: String, metricLuid: UUID, expiresAt: Instant?) {
        dal.setExpiration(namespace, metricLuid, expiresAt)
    }

    // Reads the latest stored version and passes null through when none exists. A snapshotted
    // entry is copied field by field, with only the definition's timestamp column replaced.
    override suspend fun getMetric(namespace: String, metricLuid: UUID) = traced {
        dal.findLatestMetricMetadata(namespace, metricLuid)?.let { metadata ->
            if (metadata.isSnapshotted()) {
                // If snapshotted, we'll overwrite the timestampColumn definition with its expected placeholder value
                MetricMetadata(
                    metadata.namespace,
                    metadata.metricLuid,
                    metadata.createdDate,
                    metadata.id,
                    metadata.definition.toBuilder()
                        .setTimestampColumn(TIMESTAMP_COLUMN_PLACEHOLDER)
                        .build(),
                    metadata.expiresAt
                )
            } else {
                metadata
            }
        }
    }

    // Starts one lookup per LUID in this scope, so a failing lookup cancels the rest and
    // propagates. Missing entries are dropped, so the list can be shorter than luids. No
    // placeholder is applied here.
    override suspend fun batchGetMetrics(namespace: String, luids: Collection<UUID>): List<MetricMetadata> = coroutineScope {
        luids.map { async { dal.findLatestMetricMetadata(namespace, it) } }.awaitAll().filterNotNull()
    }

    override suspend fun purgeMetric(namespace: String, metricLuid: UUID) {
        dal.purgeMetricMetadata(namespace, metricLuid)
    }

    override suspend fun findOrphanedMetrics(sitesByServer: Map<String, Set<UUID>>): Set<MetricMetadata> =
        dal.findOrphanedMetrics(sitesByServer)

    override suspend fun getMetricLuids(namespace: String): Set<UUID> = traced {
        dal.findMetricLuids(namespace)
    }

    override suspend fun deleteMetric(namespace: String, metricLuid: UUID) {
        dal.deleteMetricMetadata(namespace, metricLuid)
    }
}
