/*
 * Runs a suspending block, then logs at debug level the milliseconds elapsed since a
 * caller-supplied start time.
 */
package com.vallalor.metrics.gateway.service.summary

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Executes [block] and logs its running time once it completes.
 */
internal suspend fun <T> CoroutineScope.tracedBlock(name: String? = null, startTime: Ref.ObjectRef<Instant>, block: suspend CoroutineScope.() -> T): T {
    // Logging happens only if block returns normally, and its result passes through unchanged.
    return block().also {
        // startTime.element must be set beforehand or !! throws, and the span counts from that
        // instant, not from when block began.
        val elapsedTime = ChronoUnit.MILLIS.between(startTime.element!!, Instant.now())

        // Without a name, stack frame 1 supplies the method name, minus any suspendImpl suffix.
        logger.debug("Completed ${ name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl") } in $elapsedTime")
    }
}
