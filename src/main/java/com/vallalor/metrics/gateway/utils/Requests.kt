package com.vallalor.metrics.gateway.utils

import com.vallalor.metrics.tracing.tracedIO
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import org.apache.http.HttpResponse

/**
 * Functionality to handle operations involving request retries
 */

/**
 * Calls [block] up to [attempts] times (at least once) while it throws. An exception matching one of
 * [haltRetriesFor] is rethrown at once. After the n-th failed call (counting from 0) the wait is:
 *
 * [initialDelayMillis] * 2^n
 */
suspend fun <T> withRetries(haltRetriesFor: Collection<Class<out Exception>> = emptyList(),
                            attempts: Int = 3,
                            initialDelayMillis: Long = 250L,
                            block: suspend () -> T): T = coroutineScope {
    lateinit var retryException: Exception
    val delay = initialDelayMillis
    // Clamped to at least one run, so retryException is always set before the final throw.
    repeat(max(attempts, 1)) {
        try {
            return@coroutineScope block()
        } catch (e : Exception) {
            // Subclasses of a listed class also halt retries.
            if (haltRetriesFor.matches(e)) {
                throw e
            }
            retryException = e
        }
        // Runs after every failure, including the last: the defaults wait 250, 500, then 1000 ms
        // before rethrowing.
        val waitTime = 2.0.pow(it) * delay
        delay(waitTime.toLong())
    }
    // Reached only when every attempt failed; rethrows the last exception.
    throw retryException
}

/**
 * Runs [withRetries] traced on the IO dispatcher.
 */
suspend fun <T> withRetriesIO(haltRetriesFor: Collection<Class<out Exception>> = emptyList(),
                            attempts: Int = 3,
                            initialDelayMillis: Long = 250L,
                            block: suspend () -> T): T = tracedIO {
    withRetries(haltRetriesFor, attempts, initialDelayMillis, block)
}

/**
 * A null or empty collection matches nothing, so every exception is retried.
 */
private fun Collection<Class<out Exception>>?.matches(e: Exception?) =
    this != null && this.isNotEmpty() && e?.let { exception ->
        val maybeRetryException = exception::class.java
        this.any { it.isAssignableFrom(maybeRetryException) }
    } ?: false

val HttpResponse.code: Int
    get() = statusLine.statusCode

val HttpResponse.is2XX: Boolean
    get() = code in 200..299
