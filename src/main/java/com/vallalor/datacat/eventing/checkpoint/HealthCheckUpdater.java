/*
 * Publishes health-check checkpoints for this node to HealthCheckStorage on its own single-thread
 * schedule. init schedules run() only when the custom status query health check is enabled and
 * both node_id and service.instance_id resolve. The first run is aligned to the top of the hour
 * two hours ahead, and later runs follow the configured interval. Each run writes one worker
 * checkpoint per worker handler under a per-instance key. While this node is leader, it also sums
 * leader-handler throughput per health-check id and writes those sums. Winning leadership restarts
 * the schedule after clearing all stored values, and losing leadership stops it.
 */
package com.vallalor.datacat.eventing.checkpoint;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.cms.leader.ILeaderElector;
import com.vallalor.cms.leader.ILeaderObserver;
import com.vallalor.datacat.commons.DynamicConfiguration;
import com.vallalor.datacat.commons.healthcheck.HealthCheckCheckpoint;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObserverType;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObservers;
import com.vallalor.datacat.commons.healthcheck.HealthCheckStorage;
import com.vallalor.datacat.commons.healthcheck.IHealthCheckHandler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@SuppressWarnings("checkstyle:DesignForExtension")
public class HealthCheckUpdater implements ILeaderObserver {
    private final HealthCheckObservers healthCheckObservers;

    private final HealthCheckStorage healthCheckStorage;

    private final DynamicConfiguration config;

    private ILeaderElector leaderElector;

    private final String nodeId;

    private final Integer instanceId;

    private ScheduledFuture<?> scheduledFuture;

    private ScheduledThreadPoolExecutor executor;

    @Autowired
    public HealthCheckUpdater(HealthCheckObservers healthCheckObservers,
                              HealthCheckStorage healthCheckStorage,
                              PropertyResolver propertyResolver,
                              DynamicConfiguration config, ILeaderElector leaderElector) {
        this.healthCheckObservers = healthCheckObservers;
        this.healthCheckStorage = healthCheckStorage;
        this.config = config;
        this.leaderElector = leaderElector;
        // Either property may resolve to null, and init then schedules nothing.
        this.nodeId = propertyResolver.getProperty("node_id", String.class);
        this.instanceId = propertyResolver.getProperty("service.instance_id", Integer.class);
    }

    @PostConstruct
    public void init() {
        if (config.isCustomStatusQueryHealthCheckEnabled() && instanceId != null && nodeId != null) {
            long initialDelay = getInitialDelay();
            // A new executor is created on every init because destroy shuts down the previous one,
            // and a shut-down executor rejects new tasks.
            executor = new ScheduledThreadPoolExecutor(1);
            scheduledFuture = executor.scheduleWithFixedDelay(
                this::run,
                initialDelay,
                config.getCommonConfiguration().getHealthCheckUpdateInterval().toMillis(),
                TimeUnit.MILLISECONDS);
            LOGGER.info("Scheduled the Health Check task to run with an initial delay of "
                            + "{} ms and then every {} ms thereafter.", initialDelay,
                    config.getCommonConfiguration().getHealthCheckUpdateInterval().toMillis());
        }
    }

    @PreDestroy
    public void destroy() {
        if (scheduledFuture != null) {
            // Passing true interrupts a run that is in progress.
            scheduledFuture.cancel(true);
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public void onLeaderWon() {
        try {
            LOGGER.info("New leader has been elected.");
            // destroy must come before init. init overwrites the executor and future fields, so
            // the old executor would otherwise keep running unreferenced. Clearing storage in
            // between drops stale entries before the new schedule writes fresh ones.
            this.destroy();
            this.healthCheckStorage.removeAllMetadataValues();
            this.init();
        } catch (Exception e) {
            LOGGER.error("Encountered exception Health Check Updater's onLeaderWon", e);
        }
    }

    @Override
    public void afterLeaderWon() {

    }

    @Override
    public void onLeaderLost() {
        LOGGER.info("Leader lost.");
        // This stops every update from this node, including worker checkpoints, until init runs
        // again.
        this.destroy();
    }

    @VisibleForTesting
    public void run() {
        try {
            // The flag is checked again on each run because the configuration is dynamic. If the
            // flag is turned off after scheduling, the task stays scheduled but returns at once.
            if (!config.isCustomStatusQueryHealthCheckEnabled()) {
                return;
            }
            Set<IHealthCheckHandler> markForDeletion = new HashSet<>();
            // The map is local to each run, so sums never carry over between runs.
            Map<String, Integer> leaderThroughputCache = new HashMap<>();
            for (Map.Entry<IHealthCheckHandler, HealthCheckObserverType> entry
                    : healthCheckObservers.getObservers().entrySet()) {
                IHealthCheckHandler handler = entry.getKey();
                if (entry.getValue() == HealthCheckObserverType.LEADER) {
                    // The continue also skips the opt-out check below, so leader handlers are only
                    // removed while this node is leader.
                    if (!leaderElector.isLeader()) {
                        continue;
                    }
                    int throughput = handler.getHealthCheckThroughput();
                    // Several leader handlers may share a checkpoint key,
                    // so the throughput is summed per key.
                    String tableEntryKey = getLeaderEntryKey(handler);
                    if (leaderThroughputCache.containsKey(tableEntryKey)) {
                        Integer oldThroughput = leaderThroughputCache.get(tableEntryKey);
                        // Only a positive earlier total is added. For example, throughputs 5 then
                        // 3 for one id give 8, -1 then 4 give 4, and 4 then -1 give 3.
                        if (oldThroughput > 0) {
                            throughput += oldThroughput;
                        }
                    }
                    leaderThroughputCache.put(tableEntryKey, throughput);
                } else {
                    // Every worker handler on this instance writes to the same key, so with
                    // several worker handlers the value written last in the loop is what remains.
                    String tableEntryKey = getWorkerEntryKey();
                    HealthCheckCheckpoint checkpoint = new HealthCheckCheckpoint(
                            nodeId,
                            instanceId,
                            handler.getHealthCheckThroughput(),
                            false);
                    LOGGER.info("Updating Health Check for {} to {}", tableEntryKey, checkpoint);
                    healthCheckStorage.updateMetadataValue(tableEntryKey, checkpoint);
                }
                if (handler.healthCheckOptOut()) {
                    markForDeletion.add(handler);
                }
            }
            // Leader checkpoints are written only after the loop, so each one carries the complete
            // sum for its id.
            for (var entry : leaderThroughputCache.entrySet()) {
                HealthCheckCheckpoint checkpoint = new HealthCheckCheckpoint(
                        nodeId,
                        instanceId,
                        entry.getValue(),
                        true);
                LOGGER.info("Updating Health Check for {} to {}", entry.getKey(), checkpoint);
                healthCheckStorage.updateMetadataValue(entry.getKey(), checkpoint);
            }
            // Removal happens after the loop so the observer map is not changed while its entries
            // are being iterated.
            for (IHealthCheckHandler handler : markForDeletion) {
                healthCheckObservers.removeObserver(handler);
            }
        } catch (Exception e) {
            // Catching everything keeps run() from throwing. With scheduleWithFixedDelay, a thrown
            // exception would suppress every later execution.
            LOGGER.error("Exception occurred in Health Check Updater.", e);
        }
    }

    private String getLeaderEntryKey(IHealthCheckHandler handler) {
        // The key prefixes the observer type to the handler's health-check id, so handlers with
        // the same id share one entry.
        return HealthCheckObserverType.LEADER + "_" + handler.getHealthCheckId();
    }

    private String getWorkerEntryKey() {
        // Combining node and instance gives each running instance its own worker entry.
        return HealthCheckObserverType.WORKER + "_" + nodeId + "_" + instanceId;
    }

    private long getInitialDelay() {
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(System.currentTimeMillis());

        Calendar calendarLater = Calendar.getInstance();
        // A copy is taken so calendarNow keeps the reference time for the subtraction.
        calendarLater.setTime(calendarNow.getTime());

        // Two hours ahead, truncated to the start of that hour
        calendarLater.add(Calendar.HOUR, 2);
        // Truncating to the hour puts the delay in the range of just over one hour up to two
        // hours. For example, 10:25:30 becomes 12:25:30, then 12:00:00, which gives 5,670,000 ms.
        calendarLater.set(Calendar.MINUTE, 0);
        calendarLater.set(Calendar.SECOND, 0);
        calendarLater.set(Calendar.MILLISECOND, 0);

        return calendarLater.getTimeInMillis() - calendarNow.getTimeInMillis();
    }
}
