/*
 * Deletes any earlier snapshot deltas for the delta's namespace and view, then persists and
 * commits the new delta.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.entity.SnapshotDelta

suspend fun PostgresMetricsDataServiceDal.createSnapshotDeltaTransaction(delta: SnapshotDelta) {
    val em = entityManagerFactory.createEntityManager()
    try {
        em.transaction.begin()
        deleteSnapshotDeltasForView(delta.namespace, delta.viewId)
        em.persist(delta.toEntity())
        em.transaction.commit()
    } finally {
        // The transaction is still active only if a step threw before commit, and rollback then
        // discards the pending persist.
        if (em.transaction.isActive) {
            em.transaction.rollback()
        }
        em.close()
    }
}
