package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> tracedBlock10(name: String? = null, block: suspend CoroutineScope.() -> T): T{
    // Without an explicit name, the calling method's name is logged; frame 2 is the $default
    // bridge the compiler adds when the name is left out, so the caller is frame 3
    val initName = name ?:  Thread.currentThread().stackTrace[3].methodName.removeSuffix("\$suspendImpl")
    logger.debug("Starting $initName")
    // Taken after the Starting log, so logging cost stays out of the duration.
    val startTime = Instant.now()
    return coroutineScope {
        // Timing ends before coroutineScope waits for children the block launched.
        tracedBlock10Body(startTime, initName, block)
    }
}
