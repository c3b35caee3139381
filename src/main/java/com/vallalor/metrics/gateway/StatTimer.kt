/*
 * Times work on Micrometer timers in the global registry, split by status tag when trackErrors is
 * set. The suspend record measures from startTime to when the block returns or throws, records on
 * the ok or error timer, and rethrows any exception.
 */
package com.vallalor.metrics.gateway

import io.micrometer.core.instrument.Metrics
import io.micrometer.core.instrument.Tag
import io.micrometer.core.instrument.Timer
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class StatTimer(
    val name: String,
    tags: Collection<Tag> = setOf(),
    trackErrors: Boolean = true
) {
    private val okTimer: Timer = Metrics.timer(name.capitalize(), tags + if (trackErrors) OK_TAGS else setOf())
    private val errTimer: Timer? = if (trackErrors) Metrics.timer(name.capitalize(), tags + ERR_TAGS) else null

    /**
     * startTime defaults to the moment of the call, so passing an earlier Instant also counts time
     * spent before the call.
     */
    suspend inline fun <T: Any?> record(startTime: Instant = Instant.now(), noinline block: suspend CoroutineScope.() -> T): T {
        try {
            val response = coroutineScope(block)
            record(startTime)
            return response
        } catch (e: Exception) {
            recordErr(startTime)
            throw e
        }
    }

    fun record(startTime: Instant, stopTime: Instant = Instant.now()) {
        okTimer.record(Duration.between(startTime, stopTime))
    }

    // Falls back to the ok timer when errors are not tracked separately
    fun recordErr(startTime: Instant, stopTime: Instant = Instant.now()) {
        (errTimer ?: okTimer).record(Duration.between(startTime, stopTime))
    }

}
