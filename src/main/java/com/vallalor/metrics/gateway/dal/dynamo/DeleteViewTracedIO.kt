/*
 * Logs a start line, records the start instant, then runs the block in a fresh coroutineScope
 * through DeleteViewTracedCompletion, which logs the elapsed time.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class DeleteViewTracedIO(
    private val name: String?,
    private val block: suspend CoroutineScope.() -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Without an explicit name, the calling method's name is logged
        logger.debug("Starting ${name ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")}")
        val startTime = Instant.now()
        // coroutineScope waits for any children the block launches, so the elapsed time covers
        // them too.
        return coroutineScope(
            DeleteViewTracedCompletion(
                block = block,
                startTime = startTime,
                name = name
            )
        )
    }
}
