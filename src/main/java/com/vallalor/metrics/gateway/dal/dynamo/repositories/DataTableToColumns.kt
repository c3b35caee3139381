/*
 * Converts a data table between the data_table proto and the Dynamo proto, in both directions, one
 * column at a time. toSnapshotTable and toDataTable walk the columns, copy each name and pass the
 * values to an overload of toDynamoDataValues, which is picked by the receiver's type. Each values
 * converter first copies the null indexes and then copies the one populated typed list into the
 * matching field of the other proto. Neither direction reorders anything, so columns and values
 * keep their positions.
 */
package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.BooleanValues
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.DataColumn
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.DataValues
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.DateTimeValues
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.DoubleValues
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.DynamoSnapshotTable
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.LongValues
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.StringValues

/** Converters to translate data_table proto and Dynamo proto */
fun com.vallalor.metrics.datatable.v1.DataTable.toSnapshotTable(): DynamoSnapshotTable {
    return DynamoSnapshotTable.newBuilder()
        .addAllColumns(
            columnsList.map {
                // Column names are copied unchanged, and the values go through the overload that
                // takes the data_table values type.
                DataColumn.newBuilder()
                    .setName(it.name)
                    .setValues(it.values.toDynamoDataValues())
                    .build()
            }
        )
        .build()
}

fun com.vallalor.metrics.datatable.v1.DataValues.toDynamoDataValues(): DataValues {
    // Null indexes are copied before the case switch, so they are kept even when no typed list is
    // set. For example, a column with null indexes [1] and longs [5, 7] comes out with the same
    // [1] and [5, 7].
    val valuesBuilder = DataValues.newBuilder().addAllNullIndexes(nullIndexesList)

    // Only the case that is set gets copied. Any other case, including an unset one, falls to the
    // empty branch and leaves the result with no typed list.
    when (valuesCase) {
        com.vallalor.metrics.datatable.v1.DataValues.ValuesCase.STRINGS ->
            valuesBuilder.strings = StringValues.newBuilder().addAllValues(strings.valuesList).build()
        com.vallalor.metrics.datatable.v1.DataValues.ValuesCase.LONGS ->
            valuesBuilder.longs = LongValues.newBuilder().addAllValues(longs.valuesList).build()
        com.vallalor.metrics.datatable.v1.DataValues.ValuesCase.DOUBLES ->
            valuesBuilder.doubles = DoubleValues.newBuilder().addAllValues(doubles.valuesList).build()
        com.vallalor.metrics.datatable.v1.DataValues.ValuesCase.DATES ->
            valuesBuilder.dates = DateTimeValues.newBuilder().addAllValues(dates.valuesList).build()
        com.vallalor.metrics.datatable.v1.DataValues.ValuesCase.BOOLS ->
            valuesBuilder.bools = BooleanValues.newBuilder().addAllValues(bools.valuesList).build()
        else -> {}
    }

    return valuesBuilder.build()
}

fun DynamoSnapshotTable.toDataTable(): com.vallalor.metrics.datatable.v1.DataTable {
    return com.vallalor.metrics.datatable.v1.DataTable.newBuilder()
        .addAllColumns(
            columnsList.map {
                // Despite its name, this call resolves to the overload that takes the Dynamo
                // values type, so it returns data_table values.
                com.vallalor.metrics.datatable.v1.DataColumn.newBuilder()
                    .setName(it.name)
                    .setValues(it.values.toDynamoDataValues())
                    .build()
            }
        )
        .build()
}

/**
 * Works like the converter above in reverse, building data_table values from Dynamo values with
 * the same handling of null indexes and cases.
 */
fun DataValues.toDynamoDataValues(): com.vallalor.metrics.datatable.v1.DataValues {
    val valuesBuilder =
        com.vallalor.metrics.datatable.v1.DataValues.newBuilder().addAllNullIndexes(nullIndexesList)

    when (valuesCase) {
        DataValues.ValuesCase.STRINGS ->
            valuesBuilder.strings =
                com.vallalor.metrics.datatable.v1.StringValues.newBuilder()
                    .addAllValues(strings.valuesList)
                    .build()
        DataValues.ValuesCase.LONGS ->
            valuesBuilder.longs =
                com.vallalor.metrics.datatable.v1.LongValues.newBuilder().addAllValues(longs.valuesList).build()
        DataValues.ValuesCase.DOUBLES ->
            valuesBuilder.doubles =
                com.vallalor.metrics.datatable.v1.DoubleValues.newBuilder()
                    .addAllValues(doubles.valuesList)
                    .build()
        DataValues.ValuesCase.DATES ->
            valuesBuilder.dates =
                com.vallalor.metrics.datatable.v1.DateTimeValues.newBuilder().addAllValues(dates.valuesList).build()
        DataValues.ValuesCase.BOOLS ->
            valuesBuilder.bools =
                com.vallalor.metrics.datatable.v1.BooleanValues.newBuilder().addAllValues(bools.valuesList).build()
        else -> {}
    }

    return valuesBuilder.build()
}
