/*
 * On invoke, builds text saying a metric import into a namespace is skipped without an export.
 */
package com.vallalor.metrics.gateway.service.datatable

import java.util.UUID

internal class NullImportMessage(private val metricLuid: UUID, private val namespace: String) : () -> Any? {
  override fun invoke(): Any = "Ignoring attempt to import metric '$metricLuid' into namespace '$namespace' " +
    "as no export was provided"
}
