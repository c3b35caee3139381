package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.dal.MetricsMetadataDal
import com.vallalor.metrics.gateway.dal.dynamo.repositories.MetricMetadataRepository
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.tracing.tracedIO
import java.time.Instant
import java.util.UUID
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

@Component
@Profile("!tsm")
open class DynamoMetricsMetadataDal(
    internal val metadataRepo: MetricMetadataRepository
) : MetricsMetadataDal {

    override suspend fun findMetricLuids(namespace: String): Set<UUID> = tracedIO {
        // Several versions share one luid, so the set holds each luid once.
        metadataRepo.findByNamespace(namespace).map { it.metricLuid }.toSet()
    }

    override suspend fun findOrphanedMetrics(sitesByServer: Map<String, Set<UUID>>): Set<MetricMetadata> {
        // A metric is orphaned when its site is no longer listed for its server
        return tracedIO {
            // A server missing from the map yields null, which is not true, so all its metrics
            // count as orphaned; an empty map orphans every metric.
            metadataRepo.findAll().filterNot { sitesByServer[it.serverId]?.contains(it.siteLuid) == true }.toSet()
        }
    }

    override suspend fun purgeMetricMetadata(namespace: String, metricLuid: UUID) {
        tracedIO<Unit> { metadataRepo.deleteByNamespaceAndMetricLuid(namespace, metricLuid) }
    }

    override suspend fun createMetricMetadata(metadata: MetricMetadata) {
        tracedIO<Unit> { metadataRepo.save(metadata) }
    }

    override suspend fun setExpiration(namespace: String, metricLuid: UUID, expiresAt: Instant?) {
        tracedIO<Unit> {
            // Every version gets the new expiry, each saved separately; no match does nothing.
            metadataRepo.findByNamespaceAndMetricLuid(namespace, metricLuid).forEach {
                it.expiresAt = expiresAt
                metadataRepo.save(it)
            }
        }
    }

    override suspend fun findLatestMetricMetadata(namespace: String, metricLuid: UUID): MetricMetadata? {
        return tracedIO { metadataRepo.findFirstByNamespaceAndMetricLuidOrderByVersionDesc(namespace, metricLuid) }
    }

    override suspend fun deleteMetricMetadata(namespace: String, metricLuid: UUID) {
        tracedIO<Unit> {
            // Removes only the highest version; older versions stay, unlike purge, which deletes
            // them all.
            metadataRepo.findFirstByNamespaceAndMetricLuidOrderByVersionDesc(namespace, metricLuid)
                ?.let { metadataRepo.delete(it) }
        }
    }
}
