/*
 * Wraps suspend blocks with debug logs of their start and elapsed milliseconds, falling back to a
 * stack-derived method name when none is given.
 */
package com.vallalor.metrics.tracing

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import mu.KotlinLogging

val logger = KotlinLogging.logger {}

suspend inline fun <T> traced(name: String? = null, noinline block: suspend CoroutineScope.() -> T) = coroutineScope {
  logger.debug("Starting ${name ?: getCurrentMethodName()}")
  val startTime = Instant.now()
  // The completion line is logged only when block returns normally; an exception skips it and
  // propagates.
  block().also {
    val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
    logger.debug("Completed ${name ?: getCurrentMethodName()} in $elapsedTime")
  }
}

/**
 * Switches to Dispatchers.IO before timing starts, so logging and block both run there.
 */
suspend inline fun <T> tracedIO(name: String? = null, noinline block: suspend CoroutineScope.() -> T): T =
  withContext(Dispatchers.IO) {
    traced(name, block)
  }

// Inlined so that stack frame 1 is the calling method.
inline fun getCurrentMethodName() =
  Thread
    .currentThread()
    .stackTrace[1]
    .methodName
    .removeSuffix("\$suspendImpl")
