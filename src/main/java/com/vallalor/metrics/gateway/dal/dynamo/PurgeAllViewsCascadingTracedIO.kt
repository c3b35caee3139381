/*
 * Wraps a suspending block with debug logs at its start and end; without a given name, the label
 * comes from stack index 1, the frame that asks for the trace.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Runs block in a coroutine scope, logging when it starts and how long it took.
private suspend fun purgeAllViewsCascadingTracedIO(name: String? = null, block: suspend CoroutineScope.() -> Unit) {
    val log = logger

    val methodName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
    log.debug("Starting $methodName")
    val startInstant = Instant.now()
    coroutineScope {
        block()
        // Measured only after block returns, so a block that throws gets no completion log.
        val elapsedMs = ChronoUnit.MILLIS.between(startInstant, Instant.now())
        // Read inside the scope's lambda, this stack frame can differ from the earlier one.
        log.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix(
                "\$suspendImpl")} in $elapsedMs")
    }
}
