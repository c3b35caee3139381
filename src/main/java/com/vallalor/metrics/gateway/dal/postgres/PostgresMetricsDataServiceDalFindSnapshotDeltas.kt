/*
 * Loads the snapshot deltas of one view within the namespace's site, in its own transaction, and
 * converts each one to a SnapshotDelta carrying the caller's client timestamp. Rows are sorted by
 * delta timestamp, with process key breaking ties, so deltas with equal timestamps still come back
 * in a repeatable order.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.dal.postgres.entity.PgSnapshotDelta
import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import java.time.Instant
import java.util.UUID

internal fun PostgresMetricsDataServiceDal.findSnapshotDeltasInTransaction(
    namespace: String,
    viewId: UUID,
    clientTimestamp: Instant
): List<SnapshotDelta> {

    val entityManager = entityManagerFactory.createEntityManager()
    try {
        entityManager.transaction.begin()

        val siteLuid = extractSiteLuidFromNamespace(namespace)

        val resultList = entityManager.createQuery(
            "SELECT snapshotDelta FROM PgSnapshotDelta snapshotDelta " +
                "WHERE snapshotDelta.siteLuid = :siteLuid " +
                "AND snapshotDelta.metricViewId = :metricViewId " +
                "ORDER BY snapshotDelta.deltaTimestamp, snapshotDelta.processKey",
            PgSnapshotDelta::class.java
        ).setParameter("siteLuid", siteLuid)
            .setParameter("metricViewId", viewId)
            .resultList

        // Every conversion receives the same clientTimestamp, and an empty result gives an empty
        // list.
        val snapshotDeltas = resultList.map {
            it.toSnapshotDelta(clientTimestamp)
        }

        entityManager.transaction.commit()

        return snapshotDeltas
    } finally {
        // The transaction is active here only when the query or a conversion threw, so rollback
        // must run before close.
        if (entityManager.transaction.isActive) {
            entityManager.transaction.rollback()
        }
        entityManager.close()
    }
}
