/*
 * Sets a new expiration on one view through the data service, with retries and timing.
 * shouldExecute says whether any update is needed, performExecute does the write and records
 * success or error timing, and errorMessage builds text from the view and executionException.
 */
package com.vallalor.metrics.gateway.garbagecollection.commands

import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.command.AbstractCommand
import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.entity.View
import com.vallalor.metrics.gateway.garbagecollection.GC_TAGS
import com.vallalor.metrics.gateway.utils.withRetriesIO
import java.time.Instant
import kotlinx.coroutines.coroutineScope
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

class UpdateViewTtlCommand(
        val metricsDataServiceDal: MetricsDataServiceDal,
        val view: View,
        private val newExpiration: Instant,
) : AbstractCommand(){

    private val updateStats = StatTimer("UpdateViewTtl", GC_TAGS)

    /**
     * Example: a stored 10:00:00.400 and a new 10:00:00.900 share an epoch second, so this returns
     * false.
     */
    override fun shouldExecute(): Boolean {
        // Only update when the view has no expiration yet or it differs at second precision
        return view.expiresAt == null || view.expiresAt!!.epochSecond != newExpiration.epochSecond
    }

    override suspend fun performExecute() {
        // Taken once before the retries, so the recorded time covers every retry attempt on both
        // success and error.
        val updateTtlStart = Instant.now()
        try {
            coroutineScope {
                withRetriesIO {
                    metricsDataServiceDal.setExpiration(view, newExpiration)
                }
            }
            updateStats.record(updateTtlStart)
        } catch (e: Exception) {
            updateStats.recordErr(updateTtlStart)
            logger.error(e){"Error setting TTL on view ${getLogInfo(view)}"}
            // Rethrown after timing and logging, so the caller still sees the failure.
            throw e
        }
    }

    override fun errorMessage(): String {
        // If executionException is null, the message ends in "null".
        return "UpdateViewTtlCommand error viewId='${view.id}' namespace='${view.namespace}': ${executionException?.message}"
    }

    private fun getLogInfo(view: View) = "namespace='${view.namespace}' id='${view.id}', metricLuid='${view.metricLuid}'"

}
