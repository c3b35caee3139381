/*
 * Decides, on each call to amIHealthy, whether this node and instance should report healthy, using
 * throughput checkpoints read from health storage. Each call reloads all checkpoints into
 * checkpointMap, which the private helpers then share. amILeader picks the role, isLeaderHealthy
 * or isWorkerHealthy builds a report from active checkpoints and compares throughput against a
 * configured or estimated threshold, and isCheckpointOld drops stale entries in every pass. An
 * unhealthy result is limited by a down-status record keyed by node and instance id, and a thread
 * dump plus JVM and CPU stats are logged when down is reported. Any exception during the check
 * yields a healthy answer.
 */
package com.vallalor.datacat.commons.healthcheck;

import com.vallalor.datacat.commons.DynamicConfiguration;
import com.vallalor.datacat.commons.utils.SystemSnapshotHelper;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;
import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

/**
 * Reads every health checkpoint from health storage and decides whether this instance is healthy.
 *
 * The instance is treated as the leader if it owns the first active dispatch-related checkpoint; otherwise it is
 * treated as a worker. The throughput of its own checkpoint is compared against either a configured threshold or an
 * estimate derived from the other checkpoints. When unhealthy, the down status is recorded (at most once per restart
 * window) and a system snapshot is logged.
 */
@Component
public class HealthCheckUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(HealthCheckUtil.class);
    private final HealthCheckStorage healthCheckStorage;
    private final HealthCheckDownStatusStorage downStatusStorage;
    private final DynamicConfiguration dynamicConfiguration;
    /**
     * Identifies this instance together with instanceId; a checkpoint counts as this instance's
     * own only when its node id matches ignoring case and its instance id is equal.
     */
    private final String nodeId;
    private final Integer instanceId;
    /**
     * Replaced at the start of every amIHealthy call and read by all the report and estimate
     * helpers, so those helpers must only run after that reload.
     */
    private Map<String, HealthCheckCheckpoint> checkpointMap;
    /**
     * Set only when amILeader finds an active dispatch-related checkpoint; if none is found, it
     * keeps the value from the previous check.
     */
    @Getter
    private boolean isLeader;
    /**
     * Worker checkpoint count from the previous worker check; it starts at 0, so the first check
     * always records the current count, and it persists across calls on this instance.
     */
    private int totalWorkersSeen;

    @Autowired
    public HealthCheckUtil(HealthCheckStorage healthCheckStorage,
                           HealthCheckDownStatusStorage downStatusStorage,
                           DynamicConfiguration dynamicConfiguration,
                           PropertyResolver propertyResolver) {
        this.healthCheckStorage = healthCheckStorage;
        this.downStatusStorage = downStatusStorage;
        this.dynamicConfiguration = dynamicConfiguration;
        this.nodeId = propertyResolver.getProperty("node_id", String.class);
        this.instanceId = propertyResolver.getProperty("service.instance_id", Integer.class);
    }

    public boolean amIHealthy() {
        try {
            checkpointMap = healthCheckStorage.getAllMetadataValues();
            boolean isHealthy;
            // amILeader throws when no active dispatch-related checkpoint exists; the catch below
            // turns that into a healthy answer.
            if (amILeader()) {
                isHealthy = isLeaderHealthy();
            } else {
                isHealthy = isWorkerHealthy();
            }

            if (isHealthy) {
                return true;
            }

            // Don't report down again if a down status was already reported within the restart window.
            Optional<Long> lastDownReportedTimeOptional = downStatusStorage.getMetadataValue(nodeId, instanceId);
            if (lastDownReportedTimeOptional.isPresent()) {
                long lastDownReportedTime = lastDownReportedTimeOptional.get();

                // With a 30 minute window and a last report 10 minutes ago, 600000 is less than
                // 1800000, so this call reports healthy and records nothing new.
                if ((System.currentTimeMillis() - lastDownReportedTime) <
                      dynamicConfiguration.getCommonConfiguration().getHealthCheckRestartWindow().toMillis()) {
                    LOGGER.warn("Although the service is not healthy on this host, it was recently restarted by SBR at {}. As per our policy, we can't restart our service more than once in a span of {}. Reporting healthy.",
                            lastDownReportedTime, dynamicConfiguration.getCommonConfiguration().getHealthCheckRestartWindow());
                    return true;
                }
            }

            // Records a down report for this node and instance, which the lookup above reads back
            // on later unhealthy calls, so false is returned at most once per restart window.
            downStatusStorage.updateMetadataValue(nodeId, instanceId);
            logSnapshot();

            return false;
        } catch (Exception e) {
            LOGGER.error("Encountered exception while checking the health status.", e);
            // Report a healthy state by default.
            return true;
        }
    }

    private boolean amILeader() {
        // The first active dispatch-related checkpoint belongs to the leader.
        for (HealthCheckCheckpoint c : checkpointMap.values()) {
            if (isCheckpointOld(c.getCreatedTime())) {
                continue;
            }

            if (!c.isDispatchRelated()) {
                continue;
            }

            if (c.getNodeId().equalsIgnoreCase(nodeId) && c.getInstanceId().equals(instanceId)) {
                // isLeader follows the outcome of the latest leadership check.
                isLeader = true;
                return true;
            } else {
                isLeader = false;
                return false;
            }
        }

        throw new RuntimeException("No active leader checkpoints available.");
    }

    /**
     * Checked in order: all producers dormant, then a configured threshold if one is set, then the
     * estimate; the first case that applies decides.
     */
    private boolean isLeaderHealthy() {
        LeaderHealthReport leaderHealthReport = getLeaderHealthReport();

        // If all producers are dormant, we return healthy.
        if (leaderHealthReport.totalProducers == leaderHealthReport.totalDormantProducers) {
            LOGGER.info("All producers are dormant on the leader. Reporting healthy. Leader health report: {}.", leaderHealthReport);
            return true;
        }

        // If a manual threshold for the leader's throughput is configured, compare against it.
        if (dynamicConfiguration.getHealthCheckExpectedLeaderThroughput() != null) {
            if (leaderHealthReport.totalThroughput >= dynamicConfiguration.getHealthCheckExpectedLeaderThroughput()) {
                LOGGER.info("Leader's throughput is above our defined threshold of {}. Reporting healthy. Leader health report: {}.",
                        dynamicConfiguration.getHealthCheckExpectedLeaderThroughput(), leaderHealthReport);
                return true;
            } else {
                LOGGER.info("Leader's throughput is below our defined threshold of {}. Reporting unhealthy. Leader health report: {}.",
                        dynamicConfiguration.getHealthCheckExpectedLeaderThroughput(), leaderHealthReport);
                return false;
            }
        }

        // Otherwise, scale the estimated throughput down by the configured confidence level for some leniency.
        double confidenceLevel = dynamicConfiguration.getCommonConfiguration().getHealthCheckLeaderThroughputEstimationConfidencePercent()/100.0;
        // With 5 active producers of which 1 is dormant, the estimate is 4; at 80 percent this
        // becomes 3.2, floored to 3 below, so a total throughput of 3 or more passes.
        double revisedExpectedLeaderThroughput = confidenceLevel * getEstimatedLeaderThroughput(leaderHealthReport);

        if (leaderHealthReport.totalThroughput >= Math.floor(revisedExpectedLeaderThroughput)) {
            LOGGER.info("Leader's throughput is above our estimated threshold of {}. Reporting healthy. Leader health report: {}.",
                    revisedExpectedLeaderThroughput, leaderHealthReport);
            return true;
        }

        LOGGER.info("Leader's throughput is below our estimated threshold of {}. Reporting unhealthy. Leader health report: {}.",
                revisedExpectedLeaderThroughput, leaderHealthReport);
        return false;
    }

    /**
     * The worker-count check runs first, so a drop in workers reports healthy even when a manual
     * worker threshold is configured.
     */
    private boolean isWorkerHealthy() {
        WorkerHealthReport workerHealthReport = getWorkerHealthReport();

        /*
            Track the number of worker checkpoints seen last time. If fewer are present now, no expected
            throughput can be computed this time, and the lower count is kept for later checks.
         */
        if (workerHealthReport.totalWorkers >= totalWorkersSeen) {
            totalWorkersSeen = workerHealthReport.totalWorkers;
        } else {
            LOGGER.info("Found only {} worker checkpoint(s) when {} were expected. No assessments can be made. Reporting healthy.",
                    workerHealthReport.totalWorkers, totalWorkersSeen);
            totalWorkersSeen = workerHealthReport.totalWorkers;
            return true;
        }

        // If a manual threshold for the worker's throughput is configured, compare against it.
        if (dynamicConfiguration.getHealthCheckExpectedWorkerThroughput() != null) {
            if (workerHealthReport.throughput >= dynamicConfiguration.getHealthCheckExpectedWorkerThroughput()) {
                LOGGER.info("Worker's throughput is above our defined threshold of {}. Reporting healthy. Worker health report: {}.",
                        dynamicConfiguration.getHealthCheckExpectedWorkerThroughput(), workerHealthReport);
                return true;
            } else {
                LOGGER.info("Worker's throughput is below our defined threshold of {}. Reporting unhealthy. Worker health report: {}.",
                        dynamicConfiguration.getHealthCheckExpectedWorkerThroughput(), workerHealthReport);
                return false;
            }
        }

        // Otherwise, scale the estimated throughput down by the configured confidence level for some leniency.
        LeaderHealthReport leaderHealthReport = getLeaderHealthReport();
        // The estimate starts from the leader report, which sums the throughput of all active,
        // non-dormant dispatch-related checkpoints.
        double confidenceLevel = dynamicConfiguration.getCommonConfiguration().getHealthCheckWorkerThroughputEstimationConfidencePercent()/100.0;
        // With a producer total of 100 and two other active workers at 30 and 40, the estimate is
        // 30; at 90 percent this is 27, so a worker throughput of 27 or more passes.
        double revisedExpectedWorkerThroughput = confidenceLevel * getEstimatedWorkerThroughput(leaderHealthReport);

        if (workerHealthReport.throughput >= Math.floor(revisedExpectedWorkerThroughput)) {
            LOGGER.info("Worker's throughput is above our estimated threshold of {}. Reporting healthy. Leader health report: {}. Worker health report: {}.",
                    revisedExpectedWorkerThroughput, leaderHealthReport, workerHealthReport);
            return true;
        }

        LOGGER.warn("Worker's throughput is below our estimated threshold of {}. Reporting unhealthy. Leader health report: {}. Worker health report: {}.",
                revisedExpectedWorkerThroughput, leaderHealthReport, workerHealthReport);
        return false;
    }

    /**
     * Aggregates every active dispatch-related checkpoint, not only the leader's: each is counted
     * as a producer, and those whose throughput equals the configured dormant value are counted as
     * dormant and left out of the sum.
     */
    private LeaderHealthReport getLeaderHealthReport() {
        int totalProducers = 0;
        int totalDormantProducers = 0;
        int totalThroughput = 0;
        for (HealthCheckCheckpoint c : checkpointMap.values()) {
            if (!c.isDispatchRelated()) {
                continue;
            }

            if (isCheckpointOld(c.getCreatedTime())) {
                continue;
            }

            totalProducers++;
            int throughput = c.getThroughput();
            if (throughput == dynamicConfiguration.getCommonConfiguration().getHealthCheckDormantThroughput()) {
                totalDormantProducers++;
                continue;
            }

            totalThroughput += throughput;
        }

        return new LeaderHealthReport(totalProducers, totalDormantProducers, totalThroughput);
    }

    /**
     * Counts every active non-dispatch checkpoint as a worker, this instance's own included;
     * throughput stays 0 if this instance has no active worker checkpoint, and if several match,
     * the last in iteration order wins.
     */
    private WorkerHealthReport getWorkerHealthReport() {
        int totalWorkers = 0;
        int throughput = 0;
        for (HealthCheckCheckpoint c : checkpointMap.values()) {
            if (c.isDispatchRelated()) {
                continue;
            }

            if (isCheckpointOld(c.getCreatedTime())) {
                continue;
            }

            totalWorkers++;
            if (c.getNodeId().equalsIgnoreCase(nodeId) && c.getInstanceId().equals(instanceId)) {
                throughput = c.getThroughput();
            }
        }

        return new WorkerHealthReport(totalWorkers, throughput);
    }

    /**
     * The estimate is the number of non-dormant producers, so the leader is expected to report a
     * total throughput of about one per active producer.
     */
    private int getEstimatedLeaderThroughput(LeaderHealthReport leaderHealthReport) {
        return leaderHealthReport.totalProducers - leaderHealthReport.totalDormantProducers;
    }

    /**
     * Takes what remains of the producers' total after subtracting each other active worker's
     * throughput, and treats that remainder as this worker's expected share; this instance's own
     * checkpoint is skipped so it is not subtracted.
     */
    private int getEstimatedWorkerThroughput(LeaderHealthReport leaderHealthReport) {
        int estimatedThroughput = leaderHealthReport.totalThroughput;
        for (HealthCheckCheckpoint c : checkpointMap.values()) {
            if (c.isDispatchRelated()) {
                continue;
            }

            if (c.getNodeId().equalsIgnoreCase(nodeId) && c.getInstanceId().equals(instanceId)) {
                continue;
            }

            if (isCheckpointOld(c.getCreatedTime())) {
                continue;
            }

            estimatedThroughput -= c.getThroughput();
        }

        return estimatedThroughput;
    }

    private boolean isCheckpointOld(long createdTime) {
        // A checkpoint is old if it is older than the update interval plus ten minutes of tolerance.
        long jitter = Duration.ofMinutes(10L).toMillis();
        // With a 5 minute update interval, a checkpoint created at time T stays active until the
        // current time passes T plus 15 minutes; at exactly that instant it is still active
        // because the comparison is strict.
        return createdTime + dynamicConfiguration.getCommonConfiguration().getHealthCheckUpdateInterval().toMillis() + jitter < System.currentTimeMillis();
    }

    /**
     * Built by getLeaderHealthReport and read by both role checks; the generated toString gives
     * the form shown in the log lines.
     */
    @ToString
    class LeaderHealthReport {
        int totalProducers;
        int totalDormantProducers;
        int totalThroughput;

        LeaderHealthReport(int totalProducers, int totalDormantProducers, int totalThroughput) {
            this.totalProducers = totalProducers;
            this.totalDormantProducers = totalDormantProducers;
            this.totalThroughput = totalThroughput;
        }
    }

    /**
     * totalWorkers feeds the count tracking in isWorkerHealthy, and throughput holds this
     * instance's own worker checkpoint value.
     */
    @ToString
    class WorkerHealthReport {
        int totalWorkers;
        int throughput;

        WorkerHealthReport(int totalWorkers, int throughput) {
            this.totalWorkers = totalWorkers;
            this.throughput = throughput;
        }
    }


    /**
     * Called only after a down report is recorded; it catches its own exceptions, so a failed
     * snapshot never changes the false result amIHealthy returns.
     */
    private void logSnapshot() {
        try {
            List<String> threadDump = SystemSnapshotHelper.getThreadDump();
            int currentPart = 1;
            for (String d : threadDump) {
                // Parts are numbered from 1 against the dump's size, so each log line shows its
                // place in the full dump.
                LOGGER.info("Thread dump (part {} of {}): {}.", currentPart++, threadDump.size(), d);
            }

            String jvmStats = SystemSnapshotHelper.getJVMStats();
            LOGGER.info("JVM stats: {}", jvmStats);

            String cpuStats = SystemSnapshotHelper.getCPUStats();
            LOGGER.info("CPU stats: {}", cpuStats);
        } catch (Exception e) {
            LOGGER.error("Exception while logging snapshot.", e);
        }
    }
}
