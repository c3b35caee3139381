/*
 * Builds the message that a metric is being deleted, prefixed by the current MDC methodName.
 */
package com.vallalor.metrics.gateway.grpc.p4

import java.util.UUID

import org.slf4j.MDC

internal class DeleteMetricLog(private val uuid: UUID) : () -> Any {
    override fun invoke(): Any = "${MDC.get("methodName")}: Deleting metric with luid $uuid"
}
