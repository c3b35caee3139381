/*
 * Builds the message that a metric's deletion finished, with the MDC methodName read when invoked.
 */
package com.vallalor.metrics.gateway.grpc.p4

import java.util.UUID

import org.slf4j.MDC

internal class DeleteMetricFinishedLog(private val uuid: UUID) : () -> Any {
    override fun invoke(): Any = "${MDC.get("methodName")}: Finished deleting metric with luid $uuid"
}
