/*
 * Periodically refreshes a SrvRecordNameResolver: runTimer schedules a ResolutionTimerTask on a
 * java.util.Timer, and cancel stops them both.
 */
package com.vallalor.metrics.grpc

import java.util.Timer

/**
 * Simple timer that schedules a timertask.
 */
class ResolutionTimer(
    private val srvRecordNameResolver: SrvRecordNameResolver,
    private val refreshSeconds: Long
) {
    private var timerTask: ResolutionTimerTask = ResolutionTimerTask(srvRecordNameResolver)
    private val timer: Timer = Timer()

    fun runTimer() {
        // Delay and period are refreshSeconds in milliseconds, so 5 seconds means a first run at
        // 5000 ms, then every 5000 ms.
        timer.scheduleAtFixedRate(timerTask, refreshSeconds * 1000, refreshSeconds * 1000)
    }

    fun cancel() {
        timerTask.cancel()
        timer.cancel()
    }
}
