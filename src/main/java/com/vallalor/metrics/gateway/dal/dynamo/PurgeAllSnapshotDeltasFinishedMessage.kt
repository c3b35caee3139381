/*
 * Builds the log message for the end of a purge of snapshot deltas, but only when invoked, so it
 * can serve as a lazy message supplier.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import java.time.Instant
import java.util.UUID
import org.slf4j.MDC

internal class PurgeAllSnapshotDeltasFinishedMessage(
    private val namespace: String,
    private val viewId: UUID,
    private val clientTimestamp: Instant,
) : () -> Any? {
    override fun invoke(): Any? {
        // MDC is read at invocation, on the invoking thread; an absent methodName prints as
        // "null".
        return "${MDC.get("methodName")}: Finished purging snapshot deltas for namespace: $namespace, viewId: $viewId, clientTimestamp: $clientTimestamp"
    }
}
