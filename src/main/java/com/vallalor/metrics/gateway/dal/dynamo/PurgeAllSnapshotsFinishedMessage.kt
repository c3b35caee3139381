/*
 * Lazily builds the log message for the end of a view's snapshot purge. It reports the key count
 * and the view id, prefixed by the current MDC methodName.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.DynamoPrimaryKey
import com.vallalor.metrics.gateway.entity.View
import org.slf4j.MDC

internal class PurgeAllSnapshotsFinishedMessage(
    private val snapshotKeys: List<DynamoPrimaryKey<*>>,
    private val view: View
) : () -> Any? {
    override fun invoke(): Any? {
        return "${MDC.get("methodName")}: Finished purging ${snapshotKeys.size} snapshots for view: ${view.id}"
    }
}
