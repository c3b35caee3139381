/*
 * On invoke, builds text saying a metric cannot be imported into a namespace for lack of data.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class V1ImportNoDataMessage(
  private val metricLuid: UUID,
  private val namespace: String
) : () -> Any? {
  override fun invoke(): Any = "Cannot import data for metric '$metricLuid' into namespace '$namespace' " +
    "because there is no data."
}
