/*
 * Holds a single top-level Jackson ObjectMapper, compiled into the ServerConfigurationKt class and
 * shared by the bean and by direct callers.
 */
@file:JvmName("ServerConfigurationKt")

package com.vallalor.metrics.gateway.configuration

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule

/**
 * The modules add support for java.time types, Optional, constructor parameter names and Kotlin
 * classes. With timestamps turned off, dates are written as ISO-8601 strings rather than as
 * numbers.
 */
val defaultMapper: ObjectMapper = ObjectMapper()
    .registerModule(JavaTimeModule())
    .registerModule(Jdk8Module())
    .registerModule(ParameterNamesModule())
    .registerKotlinModule()
    .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
