package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities
import com.vallalor.metrics.gateway.entity.ValueType
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

/**
 * Exhaustive when-expression: a new FieldType constant fails compilation until mapped here. The
 * two placeholder types throw rather than default to a ValueType.
 */
internal fun DynamoEntities.Column.FieldType.toValueType(): ValueType {
    return when(this) {
        DynamoEntities.Column.FieldType.UNKNOWN_FIELD_TYPE -> throw RuntimeException("Unknown field type")
        DynamoEntities.Column.FieldType.LONG -> ValueType.LONG
        DynamoEntities.Column.FieldType.DOUBLE -> ValueType.DOUBLE
        DynamoEntities.Column.FieldType.STRING -> ValueType.STRING
        DynamoEntities.Column.FieldType.DATETIME -> ValueType.DATETIME
        DynamoEntities.Column.FieldType.BOOLEAN -> ValueType.BOOLEAN
        DynamoEntities.Column.FieldType.UNRECOGNIZED -> throw RuntimeException("Unrecognized field type: $this")
    }
}

/**
 * Inverse of toValueType that never yields UNKNOWN_FIELD_TYPE or UNRECOGNIZED, so any ValueType
 * survives a round trip through both functions.
 */
internal fun ValueType.toFieldType(): DynamoEntities.Column.FieldType {
    return when(this) {
        ValueType.LONG -> DynamoEntities.Column.FieldType.LONG
        ValueType.DOUBLE -> DynamoEntities.Column.FieldType.DOUBLE
        ValueType.STRING -> DynamoEntities.Column.FieldType.STRING
        ValueType.DATETIME -> DynamoEntities.Column.FieldType.DATETIME
        ValueType.BOOLEAN -> DynamoEntities.Column.FieldType.BOOLEAN
    }
}
