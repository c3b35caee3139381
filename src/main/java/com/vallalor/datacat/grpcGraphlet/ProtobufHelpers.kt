/*
 * Converts between Kotlin maps of plain values and the protobuf Properties, Value and ScalarValue
 * messages, in both directions. Encoding runs propertiesFrom, then valueFrom for each entry, then
 * scalarValueFrom for leaves; decoding runs toMap, then Value.toAny, then ScalarValue.toAny. Round
 * trips are lossy: Int comes back as Long, Date as Instant and enums as String.
 */
package com.vallalor.datacat.grpcGraphlet

import com.google.protobuf.Timestamp
import com.vallalor.datacat.graphletprovider.v2.MapValue
import com.vallalor.datacat.graphletprovider.v2.NullValue
import com.vallalor.datacat.graphletprovider.v2.Properties
import com.vallalor.datacat.graphletprovider.v2.ScalarValue
import com.vallalor.datacat.graphletprovider.v2.Value
import java.time.Instant
import java.util.Date

fun propertiesFrom(map: Map<String, Any?>): Properties {
    val builder = Properties.newBuilder()
    map.forEach { (k, v) ->
        builder.putFields(k, valueFrom(v))
    }
    return builder.build()
}

fun valueFrom(any: Any?): Value {
    val builder = Value.newBuilder()
    when {
        any == null -> builder.nullValue = NullValue.NULL_VALUE
        any is Map<*, *> -> {
            // Map entries are stored as scalar values keyed by string
            val mapBuilder = MapValue.newBuilder()
            try {
                // Null entries become the default ScalarValue, whose kind is unset, so they decode
                // back as null; a nested map or list as an entry value reaches scalarValueFrom and
                // throws, so only one level of map nesting is supported.
                any.forEach { (k, v) -> mapBuilder.putMap(k as String, v?.let { scalarValueFrom(it) } ?: ScalarValue.getDefaultInstance()) }
            } catch(e : ClassCastException) {
                throw Exception("Can't convert map with non-string key to value", e)
            }
            builder.mapValue = mapBuilder.build()
        }
        // Enums are stored by their string form
        any is Enum<*> -> builder.scalarValue = scalarValueFrom(any.toString())
        else -> builder.scalarValue = scalarValueFrom(any)

    }
    return builder.build()
}

fun scalarValueFrom(any: Any): ScalarValue {
    val builder = ScalarValue.newBuilder()
    when (any) {
        is Int -> builder.intValue = any.toLong()
        is Long -> builder.intValue = any
        is Double -> builder.doubleValue = any
        is Boolean -> builder.boolValue = any
        is String -> builder.stringValue = any
        is Date -> builder.timestampValue = any.toInstant().toTimestamp()
        is Instant -> builder.timestampValue = any.toTimestamp()
        else -> throw Exception("Can't convert value ${any} with type ${any.javaClass} to scalar value")
    }
    return builder.build()
}

private fun Instant.toTimestamp(): Timestamp {
    val builder = Timestamp.newBuilder()
    // Instant keeps nanos non-negative, so half a second before the epoch gives seconds -1 and
    // nanos 500000000.
    builder.seconds = epochSecond
    builder.nanos = nano
    return builder.build()
}

fun Properties.toMap(): Map<String, Any?> {
    return fieldsMap.mapValues {it.value.toAny()}
}

fun Value.toAny(): Any? {
    return when (kindCase) {
        Value.KindCase.SCALAR_VALUE -> scalarValue.toAny()
        Value.KindCase.MAP_VALUE -> mapValue.mapMap.mapValues {it.value.toAny()}
        Value.KindCase.NULL_VALUE -> null
        // An explicit null and an unset kind both decode to null, so they cannot be told apart.
        Value.KindCase.KIND_NOT_SET -> null
    }
}

fun ScalarValue.toAny() : Any? {
    return when(kindCase) {
        ScalarValue.KindCase.INT_VALUE -> intValue
        ScalarValue.KindCase.DOUBLE_VALUE -> doubleValue
        ScalarValue.KindCase.BOOL_VALUE -> boolValue
        ScalarValue.KindCase.STRING_VALUE -> stringValue
        ScalarValue.KindCase.TIMESTAMP_VALUE ->
            Instant.ofEpochSecond(timestampValue.seconds, timestampValue.nanos.toLong())
        ScalarValue.KindCase.KIND_NOT_SET -> null
    }
}
