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
        metadataRepo.findLuids(namespace)
    }

    override suspend fun findOrphanedMetrics(sitesByServer: Map<String, Set<UUID>>): Set<MetricMetadata> {
        // A metric is orphaned when its site is no longer listed for its server
        return tracedIO {
            metadataRepo.findOrphanedMetadata(sitesByServer)
        }
    }

    override suspend fun purgeMetricMetadata(namespace: String, metricLuid: UUID) {
        tracedIO<Unit> { metadataRepo.purge(namespace, metricLuid) }
    }

    override suspend fun createMetricMetadata(metadata: MetricMetadata) {
        tracedIO<Unit> { metadataRepo.save(metadata) }
    }

    override suspend fun setExpiration(namespace: String, metricLuid: UUID, expiresAt: Instant?) {
        tracedIO<Unit> {
            // Every version gets the new expiry; no match does nothing.
            metadataRepo.setTtl(namespace, metricLuid, expiresAt)
        }
    }

    override suspend fun findLatestMetricMetadata(namespace: String, metricLuid: UUID): MetricMetadata? {
        return tracedIO { metadataRepo.findLatestById(namespace, metricLuid) }
    }

    override suspend fun deleteMetricMetadata(namespace: String, metricLuid: UUID) {
        tracedIO<Unit> {
            // Writes a tombstone and sets the expiry on every version, unlike purge, which deletes
            // them all at once.
            metadataRepo.delete(namespace, metricLuid)
        }
    }
}
