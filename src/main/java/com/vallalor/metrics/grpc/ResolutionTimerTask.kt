package com.vallalor.metrics.grpc

import java.util.TimerTask

/**
 * TimerTask that will load updated servers into the given [srvRecordNameResolver] when [run] is called.
 */
class ResolutionTimerTask(private val srvRecordNameResolver: SrvRecordNameResolver) : TimerTask() {
    override fun run() {
        // Runs on the Timer's background thread once per period.
        srvRecordNameResolver.loadAddressGroups()
    }
}
