/*
 * Wraps a suspending block in a new coroutine scope, returning its result and logging debug lines
 * at its start and end, the end line including the milliseconds taken.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> tracedIO9(name: String? = null, block: suspend CoroutineScope.() -> T): T {
  // Without a name, fall back to the method that is currently running
  val fName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")

  logger.debug("Starting $fName")
  val startTime = Instant.now()

  return coroutineScope {
    // Logging happens only on a normal return; a thrown exception bypasses it.
    block().also {
      // Stops timing as block returns, so children it launched may still run; whole-millisecond
      // truncation turns 0.8 ms into 0.
      val elapsedTime = ChronoUnit.MILLIS.between(startTime, Instant.now())
      logger.debug("Completed ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")} in $elapsedTime")
    }
  }
}
