/*
 * Removes, in one transaction, the view rows of a metric whose viewName equals the given name,
 * limited to the site taken from the namespace.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import java.util.UUID

/**
 * Deletes a view by name, inside a transaction.
 */
suspend fun PostgresMetricsDataServiceDal.deleteView(
    namespace: String,
    metricLuid: UUID,
    viewName: String
): Unit = withTransaction {
    val siteLuid = namespace.extractSiteLuidFromNamespace()

    it.createSiteScopedQuery(
        siteLuid,
        "DELETE FROM PgView view WHERE view.siteLuid = :siteLuid " +
            "AND view.metricLuid = :metricLuid AND view.viewName = :viewName"
    ).apply {
        setParameter("metricLuid", metricLuid)
        setParameter("viewName", viewName)
        // Every matching row is removed, and the affected-row count is discarded, so the caller
        // cannot tell whether any view existed.
        executeUpdate()
    }
}
