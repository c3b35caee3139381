/*
 * On invoke, builds text rejecting an import whose DataExportHolder export case is unsupported,
 * naming the case, the metric and the target namespace.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.edge.DataExportHolder

import java.util.UUID

internal class UnknownExportFormatMessage(
  private val exportCase: DataExportHolder.ExportCase,
  private val metricLuid: UUID,
  private val namespace: String
) : () -> Any? {
  override fun invoke(): Any = "Unsupported Export Format: $exportCase" +
    "for metricId: $metricLuid" +
    "cannot import into $namespace"
}
