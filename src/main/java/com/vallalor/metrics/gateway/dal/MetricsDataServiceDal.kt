package com.vallalor.metrics.gateway.dal

import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.gateway.entity.SnapshotHack
import com.vallalor.metrics.gateway.entity.View
import java.time.Instant
import java.util.UUID

/**
 * Metric Gateway Data Service Service provides Snapshot, view
 */
interface MetricsDataServiceDal {

    /**
     * Adds the snapshot and the view to the metric service
     *
     * Note:
     * An insert won't fail if an identical record (based on primary key) already exists
     * and expiration time for existing record will be bumped up till ttl is greater than
     * what's specified by snapshot id.
     *
     * @param snapshot the snapshot entity
     */
    suspend fun createSnapshot(snapshot: Snapshot): Unit

    suspend fun setExpiration(snapshot: Snapshot, expiresAt: Instant?): Unit

    /**
     * Add a snapshot hack entity
     *
     * Note:
     * An insert won't fail if an identical record (based on primary key) already exists
     * and expiration time for existing record will be bumped up till ttl is greater than
     * what's specified by snapshot hack id.
     *
     * @param snapshotHack the snapshot hack entity
     */
    suspend fun createSnapshotHack(snapshotHack: SnapshotHack): Unit

    /**
     * Returns at most LIMIT (count) latest metric snapshots, this function will not error out in
     * case no snapshots are found.
     *
     * @param namespace the namespace of the metric service
     * @param viewId the metric/view luid of the metric service
     * @param count number of value we want to query
     * @return at most count latest snapshots
     */
    suspend fun findLatestSnapshots(namespace: String, viewId: UUID, count: Int): List<Snapshot>

    /**
     * Returns at most LIMIT (count) latest metric snapshot hacks, this function will not error out in
     * case no snapshot hacks are found.
     *
     * @param namespace the namespace of the metric service
     * @param viewId the metric/view luid of the metric service
     * @param count number of value we want to query
     * @return at most count latest snapshots hacks
     */
    suspend fun findLatestSnapshotHacks(namespace: String, viewId: UUID, count: Int): List<SnapshotHack>

    /**
     * Request deletion of metric/snapshot with the given namespace, viewId and clientTimestamp.
     *
     * @param namespace the clientNamespace of the metric service
     * @param viewId the viewLuid of the metric service
     * @param clientTimestamp the clientTimestamp
     */
    suspend fun deleteSnapshot(namespace: String, viewId: UUID, clientTimestamp: Instant): Unit

    /**
     * Add a snapshotDelta to the metric service
     *
     * Note:
     * An insert won't fail if an identical record (based on primary key) already exists
     * and expiration time for existing record will be bumped up till ttl is greater than
     * what's specified by snapshot delta id.
     *
     * @param delta the snapshotDelta entity
     */
    suspend fun createSnapshotDelta(delta: SnapshotDelta): Unit

    suspend fun setExpiration(snapshotDelta: SnapshotDelta, expiresAt: Instant?): Unit

    /**
     * Returns list of snapshot deltas for the given namespace and metric + client timestamp.
     *
     * @param namespace the namespace of the metric service
     * @param viewId the metric luid of the metric service
     * @param clientTimestamp the clientTimestamp
     * @return List of metric snapshot deltas
     */
    suspend fun findSnapshotDeltas(namespace: String, viewId: UUID, clientTimestamp: Instant): List<SnapshotDelta>

    /**
     *
     * Request deletion of snapshot delta with the given namespace, viewLuid, clientTimestamp,
     * deltaTimestamp and processKey
     */
    suspend fun deleteSnapshotDelta(
        namespace: String,
        viewId: UUID,
        clientTimestamp: Instant,
        deltaTimestamp: Instant,
        processKey: String
    )

    /**
     * Inserts view to the view table
     *
     * Note: An insert won't fail if an identical record (based on primary key) already exists
     * and expiration time for existing record will be bumped up till ttl is greater than what's
     * specified by view id.
     *
     * @param view the view entity
     * @return the created view
     *
     */
    suspend fun createView(view: View): View

    suspend fun setExpiration(view: View, expiresAt: Instant?): Unit

    /**
     * Returns the single view just for the given view name
     *
     * Note: This function will error when the query yields
     * multiple rows.
     *
     * @param namespace the namespace of the metric service
     * @param metricLuid the metric luid of the metric service
     * @param viewName the view name by which we want to query
     * @return the querying view
     */
    suspend fun findLatestView(namespace: String, metricLuid: UUID, viewName: String): View?

    /**
     * Request view deletion with the given namespace, metricLuid and viewName
     *
     * @param namespace the namespace of the metric service
     * @param metricLuid the metric luid of the metric service
     * @param viewName the view name
     */
    suspend fun deleteView(namespace: String, metricLuid: UUID, viewName: String): Unit

    /**
     * Request cascading deletion of all metric data related to the given namespace and metricLuid
     *
     * Cascading here refers to deleting all views, metrics, snapshots and snapshot deltas
     * related to the given namespace and metricLuid.
     * When writeDeleteMarker == true, deletion will annotate view with `is_deleted = true` and
     * purge all the relate metric data (snapshots, snapshot deltas).
     * However, metric metadata will still be preserved.
     * @param namespace the namespace of the metric service
     * @param metricLuid the metric luid of the metric service
     * @param writeDeleteMarker if set to true will not hard delete views, otherwise hard deletion will be performed
     */
    suspend fun purgeAllViewsCascading(
        namespace: String,
        metricLuid: UUID,
        writeDeleteMarker: Boolean
    ): Unit

}
