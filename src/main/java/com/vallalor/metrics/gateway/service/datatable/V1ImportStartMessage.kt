/*
 * On invoke, builds text announcing that data import for a metric and namespace begins.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class V1ImportStartMessage(
  private val metricLuid: UUID,
  private val namespace: String
) : () -> Any? {
  override fun invoke(): Any = "Importing data for metric '$metricLuid' in namespace '$namespace'"
}
