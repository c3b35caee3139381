/*
 * Looks up one stored view by site, metric and view name in its own transaction, and converts it
 * to a View or returns null when no row matches. The site is taken from the namespace, so the
 * lookup is scoped to the site encoded in it.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.dal.postgres.entity.PgView
import com.vallalor.metrics.gateway.entity.View
import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import java.util.UUID

internal fun PostgresMetricsDataServiceDal.findLatestViewInTransaction(
    namespace: String,
    metricLuid: UUID,
    viewName: String
): View? {

    val entityManager = entityManagerFactory.createEntityManager()
    try {
        entityManager.transaction.begin()

        val siteLuid = extractSiteLuidFromNamespace(namespace)

        val resultList = entityManager.createQuery(
            "SELECT view FROM PgView view " +
                "WHERE view.siteLuid = :siteLuid " +
                "AND view.metricLuid = :metricLuid " +
                "AND view.viewName = :viewName",
            PgView::class.java
        ).setParameter("siteLuid", siteLuid)
            .setParameter("metricLuid", metricLuid)
            .setParameter("viewName", viewName)
            .setMaxResults(1)
            .resultList

        // An empty result list gives null here rather than the exception that getSingleResult
        // would throw.
        val view = resultList.firstOrNull()?.let {
            it.toView()
        }

        entityManager.transaction.commit()
        return view
    } finally {
        // The transaction is still active here only if something threw before commit, so rollback
        // ends it before the entity manager is closed.
        if (entityManager.transaction.isActive) {
            entityManager.transaction.rollback()
        }
        entityManager.close()
    }
}
