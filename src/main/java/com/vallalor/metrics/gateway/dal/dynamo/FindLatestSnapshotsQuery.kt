/*
 * Adds a snapshot lookup to the Dynamo data layer, passing namespace, view id and count unchanged
 * to the snapshot repository.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.Snapshot
import java.util.UUID

internal fun DynamoMetricsDataServiceDal.findLatestSnapshotsQuery(namespace: String, viewId: UUID, count: Int): List<Snapshot> {
    return snapshotRepository.findByNamespaceAndViewId(namespace, viewId, count)
}
