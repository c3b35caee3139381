/*
 * Removes, in one transaction, every snapshot delta of a view within the namespace's site. It has
 * no process-key filter, so it reaches all the rows that the single-key delete reaches one key at
 * a time.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import java.util.UUID

/**
 * Deletes all snapshot deltas of a view, inside a transaction.
 */
suspend fun PostgresMetricsDataServiceDal.deleteSnapshotDeltasForView(
    namespace: String,
    viewId: UUID
): Unit = withTransaction {
    val siteLuid = namespace.extractSiteLuidFromNamespace()

    it.createSiteScopedQuery(
        siteLuid,
        "DELETE FROM PgSnapshotDelta snapshotDelta WHERE snapshotDelta.siteLuid = :siteLuid " +
            "AND snapshotDelta.metricViewId = :metricViewId"
    ).apply {
        setParameter("metricViewId", viewId)
        executeUpdate()
    }
}
