/*
 * Deletes the snapshots of one view whose client timestamp equals the given instant, within the
 * site taken from the namespace. The site value is passed to a site-scoped query, and the view id
 * and timestamp are bound as parameters.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace

import java.sql.Timestamp
import java.time.Instant
import java.util.UUID

internal suspend fun PostgresMetricsDataServiceDal.deleteSnapshotTransaction(
    namespace: String,
    clientTimestamp: Instant,
    viewId: UUID
) {
    val em = entityManagerFactory.createEntityManager()
    try {
        em.transaction.begin()
        val siteLuid = extractSiteLuidFromNamespace(namespace)
        // The equality check uses clientTimestamp itself.
        val clientTs = Timestamp.from(clientTimestamp)
        em.createSiteScopedQuery(
            siteLuid,
            "DELETE FROM PgSnapshot snapshot WHERE " +
                    "snapshot.siteLuid = :siteLuid AND " +
                    "snapshot.metricViewId = :viewId AND " +
                    "snapshot.clientTimestamp = :clientTimestamp"
        )
            .setParameter("viewId", viewId)
            .setParameter("clientTimestamp", clientTs)
            .executeUpdate()
        em.transaction.commit()
    } finally {
        if (em.transaction.isActive) {
            em.transaction.rollback()
        }
        em.close()
    }
}
