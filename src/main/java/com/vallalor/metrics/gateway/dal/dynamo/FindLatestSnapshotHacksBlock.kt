/*
 * Packages a snapshot hack lookup by namespace and view id as a suspend block for the traced
 * wrappers.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.SnapshotHack
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal class FindLatestSnapshotHacksBlock(
    private val dal: DynamoMetricsDataServiceDal,
    private val namespace: String,
    private val viewId: UUID,
    private val count: Int
) : suspend CoroutineScope.() -> List<SnapshotHack> {
    /**
     * The scope is unused; count is passed to the repository unchanged.
     */
    override suspend operator fun invoke(scope: CoroutineScope): List<SnapshotHack> {
        return dal.snapshotHackRepository.findByNamespaceAndViewId(namespace, viewId, count)
    }
}
