/*
 * Deletes every stored view of one metric within the namespace's site as a single bulk update in
 * its own transaction, and returns nothing to the caller.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import java.util.UUID

internal fun PostgresMetricsDataServiceDal.purgeAllViewsCascadingInTransaction(
    namespace: String,
    metricLuid: UUID
) {

    val entityManager = entityManagerFactory.createEntityManager()
    try {
        entityManager.transaction.begin()

        // The site LUID is passed to createSiteScopedQuery, while metricLuid is bound directly
        // with setParameter.
        val siteLuid = extractSiteLuidFromNamespace(namespace)

        // SnapshotDeltas will be deleted via postgres cascading
        entityManager.createSiteScopedQuery(
            siteLuid,
            "DELETE FROM PgView view " +
                "WHERE view.siteLuid = :siteLuid " +
                "AND view.metricLuid = :metricLuid"
        )
            .setParameter("metricLuid", metricLuid)
            .executeUpdate()

        entityManager.transaction.commit()
    } finally {
        // An active transaction here means the delete threw, so the delete is rolled back instead
        // of left open.
        if (entityManager.transaction.isActive) {
            entityManager.transaction.rollback()
        }
        entityManager.close()
    }
}
