package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> tracedBlock1(name: String? = null, block: suspend CoroutineScope.() -> T): T{
    val log = logger
    // Without an explicit name, the calling method's name is logged; frame 2 is the $default
    // bridge the compiler adds when the name is left out, so the caller is frame 3
    val initName = name ?:  Thread.currentThread().stackTrace[3].methodName.removeSuffix("\$suspendImpl")
    log.debug("Starting $initName")
    val startTime = Instant.now()
    return coroutineScope {
        // If block throws, the Completed line is skipped and the exception propagates.
        val result = block()
        // Truncated to whole milliseconds, e.g. 2.9 ms logs 2; children still running from block
        // aren't counted.
        val duration = ChronoUnit.MILLIS.between(startTime, Instant.now())
        logger.debug("Completed $initName in $duration")
        result
    }
}
