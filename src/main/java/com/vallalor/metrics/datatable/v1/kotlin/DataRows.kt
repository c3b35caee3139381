/*
 * Lets a DataTable be walked row by row and rebuilt from a chosen set of rows. A row is only an
 * index. Rebuilding collects each holder's cell for every row, then remakes each column with its
 * original type and the new values.
 */
package com.vallalor.metrics.datatable.v1.kotlin

import com.vallalor.metrics.datatable.v1.DataColumn
import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.datatable.v1.DataValues
import java.time.Instant

fun DataTable.rows(): Sequence<DataRowItem> =
  (0 until this.rowCount()).asSequence().map { DataRowItem(it) }

// The row count is taken from the first column.
fun DataTable.rowCount(): Int =
  if (columnsCount == 0) 0 else this.get<Any>(0).toList().size

fun Iterable<DataRowItem>.toDataTable(vararg columns: DataColumn): DataTable =
  toDataTable(*columns.map { DataColumnHolder<Any>(it) }.toTypedArray())

fun Iterable<DataRowItem>.toDataTable(vararg columns: DataColumnHolder<*>): DataTable {
  // There is one list per column, kept in the same order as columns.
  val data = columns.map { mutableListOf<Any?>() }
  for (row in this) {
    columns.forEachIndexed { index, column -> data[index].add(row[column]) }
  }
  val newColumns = columns.mapIndexed { index, column ->
    val newValues = when (column.dataColumn.values.valuesCase) {
      DataValues.ValuesCase.STRINGS -> (data[index] as Iterable<String?>).toDataValues()
      DataValues.ValuesCase.LONGS -> (data[index] as Iterable<Long?>).toDataValues()
      DataValues.ValuesCase.DOUBLES -> (data[index] as Iterable<Double?>).toDataValues()
      DataValues.ValuesCase.DATES -> (data[index] as Iterable<Instant?>).toDataValues()
      DataValues.ValuesCase.BOOLS -> (data[index] as Iterable<Boolean?>).toDataValues()
      // An unset column gets empty default values and discards its collected cells.
      DataValues.ValuesCase.VALUES_NOT_SET -> DataValues.getDefaultInstance()
    }
    // Only the values are replaced; every other field comes from the source column.
    return@mapIndexed column.dataColumn.toBuilder().setValues(newValues).build()
  }
  return newColumns.toDataTable()
}
