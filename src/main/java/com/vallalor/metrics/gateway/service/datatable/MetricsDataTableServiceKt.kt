/*
 * Maps a column's set values case to a ValueType so a DataColumn can become a gateway Column, and
 * holds the view names, snapshot constants and logger that the datatable service code uses.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.vallalor.metrics.datatable.v1.DataColumn
import com.vallalor.metrics.datatable.v1.DataValues
import com.vallalor.metrics.gateway.entity.Column
import com.vallalor.metrics.gateway.entity.ValueType

import mu.KotlinLogging

internal fun DataColumn.toColumn(): Column {
    val valueType: ValueType =
        when (this.values.valuesCase) {
            DataValues.ValuesCase.STRINGS -> ValueType.STRING
            DataValues.ValuesCase.LONGS -> ValueType.LONG
            DataValues.ValuesCase.DOUBLES -> ValueType.DOUBLE
            DataValues.ValuesCase.DATES -> ValueType.DATETIME
            DataValues.ValuesCase.BOOLS -> ValueType.BOOLEAN
            // A column with no values case has no type to map to, so conversion fails with a plain
            // Exception.
            DataValues.ValuesCase.VALUES_NOT_SET ->
                throw Exception("DataColumn value type must be set.")
        }
    return Column(this.name, valueType)
}

/**
 * Logger used by saveDataTable.
 */
internal val logger = KotlinLogging.logger {}

const val DEFAULT_VIEW_NAME = "default"

const val SNAPSHOTTED_VIEW_NAME = "daily"

const val SNAPSHOT_TIMESTAMP = "SnapshotTimestamp"

// Upper bound on the number of snapshots looked back at.
const val SNAPSHOT_LOOK_BACK_COUNT = 3000
