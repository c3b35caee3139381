/*
 * Lists five value kinds; ordinals follow declared order, LONG is 0.
 */
package com.vallalor.metrics.gateway.entity

enum class ValueType {
    LONG, DOUBLE, STRING, DATETIME, BOOLEAN
}
