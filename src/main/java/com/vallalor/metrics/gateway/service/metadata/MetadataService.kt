/*
 * Declares suspending operations to create, read, expire, delete and purge metric metadata, each
 * addressed by a namespace and a metric LUID, plus a search for orphaned entries across server
 * keys.
 */
package com.vallalor.metrics.gateway.service.metadata

import com.vallalor.metrics.gateway.entity.MetricMetadata
import java.time.Instant
import java.util.UUID

interface MetadataService {
    suspend fun createMetric(metric: MetricMetadata)

    suspend fun setExpiration(
        namespace: String,
        metricLuid: UUID,
        expiresAt: Instant?,
    )

    /**
     * A null result means no metadata exists for this namespace and LUID.
     */
    suspend fun getMetric(
        namespace: String,
        metricLuid: UUID,
    ): MetricMetadata?

    suspend fun batchGetMetrics(
        namespace: String,
        luids: Collection<UUID>,
    ): List<MetricMetadata>

    suspend fun getMetricLuids(namespace: String): Set<UUID>

    suspend fun deleteMetric(
        namespace: String,
        metricLuid: UUID,
    )

    suspend fun purgeMetric(
        namespace: String,
        metricLuid: UUID,
    )

    /**
     * Finds the orphaned metric metadata entries for the given server keys and their site LUIDs.
     */
    suspend fun findOrphanedMetrics(sitesByServer: Map<String, Set<UUID>>): Set<MetricMetadata>
}
