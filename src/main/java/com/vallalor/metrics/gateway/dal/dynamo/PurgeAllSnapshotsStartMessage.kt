/*
 * Lazily builds the log message announcing a view's snapshot purge. It gives the number of keys,
 * the view id and the current MDC methodName.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.DynamoPrimaryKey
import com.vallalor.metrics.gateway.entity.View
import org.slf4j.MDC

internal class PurgeAllSnapshotsStartMessage(
    private val snapshotKeys: List<DynamoPrimaryKey<*>>,
    private val view: View
) : () -> Any? {
    override fun invoke(): Any? {
        return "${MDC.get("methodName")}: Purging ${snapshotKeys.size} snapshots for view: ${view.id}"
    }
}
