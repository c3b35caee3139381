/*
 * Stores a new snapshot for a view after first deleting the most recent stored snapshot for the
 * same namespace and view.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.entity.Snapshot

internal suspend fun PostgresMetricsDataServiceDal.createSnapshotTransaction(
    snapshot: Snapshot
) {
    val em = entityManagerFactory.createEntityManager()
    try {
        em.transaction.begin()

        // Only the latest snapshot is requested (count = 1), and each one returned is deleted by
        // namespace, client timestamp and view, so an empty result deletes nothing.
        findLatestSnapshots(
            namespace = snapshot.namespace,
            viewId = snapshot.viewId,
            count = 1
        ).forEach { previousSnapshot ->
            deleteSnapshot(
                namespace = previousSnapshot.namespace,
                clientTimestamp = previousSnapshot.clientTimestamp,
                viewId = previousSnapshot.viewId
            )
        }

        em.persist(snapshot.toEntity())
        em.transaction.commit()
    } finally {
        if (em.transaction.isActive) {
            em.transaction.rollback()
        }
        em.close()
    }
}
