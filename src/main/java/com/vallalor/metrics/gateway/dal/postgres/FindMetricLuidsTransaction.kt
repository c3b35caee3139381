/*
 * Collects the distinct metric ids stored under the namespace's site id in one transaction. It
 * returns an empty set when getUUID gives no id.
 */
package com.vallalor.metrics.gateway.dal.postgres

import java.util.UUID

internal fun PostgresMetricsMetadataDal.findMetricLuidsTransaction(
    namespace: String
): Set<UUID> {
    val em = entityManagerFactory.createEntityManager()
    try {
        em.transaction.begin()
        val metricLuids = getUUID(namespace)?.let {
            val query = em.createQuery(
                "SELECT DISTINCT metadata.metricLuid FROM PgMetricsMetadata metadata WHERE metadata.siteLuid =:siteLuid",
                UUID::class.java
            )
            query.setParameter("siteLuid", it)
            // DISTINCT already drops duplicate ids; toSet turns the list into the returned Set.
            query.resultList.toSet()
        } ?: setOf()
        em.transaction.commit()
        return metricLuids
    } finally {
        // Open only after a failure before commit.
        if (em.transaction.isActive) {
            em.transaction.rollback()
        }
        em.close()
    }
}
