/*
 * Lazily builds the log message for the start of a snapshot delta purge. The key list is used only
 * for its size, and the methodName comes from MDC at invocation time.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.DynamoPrimaryKey
import java.time.Instant
import java.util.UUID
import org.slf4j.MDC

internal class PurgeAllSnapshotDeltasStartMessage(
    private val deltaKeys: List<DynamoPrimaryKey<*>>,
    private val namespace: String,
    private val viewId: UUID,
    private val clientTimestamp: Instant,
) : () -> Any? {
    override fun invoke(): Any? {
        return "${MDC.get("methodName")}: Purging ${deltaKeys.size} snapshot deltas for namespace: $namespace, viewId: $viewId, clientTimestamp: $clientTimestamp"
    }
}
