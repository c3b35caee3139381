/*
 * Finds the newest metadata row for one metric under the namespace's site id and converts it to
 * MetricMetadata, all within its own transaction. It returns null when either lookup finds
 * nothing.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.dal.postgres.entity.PgMetricsMetadata
import com.vallalor.metrics.gateway.entity.MetricMetadata
import java.util.UUID

internal fun PostgresMetricsMetadataDal.findLatestMetricMetadataTransaction(
    namespace: String,
    metricLuid: UUID
): MetricMetadata? {
    val em = entityManagerFactory.createEntityManager()
    try {
        em.transaction.begin()
        // When getUUID gives null, no query runs and the result is null.
        val metadata = getUUID(namespace)?.let {
            with(
                em.createQuery(
                    "SELECT metadata FROM PgMetricsMetadata metadata WHERE metadata.siteLuid = :siteLuid AND metadata.metricLuid = :metricLuid ORDER BY createdAt DESC",
                    PgMetricsMetadata::class.java
                )
            ) {
                setParameter("siteLuid", it)
                setParameter("metricLuid", metricLuid)
                // With the descending createdAt order, one result means only the newest row is
                // fetched; firstOrNull turns an empty list into null.
                maxResults = 1
                return@with resultList.firstOrNull()?.let { latest -> latest.toMetricMetadata() }
            }
        }
        em.transaction.commit()
        return metadata
    } finally {
        // Rolls back only when a failure left the transaction open.
        if (em.transaction.isActive) {
            em.transaction.rollback()
        }
        em.close()
    }
}
