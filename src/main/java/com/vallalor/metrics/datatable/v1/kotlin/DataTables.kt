/*
 * Extension functions over DataTable messages build a table from columns or column holders, look
 * up a column by index or name, and trim every column to its last n values. Trimming goes from the
 * table to each column, then to its DataValues, which picks a per-type helper by value case and
 * shifts null indexes to match the kept tail. Each level returns its receiver unchanged when it
 * already holds n or fewer values.
 */
package com.vallalor.metrics.datatable.v1.kotlin

import com.vallalor.metrics.datatable.v1.BooleanValues
import com.vallalor.metrics.datatable.v1.DataColumn
import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.datatable.v1.DataValues
import com.vallalor.metrics.datatable.v1.DateTimeValues
import com.vallalor.metrics.datatable.v1.DoubleValues
import com.vallalor.metrics.datatable.v1.LongValues
import com.vallalor.metrics.datatable.v1.StringValues

/**
 * Columns are added in iteration order, so their positions match the ones the index getter uses.
 */
fun Iterable<DataColumn>.toDataTable(): DataTable {
  return DataTable.newBuilder().addAllColumns(this).build()
}

/**
 * Both toDataTable overloads erase to the same Iterable signature on the JVM, so this one needs a
 * distinct JVM name.
 */
@JvmName("toDataTableFromHolder")
fun Iterable<DataColumnHolder<*>>.toDataTable(): DataTable {
  return this.map { it.dataColumn }.toDataTable()
}

/**
 * Returns a [DataColumnHolder] for the column at the given [index], typed as [T].
 *
 * This operation assumes that the column at the given index has a type that matches [T];
 * no additional checks are performed.
 *
 * @param index the zero-based index of the column to retrieve.
 * @throws IndexOutOfBoundsException if the index is out of range.
 */
operator fun <T> DataTable.get(index: Int): DataColumnHolder<T> {
  return DataColumnHolder(getColumns(index))
}

/**
 * The first column with a matching name wins, and null means no match; as with the index getter, T
 * is not checked against the column's values.
 */
operator fun <T> DataTable.get(columnName: String): DataColumnHolder<T>? {
  return this.columnsList.firstOrNull { it.name == columnName }?.let { DataColumnHolder<T>(it) }
}

@JvmName("getColumnByName")
fun DataTable?.getColumn(name: String): DataColumn? {
  // A null table or an absent name both yield null.
  return this?.columnsList?.firstOrNull { it.name == name }
}

fun DataTable.takeLast(n: Int): DataTable {
  return this.columnsList.map { it.takeLast(n) }.toDataTable()
}

/**
 * The size check uses the private size property below, so a column whose values are unset is
 * returned as is.
 */
private fun DataColumn.takeLast(n: Int): DataColumn {
  return if (this.values.size <= n) {
    this
  } else {
    toBuilder().setValues(this.values.takeLast(n)).build()
  }
}

private fun DataValues.takeLast(n: Int): DataValues {
  // For example, with five values and n = 3, offset is 2: null index 4 becomes 2, and null index 1
  // becomes -1 and is dropped.
  val offset = size - n
  if (offset <= 0) {
    return this
  }

  val newValues = DataValues.newBuilder()
  when (this.valuesCase) {
    DataValues.ValuesCase.STRINGS -> newValues.strings = this.strings.takeLast(n)
    DataValues.ValuesCase.LONGS -> newValues.longs = this.longs.takeLast(n)
    DataValues.ValuesCase.DOUBLES -> newValues.doubles = this.doubles.takeLast(n)
    DataValues.ValuesCase.DATES -> newValues.dates = this.dates.takeLast(n)
    DataValues.ValuesCase.BOOLS -> newValues.bools = this.bools.takeLast(n)
    DataValues.ValuesCase.VALUES_NOT_SET -> return this
    else -> {}
  }

  // Null indexes are shifted by offset so that they point into the kept tail, and indexes that
  // fall before it are removed.
  newValues.addAllNullIndexes(this.nullIndexesList.map { it - offset }.filter { it >= 0 })
  return newValues.build()
}

/**
 * Counts the entries of whichever value list is set, or 0 when none is set.
 */
private val DataValues.size: Int
  get() =
      when (this.valuesCase) {
        DataValues.ValuesCase.STRINGS -> this.strings.valuesCount
        DataValues.ValuesCase.LONGS -> this.longs.valuesCount
        DataValues.ValuesCase.DOUBLES -> this.doubles.valuesCount
        DataValues.ValuesCase.DATES -> this.dates.valuesCount
        DataValues.ValuesCase.BOOLS -> this.bools.valuesCount
        DataValues.ValuesCase.VALUES_NOT_SET -> 0
      }

/**
 * Copies the final n entries into a new message, from index valuesCount - n up to valuesCount; the
 * other typed helpers below work the same way.
 */
private fun StringValues.takeLast(n: Int): StringValues {
  return if (this.valuesCount <= n) {
    this
  } else {
    StringValues.newBuilder()
        .addAllValues(this.valuesList.subList(this.valuesCount - n, this.valuesCount))
        .build()
  }
}

private fun LongValues.takeLast(n: Int): LongValues {
  return if (this.valuesCount <= n) {
    this
  } else {
    LongValues.newBuilder()
        .addAllValues(this.valuesList.subList(this.valuesCount - n, this.valuesCount))
        .build()
  }
}

private fun DoubleValues.takeLast(n: Int): DoubleValues {
  return if (this.valuesCount <= n) {
    this
  } else {
    DoubleValues.newBuilder()
        .addAllValues(this.valuesList.subList(this.valuesCount - n, this.valuesCount))
        .build()
  }
}

private fun DateTimeValues.takeLast(n: Int): DateTimeValues {
  return if (this.valuesCount <= n) {
    this
  } else {
    DateTimeValues.newBuilder()
        .addAllValues(this.valuesList.subList(this.valuesCount - n, this.valuesCount))
        .build()
  }
}

private fun BooleanValues.takeLast(n: Int): BooleanValues {
  return if (this.valuesCount <= n) {
    this
  } else {
    BooleanValues.newBuilder()
        .addAllValues(this.valuesList.subList(this.valuesCount - n, this.valuesCount))
        .build()
  }
}
