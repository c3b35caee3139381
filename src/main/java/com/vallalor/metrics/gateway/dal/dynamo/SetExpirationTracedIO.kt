package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Runs block in a coroutine scope, logging when it starts and how long it took.
private suspend fun setExpirationTracedIO(name: String? = null, block: suspend CoroutineScope.() -> Unit) {
    val log = logger

    // With no name, frame 1 of the stack trace gives the running method's name, stripped of
    // "$suspendImpl".
    val methodName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
    log.debug("Starting $methodName")
    val startInstant = Instant.now()
    coroutineScope {
        block()
        // Reached only if block completes without throwing.
        val elapsedMs = ChronoUnit.MILLIS.between(startInstant, Instant.now())
        log.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix(
                "\$suspendImpl")} in $elapsedMs")
    }
}
