/*
 * Wraps one lookup of snapshot deltas by namespace, view id and client timestamp as a callable
 * object; invoking it hands these fields to the DAL's snapshot delta repository.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.SnapshotDelta
import java.time.Instant
import java.util.UUID

internal class FindSnapshotDeltasQuery(
    private val dal: DynamoMetricsDataServiceDal,
    private val namespace: String,
    private val viewId: UUID,
    private val clientTimestamp: Instant,
) {
    suspend operator fun invoke() : List<SnapshotDelta> {
        // The repository's list is returned as is, with no filtering here, so an empty list passes
        // straight through.
        return dal.snapshotDeltaRepository.findByNamespaceAndViewIdAndClientTimestamp(
            namespace = namespace,
            viewId = viewId,
            clientTimestamp = clientTimestamp)
    }
}
