/*
 * Builds the message logged before a metric's data is deleted, prefixed by the MDC methodName read
 * when invoked.
 */
package com.vallalor.metrics.gateway.grpc.p4

import java.util.UUID

import org.slf4j.MDC

internal class DeleteMetricDataLog(private val uuid: UUID) : () -> Any {
    override fun invoke(): Any = "${MDC.get("methodName")}: " +
            "Deleting metric data for luid $uuid"
}
