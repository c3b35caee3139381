/*
 * Logs a warning naming the namespace and every luid in the keep list that has no matching metric
 * metadata, then adds the number of those luids to a MissingMetrics counter under the
 * garbage-collection tags.
 */
package com.vallalor.metrics.gateway.garbagecollection.commands

import com.vallalor.metrics.gateway.StatCounter
import com.vallalor.metrics.gateway.command.AbstractCommand
import com.vallalor.metrics.gateway.garbagecollection.GC_TAGS
import mu.KLogger
import java.util.UUID

class LogMissingMetricsCommand(
    val logger: KLogger,
    val namespace: String,
    val missingLuids: Collection<UUID>
) : AbstractCommand() {

    private val missingMetrics = StatCounter("MissingMetrics", GC_TAGS, false)

    override suspend fun performExecute() {
        if (missingLuids.isNotEmpty()) {
            val luidList = "[ ${missingLuids.joinToString(separator = ", ")} ]"

            logger.warn {
                "Keep list contained luid(s) that have no corresponding metric metadata: " +
                        "namespace '${namespace}', luids '${luidList}'"
            }
        }
        // This line is reached even for an empty collection, which passes a size of zero.
        missingMetrics.increment(missingLuids.size)
    }
}
