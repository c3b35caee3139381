/*
 * Packages deletion of a named view as a suspend block that the traced wrappers can run and time.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal class DeleteViewBlock(
    private val dal: DynamoMetricsDataServiceDal,
    private val namespace: String,
    private val metricLuid: UUID,
    private val viewName: String
) : suspend CoroutineScope.() -> Unit {
    /**
     * The scope is unused; the call forwards the stored keys to the view repository.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        dal.viewRepository.delete(
            namespace,
            metricLuid,
            viewName
        )
    }
}
