package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@Suppress("MagicNumber")
internal suspend fun <T> tracedIOCreateSnapshotDelta(name: String? = null, block: suspend CoroutineScope.() -> T): T {
    // Without an explicit name, the current method name from the stack trace is used
    val blockName = name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
    logger.debug("Starting $blockName")
    val startTime = Instant.now()
    // Returns only after all children launched in block complete; a failing child cancels its
    // siblings and rethrows here.
    return coroutineScope {
        // The original name, possibly null, is forwarded rather than blockName.
        tracedIOCreateSnapshotDeltaBlock(block, startTime, name)
    }
}
