/*
 * Row handle that holds only an index; cells are read through column holders.
 */
package com.vallalor.metrics.datatable.v1.kotlin

class DataRowItem internal constructor(private val rowIndex: Int) {
  operator fun <T> get(column: DataColumnHolder<T>): T? = column[rowIndex]
}
