package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Logs the start here. The completion log comes from setExpirationTracedIOBlock, which is given
 * the raw name and this startTime.
 */
suspend fun <T> DynamoMetricsMetadataDal.setExpirationTracedIO(
    name: String?,
    block: suspend CoroutineScope.() -> T
): T {
    // Without an explicit name, the current method's name is taken from the stack
    val methodName = name
        ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")

    logger.debug("Starting $methodName")
    val startTime = Instant.now()
    return coroutineScope {
        setExpirationTracedIOBlock(name, startTime, block)
    }
}
