/*
 * Builds the finish message for deleting all of a namespace's metrics, reporting the set's size
 * and prefixed by the current MDC methodName.
 */
package com.vallalor.metrics.gateway.grpc.p4

import java.util.UUID

import org.slf4j.MDC

internal class DeleteAllFinishedLog(private val luids: Set<UUID>, private val namespace: String) : () -> Any {
    override fun invoke(): Any = "${MDC.get("methodName")}: " +
            "Finished deleting all ${luids.size} metrics for namespace $namespace"
}
