/*
 * Removes, in one transaction, the snapshot deltas that match both a view and a process key within
 * the site taken from the namespace. The site key goes to createSiteScopedQuery, and the other two
 * parameters are bound here.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import java.util.UUID

/**
 * Deletes the snapshot delta of a view for the given process key, inside a transaction.
 */
suspend fun PostgresMetricsDataServiceDal.deleteSnapshotDelta(
    namespace: String,
    viewId: UUID,
    processKey: String
): Unit = withTransaction {
    val siteLuid = namespace.extractSiteLuidFromNamespace()

    it.createSiteScopedQuery(
        siteLuid,
        "DELETE FROM PgSnapshotDelta snapshotDelta WHERE snapshotDelta.siteLuid = :siteLuid " +
            "AND snapshotDelta.metricViewId = :metricViewId AND snapshotDelta.processKey = :processKey"
    ).apply {
        setParameter("metricViewId", viewId)
        setParameter("processKey", processKey)
        // The affected-row count is not checked, so a view and key with no delta delete nothing
        // and the call still returns normally.
        executeUpdate()
    }
}
