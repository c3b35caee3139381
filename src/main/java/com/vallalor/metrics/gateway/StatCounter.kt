/*
 * Records success and error counts on Micrometer counters in the global registry. The suspend
 * increment runs a block in its own coroutine scope and counts qty once: as success on return, or
 * as error if it throws, then rethrows. With trackErrors both counters share one name, split by
 * status tag.
 */
package com.vallalor.metrics.gateway

import io.micrometer.core.instrument.Counter
import io.micrometer.core.instrument.Metrics
import io.micrometer.core.instrument.Tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class StatCounter(
    val name: String,
    tags: Collection<Tag> = setOf(),
    trackErrors: Boolean = true,
    private val emitOnZero: Boolean = true
) {
    private val okCounter: Counter = Metrics.counter(name.capitalize(), tags + if (trackErrors) OK_TAGS else setOf())
    /**
     * Null without trackErrors, so errors go to the ok counter, which then has no status tag.
     */
    private val errCounter: Counter? = if (trackErrors) Metrics.counter(name.capitalize(), tags + ERR_TAGS) else null

    suspend inline fun <T: Any?> increment(qty: Number = 1, noinline block: suspend CoroutineScope.() -> T): T {
        try {
            val response =  coroutineScope(block)
            increment(qty)
            return response
        } catch (e: Exception) {
            incrementErr(qty)
            throw e
        }
    }

    // Without emitOnZero, a zero quantity records nothing.
    fun increment(qty: Number = 1) {
        if (emitOnZero || qty.toDouble() != 0.0) okCounter.increment(qty.toDouble())
    }

    // Falls back to the ok counter when errors are not tracked separately
    fun incrementErr(qty: Number = 1) {
        (errCounter ?: okCounter).increment(qty.toDouble())
    }

}
