/*
 * Schedules a caller-supplied task on a cron expression through an ITaskScheduler and counts how
 * often it has fired. start wraps the task so each firing increments m_runCount before running it,
 * and stop shuts the whole underlying task scheduler down rather than cancelling just this task.
 */
package com.vallalor.crashreporting.scheduler;

import com.vallalor.crashreporting.interfaces.ITaskScheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.support.CronTrigger;

public class CrashReporterHeartbeatScheduler {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(CrashReporterHeartbeatScheduler.class);

    private Integer m_runCount = 0;

    private ITaskScheduler m_taskScheduler;

    public CrashReporterHeartbeatScheduler(ITaskScheduler taskScheduler) {
        m_taskScheduler = taskScheduler;
    }

    public void start(Runnable runnable, String cron) {
        LOGGER.info("Starting heartbeat scheduler.");
        m_taskScheduler.schedule(
                () -> {
                    // The count rises before the task runs, so a firing whose task throws is still
                    // counted.
                    m_runCount++;
                    runnable.run();
                },
                new CronTrigger(cron));
    }

    public void stop() {
        LOGGER.info("Shutting down heartbeat scheduler.");
        m_taskScheduler.shutdown();
    }

    public Integer getRunCount() {
        return m_runCount;
    }
}
