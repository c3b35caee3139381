/*
 * Function value that returns a fixed data-table-not-found text.
 */
package com.vallalor.metrics.gateway.service.datatable

internal object DataTableNotFoundMessage : () -> Any? {
  override fun invoke(): Any = "DataTable Not Found"
}
