/*
 * Builds the purge-finished message when invoked, prefixed by the methodName value in the MDC at
 * that moment.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

import org.slf4j.MDC

internal class PurgeFinishedLogMessage(private val namespace: String, private val metricLuid: UUID) : () -> Any? {
    override fun invoke(): Any {
        return "${MDC.get("methodName")}: Finished deleting data for namespace: $namespace metricLuId: $metricLuid"
    }
}
