/*
 * Converts Kotlin iterables of nullable strings, longs, doubles, instants and booleans into
 * DataValues messages, and reads them back as lists with nulls restored. Each toDataValues writes
 * a placeholder into the typed value list for every null and records that position in nullIndexes,
 * so value positions always match input positions. The *WithNulls readers undo this by replacing
 * the values at those indices with null. Instants are stored as nanosecond UTC strings from
 * toGrpcString and parsed back with toGrpcDate.
 */
package com.vallalor.metrics.datatable.v1.kotlin

import com.vallalor.metrics.datatable.v1.BooleanValues
import com.vallalor.metrics.datatable.v1.DataColumn
import com.vallalor.metrics.datatable.v1.DataValues
import com.vallalor.metrics.datatable.v1.DateTimeValues
import com.vallalor.metrics.datatable.v1.DoubleValues
import com.vallalor.metrics.datatable.v1.LongValues
import com.vallalor.metrics.datatable.v1.StringValues
import java.time.Instant

@Deprecated("StringValues does not support null. Use 'toDataValues()' instead.", ReplaceWith("toDataValues()"))
fun Iterable<String>.toStringValues(): StringValues =
    StringValues.newBuilder().addAllValues(this).build()

/**
 * The JvmName is needed because every toDataValues overload erases to the same JVM signature on
 * Iterable, and the declarations would otherwise clash.
 */
@JvmName("toDataValuesString")
fun Iterable<String?>.toDataValues(): DataValues {
    val stringValues = StringValues.newBuilder()
    val dataValues = DataValues.newBuilder()
    this.forEachIndexed { index, str ->
        if (str != null) {
            stringValues.addValues(str)
        } else {
            // The placeholder keeps positions aligned: ["a", null, "b"] gives values ["a", "",
            // "b"] and nullIndexes [1]. Without it, "b" would move to index 1.
            stringValues.addValues("")
            dataValues.addNullIndexes(index)
        }
    }
    dataValues.setStrings(stringValues)
    return dataValues.build()
}

@Deprecated("LongValues does not support null. Use 'toDataValues()' instead.", ReplaceWith("toDataValues()"))
fun Iterable<Long>.toLongValues(): LongValues =
    LongValues.newBuilder().addAllValues(this).build()

@JvmName("toDataValuesLong")
fun Iterable<Long?>.toDataValues(): DataValues {
    val longValues = LongValues.newBuilder()
    val dataValues = DataValues.newBuilder()
    this.forEachIndexed { index, l ->
        if (l != null) {
            longValues.addValues(l)
        } else {
            // A placeholder 0L cannot be told apart from a real zero, so readers must check
            // nullIndexes to find the nulls.
            longValues.addValues(0L)
            dataValues.addNullIndexes(index)
        }
    }
    dataValues.setLongs(longValues)
    return dataValues.build()
}

@Deprecated("DoubleValues does not support null. Use 'toDataValues()' instead.", ReplaceWith("toDataValues()"))
fun Iterable<Double>.toDoubleValues(): DoubleValues =
    DoubleValues.newBuilder().addAllValues(this).build()

@JvmName("toDataValuesDouble")
fun Iterable<Double?>.toDataValues(): DataValues {
    val doubleValues = DoubleValues.newBuilder()
    val dataValues = DataValues.newBuilder()
    this.forEachIndexed { index, d ->
        if (d != null) {
            doubleValues.addValues(d)
        } else {
            // As with longs, 0.0 here is only meaningful together with the recorded null index.
            doubleValues.addValues(0.0)
            dataValues.addNullIndexes(index)
        }
    }
    dataValues.setDoubles(doubleValues)
    return dataValues.build()
}

@Deprecated("DateTimeValues does not support null. Use 'toDataValues()' instead.", ReplaceWith("toDataValues()"))
fun Iterable<Instant>.toDateTimeValues(): DateTimeValues =
    DateTimeValues.newBuilder().addAllValues(this.map { it.toGrpcString() }).build()

@JvmName("toDataValuesDateTime")
fun Iterable<Instant?>.toDataValues(): DataValues {
    val dateTimeValues = DateTimeValues.newBuilder()
    val dataValues = DataValues.newBuilder()
    this.forEachIndexed { index, dateTime ->
        if (dateTime != null) {
            dateTimeValues.addValues(dateTime.toGrpcString())
        } else {
            // instantsWithNulls ignores nullIndexes, so this blank placeholder is what lets it
            // read this entry back as null.
            dateTimeValues.addValues("")
            dataValues.addNullIndexes(index)
        }
    }
    dataValues.setDates(dateTimeValues)
    return dataValues.build()
}

@Deprecated("BooleanValues does not support null. Use 'toDataValues()' instead.", ReplaceWith("toDataValues()"))
fun Iterable<Boolean>.toBooleanValues(): BooleanValues =
    BooleanValues.newBuilder().addAllValues(this).build()

@JvmName("toDataValuesBoolean")
fun Iterable<Boolean?>.toDataValues(): DataValues {
    val booleanValues = BooleanValues.newBuilder()
    val dataValues = DataValues.newBuilder()
    this.forEachIndexed { index, b ->
        if (b != null) {
            booleanValues.addValues(b)
        } else {
            // false is only a placeholder, so boolsWithNulls needs the null index to tell it apart
            // from a real false.
            booleanValues.addValues(false)
            dataValues.addNullIndexes(index)
        }
    }
    dataValues.setBools(booleanValues)
    return dataValues.build()
}

/**
 * The name and these values are combined into one DataColumn.
 */
fun DataValues.toDataColumn(name: String): DataColumn =
    DataColumn.newBuilder().setName(name).setValues(this).build()

/**
 * The APIs below convert DataValues into a Kotlin List, substituting null for any values
 * that are present in [DataValues.getNullIndexesList].
 */
val DataValues.stringsWithNulls get() = toValueOrNulls(nullIndices, strings.valuesList)
/**
 * For values [5, 0, 7] with nullIndexes [1], this returns [5, null, 7].
 */
val DataValues.longsWithNulls get() = toValueOrNulls(nullIndices, longs.valuesList)
val DataValues.doublesWithNulls get() = toValueOrNulls(nullIndices, doubles.valuesList)
val DataValues.dateStringsWithNulls get() = toValueOrNulls(nullIndices, dates.valuesList)

// Blank date strings are mapped to null; the null indices are not consulted here.
val DataValues.instantsWithNulls get() = dates.valuesList.map { if (it.isBlank()) null else it.toGrpcDate() }

/**
 * The null set is built once, before the mapping, so each element costs one set lookup. A date
 * such as "2022-01-01T12:01:01.500000000Z" is trimmed to "2022-01-01T12:01:01.5".
 */
fun DataValues.getTrimmedDateStrings(): List<String?> {
    val nulls = nullIndices
    return dates.valuesList.mapIndexed { i, date ->
        if (nulls.contains(i)) null else date.trimZuluAndZeros()
    }
}

val DataValues.boolsWithNulls get() = toValueOrNulls(nullIndices, bools.valuesList)

/**
 * Converting to a Set collapses duplicate indices.
 */
val DataValues.nullIndices: Set<Int> get() = nullIndexesList.toSet()

/**
 * The result always has as many entries as values, and null indices at or beyond that length have
 * no effect.
 */
private fun <T> toValueOrNulls(nullIndices: Set<Int>, values: List<T>): List<T?> =
    values.mapIndexed { i, v -> if (nullIndices.contains(i)) null else v }
