/*
 * Starts the Spring application, logs and rethrows any startup exception other than an
 * interruption, and then suspends forever. It also writes each configuration property to the log
 * on its own line, escaped, sorted by key and optionally masked.
 */
package com.vallalor.metrics.gateway

import kotlinx.coroutines.delay
import mu.KotlinLogging
import org.springframework.boot.SpringApplication

private val logger = KotlinLogging.logger {}

suspend fun main(args: Array<String>) {
    try {
        SpringApplication.run(MetricsEdgeServerApplication::class.java, *args)
    } catch (ex: InterruptedException) {
        // Interruptions are rethrown without being reported as startup errors
        throw ex
    } catch (ex: Exception) {
        logger.error("Error during spring application startup", ex)
        throw ex
    }

    // Keep the main coroutine suspended after startup so the process stays alive.
    delay(Long.MAX_VALUE)
}

/**
 * Sorting by key makes the log order independent of property-source order. Escaping first keeps
 * every value on one line.
 */
fun logProperties(properties: Map<String, String>, sensitiveProperties: Set<String>?) {
    properties
        .map { it.toPair().first to escape(it.toPair().second) }
        .sortedBy { it.first }
        .forEach { logProperty(it, sensitiveProperties) }
}

private fun logProperty(pair: Pair<String, String>, sensitiveProperties: Set<String>?) {
    logger.info {
        val (propertyKey, propertyValue) = pair

        // The key must match exactly. A null set masks nothing.
        if (sensitiveProperties?.contains(propertyKey) == true) {
            "$propertyKey = **** Masked Value ****"
        } else {
            "$propertyKey=$propertyValue"
        }
    }
}

/**
 * Backslashes are doubled first, so a literal backslash followed by n logs as \\n, while a real
 * newline logs as \n.
 */
private fun escape(value: String) = value.replace("\\", "\\\\")
    .replace("\r", "\\r")
    .replace("\n", "\\n")
    .replace("\t", "\\t")
