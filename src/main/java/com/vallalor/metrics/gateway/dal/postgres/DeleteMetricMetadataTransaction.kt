/*
 * Deletes every metadata row for one metric under the site id that getUUID gives for the
 * namespace, inside its own entity manager and transaction.
 */
package com.vallalor.metrics.gateway.dal.postgres

import java.util.UUID

internal fun PostgresMetricsMetadataDal.deleteMetricMetadataTransaction(namespace: String, metricLuid: UUID) {
    val em = entityManagerFactory.createEntityManager()
    try {
        em.transaction.begin()
        // A null from getUUID skips the delete, and the empty transaction still commits.
        getUUID(namespace)?.also {
            with(em.createQuery("DELETE FROM PgMetricsMetadata metadata WHERE metadata.siteLuid = :siteLuid AND metadata.metricLuid = :metricLuid")) {
                setParameter("siteLuid", it)
                setParameter("metricLuid", metricLuid)
                executeUpdate()
            }
        }
        em.transaction.commit()
    } finally {
        // Still active only when something threw before commit, so that work is rolled back.
        if (em.transaction.isActive) {
            em.transaction.rollback()
        }
        em.close()
    }
}
