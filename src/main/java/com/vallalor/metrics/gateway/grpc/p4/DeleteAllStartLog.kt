/*
 * Builds the start message for deleting all metrics in a namespace, counting the luids given as a
 * set.
 */
package com.vallalor.metrics.gateway.grpc.p4

import java.util.UUID

import org.slf4j.MDC

internal class DeleteAllStartLog(private val luids: Set<UUID>, private val namespace: String) : () -> Any {
    override fun invoke(): Any = "${MDC.get("methodName")}: Deleting all ${luids.size} metrics for namespace $namespace"
}
