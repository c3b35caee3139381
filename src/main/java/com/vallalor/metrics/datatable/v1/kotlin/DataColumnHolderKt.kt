@file:JvmName("DataColumnHolderKt")

package com.vallalor.metrics.datatable.v1.kotlin

import com.vallalor.metrics.datatable.v1.DataColumn

/**
 * Convert `DataColumn` into its holder `DataColumnHolder`
 * @param customMapFunction Custom mapping function to convert value into a specified class.
 * It is recommended to implement object immutability.
 * @return `DataColumnHolder`
 */
fun <T> DataColumn.holder(customMapFunction : ((Any) -> T)? = null) : DataColumnHolder<T> {
  // T is not checked against the column's values. A mismatch shows only when a value is used.
  return DataColumnHolder(this, customMapFunction)
}
