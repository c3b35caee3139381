/*
 * Keeps the catalog-enabled check scheduled only while this node is leader, using the same
 * lifecycle as the blocklist monitor but with its own delay and interval properties.
 * afterLeaderWon schedules the runnable, wrapped in RunnableOnLeader, with a fixed delay.
 * onLeaderLost cancels the task and forgets it, and onLeaderWon does nothing.
 */
package com.vallalor.datacat.eventing.launchcontrol;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.RunnableOnLeader;
import com.vallalor.cms.leader.ILeaderObserver;
import com.vallalor.datacat.commons.launchcontrol.LaunchControlProperties;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;

import java.time.Duration;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@Conditional(OnlineEnvironmentCondition.class)
@Slf4j
public class LaunchControlCatalogEnabledMonitor implements ILeaderObserver {
  private LeaderAwareExecutor leaderAwareExecutor;
  private LaunchControlProperties properties;
  private LaunchControlCatalogEnabledMonitorRunnable runnable;
  /**
   * Null when nothing is scheduled; volatile so each leader callback sees the value last written
   * by the other.
   */
  private volatile ScheduledFuture future;

  @Autowired
  public LaunchControlCatalogEnabledMonitor(
      @Qualifier("launch-control-monitor-executor") LeaderAwareExecutor leaderAwareExecutor,
      LaunchControlProperties properties,
      LaunchControlCatalogEnabledMonitorRunnable runnable) {
    this.leaderAwareExecutor = leaderAwareExecutor;
    this.properties = properties;
    this.runnable = runnable;
  }

  @Override
  public void afterLeaderWon() {
    // The interval is the fixed delay between runs, and the initial delay precedes only the first
    // run; both are truncated to whole milliseconds when scheduled.
    Duration delay = properties.getCatalogEnabledMonitorInterval();
    Duration initialDelay = properties.getCatalogEnabledMonitorDelay();
    log.info(
        "Scheduling launch control catalog enabled monitor runnable with {} initialDelay and {} delay ...",
        initialDelay,
        delay);

    // A repeated win while a live task exists only logs a warning, which prevents two concurrent
    // schedules of the same runnable.
    if (future != null && !future.isCancelled()) {
      log.warn("There is an existing scheduled task for launch control catalog enabled monitor!");
    } else {
      future =
          leaderAwareExecutor.scheduleWithFixedDelay(
              new RunnableOnLeader(runnable),
              initialDelay.toMillis(),
              delay.toMillis(),
              TimeUnit.MILLISECONDS);
    }
  }

  @Override
  public void onLeaderWon() {}

  @Override
  public void onLeaderLost() {
    if (future == null) {
      log.info("There is no scheduled task for launch control catalog enabled monitor");
      return;
    }

    // With true, a run in progress is interrupted; false means the task had already completed or
    // been cancelled.
    if (!future.cancel(true)) {
      log.info("Failed to cancel scheduled task for launch catalog enabled catalog monitor");
    }
    // Reset unconditionally so the next afterLeaderWon does not mistake a finished, uncancelled
    // future for a live one.
    future = null;
  }
}
