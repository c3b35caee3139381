package com.vallalor.datacat.eventing.telemetry;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.RunnableOnLeader;
import com.vallalor.cms.leader.ILeaderObserver;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * This class schedules a job which aggregates and sends telemetry about eventing performance
 * to offboard once this node becomes leader, and stops the job when leadership is lost.
 */
@Component
@Slf4j
public class EventingTelemetryManager implements ILeaderObserver {

    /**
     * An executor which only runs functions submitted to it when it is the ingestor leader.
     */
    private LeaderAwareExecutor leaderAwareExecutor;
    /**
     * The properties of the eventing pipeline.
     */
    private EventingPipelineProperties properties;
    /**
     * The runnable that will be scheduled when leader is elected.
     */
    private EventingTelemetryManagerRunnable runnable;
    /**
     * Future for eventing telemetry manager job.
     */
    private volatile ScheduledFuture future;

    @Autowired
    public EventingTelemetryManager(@Qualifier("ingestor-shared-leader-executor") final LeaderAwareExecutor leaderAwareExecutor,
                                    final EventingPipelineProperties properties,
                                    final EventingTelemetryManagerRunnable runnable) {
        this.leaderAwareExecutor = leaderAwareExecutor;
        this.properties = properties;
        this.runnable = runnable;
    }

    /**
     * Spawns eventing telemetry manager job.
     */
    public void afterLeaderWon() {
        if (!runnable.isEventingTelemetryEnabled()) {
            return;
        }
        final Duration delay = properties.getEventingTelemetryManagerInterval();
        LOGGER.info("Scheduling eventing Telemetry runnable with {} delay ...", delay);
        if (future != null && !future.isCancelled()) {
            LOGGER.warn("There is an existing scheduled task for eventing Telemetry manager!");
            return;
        } else if (!properties.getEventingTelemetryManagerInterval().equals(Duration.ofHours(1)) && !properties.getEventingTelemetryManagerInterval().equals(Duration.ofMinutes(1))) {
            LOGGER.warn(
                "EventingTelemetryManager only supports intervals of PT1M or PT1H. Eventing Telemetry will not be enabled");
            return;
        }
        // The job runs with a fixed delay in milliseconds. The first run is aligned to a clock
        // boundary by getInitialDelay.
        this.future = leaderAwareExecutor.scheduleWithFixedDelay(
            new RunnableOnLeader(runnable), getInitialDelay(), delay.toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Scheduling is done in afterLeaderWon, so nothing happens here.
     */
    public void onLeaderWon() {


    }

    /**
     * Stops eventing telemetry manager job.
     */
    public void onLeaderLost() {
        if(!runnable.isEventingTelemetryEnabled()) {
            return;
        }
        if (future == null) {
            LOGGER.info("There is no scheduled task for eventing Telemetry manager");
            return;
        }
        // cancel(true) may interrupt a report in progress.
        if (!future.cancel(true)) {
            LOGGER.info("Failed to cancel scheduled task for eventing Telemetry manager");
        }
        // The future is cleared even if cancel failed, so a later leadership win can schedule
        // again.
        future = null;
    }

    /**
     * Delay to a boundary two units ahead. Hourly at 10:17:42.500 gives 12:00:00.000, about
     * 1h42m17.5s away. Minutely at 10:17:42.500 gives 10:19:00.000, which is 77.5s away.
     */
    private long getInitialDelay() {
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(System.currentTimeMillis());
        Calendar calendarLater = Calendar.getInstance();

        calendarLater.setTime(calendarNow.getTime());
        if (properties.getEventingTelemetryManagerInterval().equals(Duration.ofHours(1))) {
            calendarLater.add(Calendar.HOUR, 2);
            calendarLater.set(Calendar.MINUTE, 0);
        } else { //should be minute if not an hour
            calendarLater.add(Calendar.MINUTE, 2);
        }
        calendarLater.set(Calendar.SECOND, 0);
        calendarLater.set(Calendar.MILLISECOND, 0);
        return calendarLater.getTimeInMillis() - calendarNow.getTimeInMillis();
    }


}
