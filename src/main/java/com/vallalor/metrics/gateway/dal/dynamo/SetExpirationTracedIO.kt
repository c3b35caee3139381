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

internal class SetExpirationTracedIo(val name: String?, val block: suspend CoroutineScope.() -> Unit) {

    suspend operator fun invoke() {
        // Without an explicit name, fall back to the calling method's name
        val ioName = name ?: (Thread.currentThread().stackTrace.get(1).methodName.removeSuffix("\$suspendImpl"))
        logger.debug("Starting $ioName")
        val startTime = Instant.now()

        // coroutineScope returns only after block and every child it launches finish; if any
        // throws, the exception propagates and "Completed" is never logged.
        return coroutineScope {
            block()
            // MILLIS.between truncates, so 1.9 ms of work logs as 1.
            val time = ChronoUnit.MILLIS.between(startTime, Instant.now())
            val finalName = name ?: (Thread.currentThread().stackTrace.get(1).methodName.removeSuffix("\$suspendImpl"))
            logger.debug("Completed $finalName in $time")
        }
    }
}

/**
 * Logs the start here. The completion log comes from setExpirationTracedIOBlock, which is given
 * the raw name and this startTime.
 */
suspend fun <T> DynamoMetricsMetadataDal.setExpirationTracedIO(
    name: String?,
    block: suspend CoroutineScope.() -> T
): T {
    // Without an explicit name, the current method's name is taken from the stack
    val methodName = name
        ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")

    logger.debug("Starting $methodName")
    val startTime = Instant.now()
    return coroutineScope {
        setExpirationTracedIOBlock(name, startTime, block)
    }
}
