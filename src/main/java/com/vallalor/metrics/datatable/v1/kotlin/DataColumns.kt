/*
 * Converts nullable lists of strings, longs, doubles, instants and booleans into named DataColumn
 * values, and reads a column's values back as nullable lists. Each conversion first turns the
 * iterable into DataValues and then names it. Each holder variant builds the same column and then
 * wraps it with holder(). The read-back properties pass straight through to the same-named
 * properties on the column's values.
 */
package com.vallalor.metrics.datatable.v1.kotlin

import com.vallalor.metrics.datatable.v1.DataColumn
import java.time.Instant

/**
 * The JvmName is needed because every Iterable overload here erases to the same JVM signature, so
 * without distinct names these functions would clash when compiled.
 */
@JvmName("toDataColumnString")
fun Iterable<String?>.toDataColumn(name: String): DataColumn =
  this.toDataValues().toDataColumn(name)

@JvmName("toDataColumnHolderString")
fun Iterable<String?>.toDataColumnHolder(name: String): DataColumnHolder<String> =
  toDataColumn(name).holder()

@JvmName("toDataColumnLong")
fun Iterable<Long?>.toDataColumn(name: String): DataColumn =
  this.toDataValues().toDataColumn(name)

@JvmName("toDataColumnHolderLong")
fun Iterable<Long?>.toDataColumnHolder(name: String): DataColumnHolder<Long> =
  toDataColumn(name).holder()

@JvmName("toDataColumnDouble")
fun Iterable<Double?>.toDataColumn(name: String): DataColumn =
  this.toDataValues().toDataColumn(name)

@JvmName("toDataColumnHolderDouble")
fun Iterable<Double?>.toDataColumnHolder(name: String): DataColumnHolder<Double> =
  toDataColumn(name).holder()

@JvmName("toDataColumnDateTime")
fun Iterable<Instant?>.toDataColumn(name: String): DataColumn =
  this.toDataValues().toDataColumn(name)

@JvmName("toDataColumnHolderDateTime")
fun Iterable<Instant?>.toDataColumnHolder(name: String): DataColumnHolder<Instant> =
  toDataColumn(name).holder()

@JvmName("toDataColumnBoolean")
fun Iterable<Boolean?>.toDataColumn(name: String): DataColumn =
  this.toDataValues().toDataColumn(name)

@JvmName("toDataColumnHolderBoolean")
fun Iterable<Boolean?>.toDataColumnHolder(name: String): DataColumnHolder<Boolean> =
  toDataColumn(name).holder()

/**
 * Each accessor reads from values, so whichever list is populated there decides what comes back.
 */
val DataColumn.stringsWithNulls: List<String?>
  get() = this.values.stringsWithNulls

val DataColumn.longsWithNulls: List<Long?>
  get() = this.values.longsWithNulls

val DataColumn.doublesWithNulls: List<Double?>
  get() = this.values.doublesWithNulls

val DataColumn.dateStringsWithNulls: List<String?>
  get() = this.values.dateStringsWithNulls

val DataColumn.instantsWithNulls: List<Instant?>
  get() = this.values.instantsWithNulls

val DataColumn.boolsWithNulls: List<Boolean?>
  get() = this.values.boolsWithNulls

val DataColumn.nullIndices: Set<Int>
  get() = this.values.nullIndices
