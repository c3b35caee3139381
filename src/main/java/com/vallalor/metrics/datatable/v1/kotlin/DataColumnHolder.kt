package com.vallalor.metrics.datatable.v1.kotlin

import com.vallalor.metrics.datatable.v1.DataColumn
import com.vallalor.metrics.datatable.v1.DataValues
import com.vallalor.metrics.datatable.v1.DataValues.ValuesCase
import java.time.Instant

/**
 * This class is a wrapper for `DataColumn` that exposes its values for data manipulation in Kotlin.
 */
class DataColumnHolder<T>(
  val dataColumn: DataColumn,
  customMapFunction: ((Any) -> T)? = null
) {
  /**
   * The value of `mapFunction` is determined by `DataColumn` only once at instantiation.
   * Therefore, we recommended implementations of `DataColumnHolder`
   * to be immutable.
   */
  private val mapFunction: (Any) -> T? = customMapFunction ?: when (dataColumn.values.valuesCase) {
    // Blank or non-string values become null, so a date column can hold nulls beyond its null
    // indexes.
    ValuesCase.DATES -> {
      { it ->
        (if (it is String && it.isNotBlank()) {
          it.toGrpcDate()
        } else {
          null
        }) as T?
      }
    }
    // These casts are unchecked because of type erasure, so a wrong T only fails where the value
    // is later used.
    ValuesCase.DOUBLES -> { { a -> a as T? } }
    ValuesCase.STRINGS -> { { a -> a as T? } }
    ValuesCase.BOOLS -> { { a -> a as T? } }
    ValuesCase.LONGS -> { { a -> a as T? } }
    ValuesCase.VALUES_NOT_SET -> { { a -> a as T? } }
  }

  /**
   * A set of null index.
   */
  private val nulls by lazy {
    // Built once on first access. Each get and toList does a hash lookup per index against it.
    dataColumn.values.nullIndexesList.toHashSet()
  }

  /**
   * A list of value, it also includes null
   */
  private val values: List<T?> by lazy {
    when (dataColumn.values.valuesCase) {
      ValuesCase.STRINGS -> dataColumn.values.strings.valuesList.map(mapFunction)
      ValuesCase.DOUBLES -> dataColumn.values.doubles.valuesList.map(mapFunction)
      ValuesCase.BOOLS -> dataColumn.values.bools.valuesList.map(mapFunction)
      ValuesCase.DATES -> dataColumn.values.dates.valuesList.map(mapFunction)
      ValuesCase.LONGS -> dataColumn.values.longs.valuesList.map(mapFunction)
      // no actual data values
      ValuesCase.VALUES_NOT_SET -> emptyList()
      // Covers a missing value case, giving an empty column.
      null -> emptyList()
    }
  }

  /**
   * The number of value.
   * It is also includes null.
   */
  val size
    get() = values.size

  /**
   * Get the value by index
   * @return value of given index, it might be null.
   */
  operator fun get(index: Int): T? {
    // A listed null index wins over the stored value, and returns null even past size.
    return if (index in nulls) null else values[index]
  }

  /**
   * Convert value to a Kotlin list.
   * It will insert a null value to list if value is null.
   * @return list of value
   */
  fun toList(): List<T?> {
    return values.mapIndexed { index, value ->
      if (index in nulls) null else value
    }
  }

  /**
   * Select values at the given `indices` range.
   * @return a new `DataColumnHolder` from selected value.
   */
  fun slice(indices: IntRange): DataColumnHolder<T> {
    // Going through toList keeps null positions as nulls. Indices outside 0 until size throw.
    val newData = this.toList().slice(indices)

    val dataValues = when(this.dataColumn.values.valuesCase) {
      ValuesCase.STRINGS -> (newData as Iterable<String?>).toDataValues()
      ValuesCase.DOUBLES -> (newData as Iterable<Double?>).toDataValues()
      ValuesCase.BOOLS -> (newData as Iterable<Boolean?>).toDataValues()
      ValuesCase.DATES -> (newData as Iterable<Instant?>).toDataValues()
      ValuesCase.LONGS -> (newData as Iterable<Long?>).toDataValues()
      ValuesCase.VALUES_NOT_SET -> DataValues.getDefaultInstance()
    }
    val newColumn = this.dataColumn.toBuilder().setValues(dataValues).build()

    // The custom map function is not passed on. The new holder maps with the default for its value
    // case.
    return DataColumnHolder(newColumn)
  }

  /**
   * Select latest values up to size of `n`
   */
  fun takeLast(n: Int): DataColumnHolder<T> {
    // With size 5 and n = 2 this keeps 3..4. With n <= 0 the range is empty. With n >= size, the
    // same instance is returned.
    return if (n >= this.size) this else this.slice((this.size - n)..(this.size - 1))
  }
}
