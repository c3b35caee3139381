package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Wrapper coroutineScope invoker for all the PostgresMetricsMetadataDal DB layer calls.
 * Calculates and logs at debug level the execution time of each call.
 *
 * @param name Name of the particular DAL call, the calling method's name when null
 * @param block The actual DAL code to execute
 */
private suspend fun <T> tracedIO(name: String? = null, block: suspend CoroutineScope.() -> T): T {
    // Without a name, uses a stack frame's method name, minus Kotlin's "$suspendImpl" suffix.
    logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
    val startTime = Instant.now()
    return coroutineScope {
        block().also {
            // Runs only when block returns normally, so failed calls log a start with no
            // completion.
            logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in ${ChronoUnit.MILLIS.between(startTime, Instant.now())}")
        }
    }
}
