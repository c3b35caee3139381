/*
 * Builds deletion text on invoke, reading the methodName MDC entry then; an absent entry prints as
 * null.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

import org.slf4j.MDC

internal class PurgeMetricDataMessage(private val namespace: String, private val metricLuid: UUID) : () -> Any? {
  override fun invoke(): Any = "${MDC.get("methodName")}: Deleting data for namespace: $namespace " +
    "metricLuId: $metricLuid"
}
