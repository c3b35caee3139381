/*
 * Keeps a periodic blocklist refresh task scheduled only while this node holds leadership. When
 * leadership is won, afterLeaderWon reads the initial delay and the interval from the properties.
 * It then submits the runnable, wrapped in RunnableOnLeader, to the leader-aware executor with a
 * fixed delay. The returned future is the only state shared between the callbacks. onLeaderLost
 * cancels that future and clears it, so a later win can schedule a fresh task.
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
public class LaunchControlBlocklistEnabledMonitor implements ILeaderObserver {
    private LeaderAwareExecutor leaderAwareExecutor;
    private LaunchControlProperties properties;
    private LaunchControlBlocklistEnabledMonitorRunnable runnable;
    /**
     * Handle of the scheduled task, or null when none is scheduled; volatile so a write made in
     * one leader callback is visible to the next one, whichever thread runs it.
     */
    private volatile ScheduledFuture future;

    @Autowired
    public LaunchControlBlocklistEnabledMonitor(
            @Qualifier("launch-control-monitor-executor") LeaderAwareExecutor leaderAwareExecutor,
            LaunchControlProperties properties,
            LaunchControlBlocklistEnabledMonitorRunnable runnable) {
        this.leaderAwareExecutor = leaderAwareExecutor;
        this.properties = properties;
        this.runnable = runnable;
    }

    @Override
    public void afterLeaderWon() {
        // The interval is passed as the fixed delay between runs; the initial delay applies only
        // before the first run.
        Duration delay = properties.getBlockListEnabledMonitorInterval();
        Duration initialDelay = properties.getBlockListEnabledMonitorDelay();
        log.info(
                "Scheduling launch control blocklist enabled monitor runnable with {} initialDelay and {} delay ...",
                initialDelay,
                delay);

        // Keeps a live task instead of scheduling a second one if afterLeaderWon fires again
        // without an onLeaderLost in between; a cancelled future is simply replaced.
        if (future != null && !future.isCancelled()) {
            log.warn("There is an existing scheduled task for launch control blocklist enabled monitor!");
        } else {
            // Durations are converted with toMillis, which drops any sub-millisecond part, e.g. 90
            // seconds becomes 90000.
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
            log.info("There is no scheduled task for launch control blocklist enabled monitor");
            return;
        }

        // cancel(true) interrupts a run in progress; it returns false when the task has already
        // completed or been cancelled, and that case is only logged.
        if (!future.cancel(true)) {
            log.info("Failed to cancel scheduled task for launch control blocklist enabled monitor");
        }
        // Cleared even when cancel failed, so the next afterLeaderWon schedules anew instead of
        // finding a finished but uncancelled future and only warning.
        future = null;
    }
}
