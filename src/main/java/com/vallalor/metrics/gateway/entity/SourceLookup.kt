/*
 * Holds namespace, sourceId and metricLuid; data class equality compares all three.
 */
package com.vallalor.metrics.gateway.entity

data class SourceLookup (
    val namespace: String,
    val sourceId: String,
    val metricLuid: String
)
