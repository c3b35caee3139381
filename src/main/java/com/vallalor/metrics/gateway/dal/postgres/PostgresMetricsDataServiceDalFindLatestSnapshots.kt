/*
 * Reads, in one transaction, the snapshots of a view within the namespace's site, sorted newest
 * first by client timestamp and capped at count. Each stored row is converted into the domain
 * Snapshot type, and that list is the transaction's result.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.dal.postgres.entity.PgSnapshot
import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import java.util.UUID

/**
 * Finds the latest snapshots of a view, newest first, inside a transaction.
 */
suspend fun PostgresMetricsDataServiceDal.findLatestSnapshots(
    namespace: String,
    viewId: UUID,
    count: Int
): List<Snapshot> = withTransaction {
    val siteLuid = namespace.extractSiteLuidFromNamespace()

    it.createSiteScopedQuery<PgSnapshot>(
        siteLuid,
        "SELECT snapshot FROM PgSnapshot snapshot WHERE snapshot.siteLuid = :siteLuid " +
            "AND snapshot.metricViewId = :viewId ORDER BY snapshot.clientTimestamp DESC"
    ).run {
        setParameter("viewId", viewId)
        // The limit applies after sorting: with ten stored snapshots and count 3, the three with
        // the latest clientTimestamp come back. Equal timestamps have no fixed order.
        maxResults = count
        // Unlike apply in the delete functions, run yields this mapped list as the block's value.
        resultList.map { pgSnapshot -> pgSnapshot.toSnapshot() }
    }
}
