/*
 * Throws EmptyAttributeException for empty strings; the KProperty overload reads the value through
 * its getter and reports the property's name.
 */
package com.vallalor.metrics.dynamoutils

import kotlin.reflect.KProperty

fun assertNotEmpty(property: String, name: String) {
    if (property.isEmpty()) {
        throw EmptyAttributeException(name)
    }
}

fun assertNotEmpty(property: KProperty<String>) {
    assertNotEmpty(property.getter.call(), property.name)
}
