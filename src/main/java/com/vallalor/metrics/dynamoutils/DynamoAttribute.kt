/*
 * Binds one attribute name so callers can build typed AttributeValues, name-to-value pairs and
 * KeyAttributes under that name; pair checks the runtime type and passes the value to the matching
 * invoke overload.
 */
package com.vallalor.metrics.dynamoutils

import com.amazonaws.services.dynamodbv2.document.KeyAttribute
import com.amazonaws.services.dynamodbv2.model.AttributeValue
import java.util.UUID
import kotlin.Pair
import kotlin.to

/**
 * Named DynamoDB attribute that builds AttributeValues and key attributes under its name
 */
class DynamoAttribute(val name: String) {
    operator fun invoke(item: String) = AttributeValue(item)
    operator fun invoke(item: Number) = AttributeValue().withN(item.toString())
    operator fun invoke(item: Boolean) = AttributeValue().withBOOL(item)
    // Strings, numbers and booleans become S, N and BOOL values (e.g. 3.5 becomes N "3.5");
    // anything else, including a UUID or null, is stored as its toString() text.
    inline fun <T> pair(value: T): Pair<String, AttributeValue> {
        return when (value) {
            is String -> name to this.invoke(value)
            is Number -> name to this.invoke(value)
            is Boolean -> name to this.invoke(value)
            else -> name to this.invoke(value.toString())
        }
    }

    fun keyTo(value: String) = KeyAttribute(name, value)
    fun keyTo(value: UUID) = KeyAttribute(name, value.toString())
}
