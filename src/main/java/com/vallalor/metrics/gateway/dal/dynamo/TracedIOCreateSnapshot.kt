package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@Suppress("MagicNumber")
internal suspend fun <T> tracedIOCreateSnapshot(name: String? = null, block: suspend CoroutineScope.() -> T): T {
    // Without an explicit name, the current method name from the stack trace is used
    val blockName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
    logger.debug("Starting $blockName")
    val startTime = Instant.now()
    // Waits for every child coroutine started in block; one failure cancels the rest and
    // propagates, so timing covers all of that work.
    return coroutineScope {
        // Passes name, not blockName, so a null name is resolved again inside the block function.
        tracedIOCreateSnapshotBlock(block, startTime, name)
    }
}
