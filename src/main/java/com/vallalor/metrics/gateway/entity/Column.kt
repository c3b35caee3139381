/*
 * Pairs a column name with its ValueType as an immutable value.
 */
package com.vallalor.metrics.gateway.entity

data class Column(val name: String, val type: ValueType)
