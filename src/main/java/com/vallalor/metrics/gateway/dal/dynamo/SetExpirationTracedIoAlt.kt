/*
 * Runs a suspend block inside a coroutineScope and logs its start and completion at debug level,
 * with the elapsed milliseconds. Without a name, stack frame 1's method name, minus the
 * "$suspendImpl" suffix, is used.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class SetExpirationTracedIoAlt(val name: String?, val block: suspend CoroutineScope.() -> Unit) {

    suspend operator fun invoke() {
        // Without an explicit name, fall back to the calling method's name
        val ioName = name ?: (Thread.currentThread().stackTrace.get(1).methodName.removeSuffix("\$suspendImpl"))
        logger.debug("Starting $ioName")
        val startTime = Instant.now()

        return coroutineScope {
            block()
            // This is measured in the scope body, so coroutines the block launched and left
            // running are not counted, though invoke still waits for them.
            val time = ChronoUnit.MILLIS.between(startTime, Instant.now())
            val finalName = name ?: (Thread.currentThread().stackTrace.get(1).methodName.removeSuffix("\$suspendImpl"))
            logger.debug("Completed $finalName in $time")
        }
    }
}
