/*
 * Schedules a caller-supplied task on a cron expression through an ITaskScheduler and counts its
 * firings. Each firing increments m_runCount and then runs the task, and stop shuts down the
 * underlying task scheduler as a whole.
 */
package com.vallalor.crashreporting.scheduler;

import com.vallalor.crashreporting.interfaces.ITaskScheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.support.CronTrigger;

public class CrashReporterScheduler {

  private static final Logger LOGGER = LoggerFactory.getLogger(CrashReporterScheduler.class);

  private Integer m_runCount = 0;

  private ITaskScheduler m_taskScheduler;

  public CrashReporterScheduler(ITaskScheduler taskScheduler) {
    m_taskScheduler = taskScheduler;
  }

  public void start(Runnable runnable, String cron) {
    LOGGER.info("Starting crash reporter scheduler.");
    // new CronTrigger parses the expression as an argument, so an invalid cron string fails start
    // before anything is scheduled.
    m_taskScheduler.schedule(
        () -> {
          m_runCount++;
          runnable.run();
        },
        new CronTrigger(cron));
  }

  public void stop() {
    LOGGER.info("Shutting down crash reporter scheduler.");
    m_taskScheduler.shutdown();
  }

  public Integer getRunCount() {
    return m_runCount;
  }
}
