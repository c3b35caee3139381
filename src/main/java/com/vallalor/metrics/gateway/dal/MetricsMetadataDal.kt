package com.vallalor.metrics.gateway.dal

import com.vallalor.metrics.gateway.entity.MetricMetadata
import java.time.Instant
import java.util.UUID

/**
 * Metrics Metadata Service service provides the metadata information
 * for metrics being stored/retrieved.
 */
interface MetricsMetadataDal {


    /**
     * Creates metric metadata record
     *
     * Note: An insert won't fail if an identical record (based on primary key) already exists
     * and expiration time for existing record will be bumped up till ttl is greater than what's
     * specified by metric metadata id.
     *
     * @param metadata the metric metadata entity
     */
    suspend fun createMetricMetadata(metadata: MetricMetadata)

    /**
     * Set expires time for metric metadata
     * @param namespace the namespace of the metric service
     * @param metricLuid the metric luid of the metric service
     * @param expiresAt the time we would like to expire the record
     */
    suspend fun setExpiration(namespace: String, metricLuid: UUID, expiresAt: Instant?)

    /**
     * Returns the most recent metric metadata, this function will not error out in
     * case no metric metadata are found or returned multiple metric metadatas.
     *
     * If there are multiple entry found It will throw error when tombstone is returned
     * Also it will error out when there are active metric metadata but the query return could be the latest.
     *

     * @param namespace the namespace of the metric service
     * @param metricLuid the metric luid of the metric service
     * @return latest metric metadata, or null when there is none
     */
    suspend fun findLatestMetricMetadata(namespace: String, metricLuid: UUID): MetricMetadata?

    /**
     * Request metric metadata deletion of the given namespace and metricLuid
     *
     * @param namespace the namespace of the metric service
     * @param metricLuid the metric luid of the metric service
     */
    suspend fun deleteMetricMetadata(namespace: String, metricLuid: UUID): Unit

    /**
     * Request purge metric metadata deletion of the given namespace and metricLuid
     *
     *
     * @param namespace the namespace of the metric service
     * @param metricLuid the metric luid of the metric service
     */
    suspend fun purgeMetricMetadata(namespace: String, metricLuid: UUID): Unit

    /**
     * Returns a Set of latest metric luids in a given namespace
     *   Will throw error when Select Statement returns an invalid record
     *
     * @param namespace the namespace of the metric service
     * @return set of existing metric luids in namespace
     */
    suspend fun findMetricLuids(namespace: String): Set<UUID>

    /**
     * Returns all metrics with most recent [MetricMetadata] row that have a one or more associated sites
     * that are not in [sitesByServer] and did not already have orphaned=true
     *
     * @param sitesByServer the luids in consideration
     * @return set of most recent metric metadata objects that have at least one associated orphaned site
     */
    suspend fun findOrphanedMetrics(sitesByServer: Map<String, Set<UUID>>): Set<MetricMetadata>
}
