/*
 * Builds Micrometer tags; OK_TAGS and ERR_TAGS split counter and timer meters by outcome.
 */
package com.vallalor.metrics.gateway

import io.micrometer.core.instrument.Tag

val OK_TAGS = setOf("Ok".asStatusTag())
val ERR_TAGS = setOf("Error".asStatusTag())

fun String.asStatusTag(): Tag = Tag.of("status", this)

fun String.asCategoryTag(): Tag = Tag.of("category", this)
