/*
 * Describes one schema column by its name, display name, aggregation type and time-zone offset.
 */
package com.vallalor.metrics.gateway.entity

import java.time.ZoneOffset

data class SchemaColumn(
    val name: String,
    val displayName: String,
    val aggregationType: AggregationType,
    val timeZone: ZoneOffset
)
