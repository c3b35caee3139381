package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotHackRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotRepository
import com.vallalor.metrics.gateway.dal.dynamo.repositories.ViewRepository
import com.vallalor.metrics.gateway.entity.DynamoPrimaryKey
import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.gateway.entity.SnapshotHack
import com.vallalor.metrics.gateway.entity.View
import com.vallalor.metrics.tracing.logger
import com.vallalor.metrics.tracing.tracedIO
import java.time.Instant
import java.util.UUID
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

/**
 * DynamoMetricsDataServiceDal implements a lower-level data access layer for the SaaS-based
 * hosting solution for metrics data.
 */
@Component
@Profile("!tsm")
class DynamoMetricsDataServiceDal(
    internal val snapshotDeltaRepository: SnapshotDeltaRepository,
    internal val snapshotRepository: SnapshotRepository,
    internal val snapshotHackRepository: SnapshotHackRepository,
    internal val viewRepository: ViewRepository,
) : MetricsDataServiceDal {
    /**
     * createSnapshot saves the snapshot to the snapshot table in the metrics-otter DBMS.
     */
    override suspend fun createSnapshot(snapshot: Snapshot): Unit = tracedIO {
        snapshotRepository.save(snapshot)
    }

    /**
     * setExpiration updates the TTL (expiration time) for the snapshot.
     */
    override suspend fun setExpiration(snapshot: Snapshot, expiresAt: Instant?): Unit = tracedIO {
        snapshotRepository.setTtl(snapshot, expiresAt)
    }

    /**
     * createSnapshotHack saves the snapshot hack to snapshot hack table in the metrics-otter DBMS.
     */
    override suspend fun createSnapshotHack(snapshotHack: SnapshotHack): Unit = tracedIO {
        snapshotHackRepository.save(snapshotHack)
    }

    /**
     * findLatestSnapshots fetches the most recent [count] snapshots for the (namespace, view ID)-
     * specified View. The snapshots returned from the DBMS should be returned in descending
     * produced order.
     */
    override suspend fun findLatestSnapshots(namespace: String, viewId: UUID, count: Int): List<Snapshot> = tracedIO {
        snapshotRepository.findByNamespaceAndViewId(namespace, viewId, count)
    }

    /**
     * findLatestSnapshotHacks fetches the most recent [count] snapshot hacks for the (namespace, view ID)-
     * specified View. The snapshot hacks returned from the DBMS should be returned in descending
     * produced order.
     */
    override suspend fun findLatestSnapshotHacks(namespace: String, viewId: UUID, count: Int): List<SnapshotHack> = tracedIO {
        snapshotHackRepository.findByNamespaceAndViewId(namespace, viewId, count)
    }
    
    /**
     * deleteSnapshot deletes a single snapshot.
     */
    override suspend fun deleteSnapshot(namespace: String, viewId: UUID, clientTimestamp: Instant): Unit = tracedIO {
        // A single snapshot is identified by namespace, view ID and client timestamp. Its deltas
        // are not removed by this call.
        snapshotRepository.delete(namespace, viewId, clientTimestamp)
    }

    /**
     * createSnapshotDelta saves the snapshot delta to the snapshot delta table in the
     * metrics-otter DBMS.
     */
    override suspend fun createSnapshotDelta(delta: SnapshotDelta): Unit = tracedIO {
        snapshotDeltaRepository.save(delta)
    }

    /**
     * setExpiration updates the TTL (expiration time) for the snapshot delta.
     */
    override suspend fun setExpiration(snapshotDelta: SnapshotDelta, expiresAt: Instant?): Unit = tracedIO {
        snapshotDeltaRepository.setTtl(snapshotDelta, expiresAt)
    }

    /**
     * findSnapshotDeltas fetches all the existing SnapshotDelta objects for the (namespace, view ID)-
     * specified View that correspond to a client produced time greater than or equal to the specified
     * time. The returned snapshots should be in descending produced order.
     */
    override suspend fun findSnapshotDeltas(namespace: String, viewId: UUID, clientTimestamp: Instant): List<SnapshotDelta> = tracedIO {
        snapshotDeltaRepository.findByNamespaceAndViewIdAndClientTimestamp(namespace, viewId, clientTimestamp)
    }

    /**
     * deleteSnapshotDelta deletes a single snapshot delta.
     */
    override suspend fun deleteSnapshotDelta(
        namespace: String,
        viewId: UUID,
        clientTimestamp: Instant,
        deltaTimestamp: Instant,
        processKey: String
    ): Unit = tracedIO {
        // A single delta is identified by five parts: namespace, view ID, client timestamp, delta
        // timestamp and processKey. All five must match the stored item.
        snapshotDeltaRepository.delete(namespace, viewId, clientTimestamp, deltaTimestamp, processKey)
    }

    /**
     * createView saves the view to the view table in the metrics-otter DBMS.
     */
    override suspend fun createView(view: View): View = tracedIO {
        view.also { viewRepository.save(it) }
    }

    /**
     * setExpiration updates the TTL (expiration time) for the view.
     */
    override suspend fun setExpiration(view: View, expiresAt: Instant?): Unit = tracedIO {
        viewRepository.setTtl(view, expiresAt)
    }

    /**
     * findLatestView fetches the most recent view for a given namespace, metric Luid and view name.
     *
     * @param namespace Namespace for view
     * @param metricLuid Metric Luid for view
     * @param viewName View name
     * @return A view or null if one does not exist
     */
    override suspend fun findLatestView(namespace: String, metricLuid: UUID, viewName: String): View? = tracedIO {
        viewRepository.findFirstByNamespaceAndMetricLuidAndViewName(namespace, metricLuid, viewName)
    }

    /**
     * deleteView deletes a single View item.
     */
    override suspend fun deleteView(namespace: String, metricLuid: UUID, viewName: String): Unit = tracedIO {
        // This removes only the view item. Its snapshots and deltas are left in place, unlike
        // purgeAllViewsCascading.
        viewRepository.delete(namespace, metricLuid, viewName)
    }

    /**
     * purgeAllViewsCascading deletes all the Views
     * specified by namespace
     * specified by metric Luid
     */
    override suspend fun purgeAllViewsCascading(namespace: String, metricLuid: UUID, writeDeleteMarker: Boolean): Unit = tracedIO {
        // Snapshots and their deltas are purged before the view itself. If a purge throws partway,
        // the view is still listed here, so running this again can reach its remaining snapshots.
        // Purging the view first would leave them unreachable through this method. An empty result
        // purges nothing.
        purgeAllViewsCascadingBody(namespace, metricLuid, writeDeleteMarker)
    }


    /**
     * purgeAllSnapshotsCascading deletes all the Snapshots of a view, together with their
     * snapshot deltas.
     */
    internal suspend fun purgeAllSnapshotsCascading(view: View) {
        // All keys are listed up front, before any purge starts. For a view with no snapshots, the
        // log reports 0 and nothing is purged.
        val snapshotKeys = snapshotRepository.findKeysByNamespaceAndViewId(view.namespace, view.id)

        logger.info { "Purging ${snapshotKeys.size} snapshots of view ${view.id}" }

        // When a key carries no Snapshot entity, its deltas are skipped, but the key itself is
        // still purged. Deltas of that snapshot are then left in place.
        snapshotKeys.forEach { snapshotKey: DynamoPrimaryKey<Snapshot> ->
            val snapshot = snapshotKey.entity
            if (snapshot != null) {
                // Deltas are purged before their snapshot for the same reason as views. If this
                // step fails, the snapshot key still exists, so a rerun can find its deltas again.
                purgeAllSnapshotDeltas(snapshot.namespace, snapshot.viewId, snapshot.clientTimestamp)
            }

            // purge the snapshot
            logger.info { "Purging snapshot $snapshotKey" }
            snapshotRepository.purge(snapshotKey)
            logger.info { "Purged snapshot $snapshotKey" }
        }

        // The count is the number of keys found, not the number confirmed purged. If any purge
        // throws, this line is never reached.
        logger.info { "Purged ${snapshotKeys.size} snapshots of view ${view.id}" }
    }

    /**
     * purgeAllSnapshotDeltas deletes all the Snapshot Deltas corresponding to a snapshot
     * specified by namespace
     * specified by view Id
     * specified by client timestamp
     */
    private suspend fun purgeAllSnapshotDeltas(namespace: String, viewId: UUID, clientTimestamp: Instant) {
        // Deltas are looked up by their full parent snapshot key (namespace, view ID and client
        // timestamp). Only deltas under that exact snapshot are purged.
        val deltaKeys = snapshotDeltaRepository.findKeysByNamespaceAndViewIdAndClientTimestamp(namespace, viewId, clientTimestamp)

        logger.info { "Purging ${deltaKeys.size} snapshot deltas of snapshot ($namespace, $viewId, $clientTimestamp)" }

        deltaKeys.forEach { deltaKey: DynamoPrimaryKey<SnapshotDelta> ->
            // purge the snapshot delta
            logger.info { "Purging snapshot delta $deltaKey" }
            snapshotDeltaRepository.purge(deltaKey)
            logger.info { "Purged snapshot delta $deltaKey" }
        }

        // This line logs no count. The starting count is logged above, before any delta purge
        // runs.
        logger.info { "Purged snapshot deltas of snapshot ($namespace, $viewId, $clientTimestamp)" }
    }
}
