/*
 * Writes a ColumnRefOrValue as the bare JSON of what it wraps, so a reference appears as its
 * ColumnReference object and a value as the value itself, with no type tag.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

import kotlin.jvm.JvmOverloads

/**
 * Serialize [ColumnRefOrValue] objects as either the referenced column or the plain value.
 */
class ColumnRefOrValueSerializer @JvmOverloads constructor(
    t: Class<ColumnRefOrValue>? = null,
) : StdSerializer<ColumnRefOrValue>(t) {
    override fun serialize(value: ColumnRefOrValue, gen: JsonGenerator?, provider: SerializerProvider?) {
        // If gen is null, nothing is written.
        when (value) {
            is ColumnRefOrValue.ColumnRef -> gen?.writeObject(value.ref)
            is ColumnRefOrValue.Value<*> -> gen?.writeObject(value.value)
        }
    }
}
