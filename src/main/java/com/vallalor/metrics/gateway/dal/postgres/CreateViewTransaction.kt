/*
 * Persists a new view in its own transaction and returns the same view object it was given once
 * the commit succeeds.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.entity.View

internal suspend fun PostgresMetricsDataServiceDal.createViewTransaction(
    view: View
): View {
    val em = entityManagerFactory.createEntityManager()
    try {
        em.transaction.begin()
        em.persist(view.toEntity())
        em.transaction.commit()
        return view
    } finally {
        if (em.transaction.isActive) {
            em.transaction.rollback()
        }
        em.close()
    }
}
