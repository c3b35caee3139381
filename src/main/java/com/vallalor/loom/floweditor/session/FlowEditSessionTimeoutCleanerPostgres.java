/*
 * Replaces the parent's batch scan with a single store call that returns the sessions past the
 * expire cutoff, removes each one through the session service, and then deletes expired and reaped
 * sessions from the store. It keeps its own copies of the constructor settings and queues its
 * tasks on the parent's scheduler. The deletion step runs at the end of every timeout pass and
 * also as a second task on its own cleanup period.
 */
package com.vallalor.loom.floweditor.session;

import com.vallalor.loom.common.FlowEditSession;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlowEditSessionTimeoutCleanerPostgres extends FlowEditSessionTimeoutCleaner {
    private static final Logger LOGGER = LoggerFactory.getLogger(FlowEditSessionTimeoutCleanerPostgres.class);

    private FlowEditSessionService flowEditSessionService;
    private FlowEditSessionStore flowEditSessionStore;
    private Long sessionReaperScheduleInSeconds;
    private Long sessionExpirePeriodInSeconds;
    private Long sessionCleanupPeriodInSeconds;

    public FlowEditSessionTimeoutCleanerPostgres(FlowEditSessionService flowEditSessionService,
                                         FlowEditSessionStore flowEditSessionStore,
                                         long sessionReaperScheduleInSeconds,
                                         long sessionExpirePeriodInSeconds,
                                         long sessionCleanupPeriodInSeconds
    ) {
        super(flowEditSessionService,
                flowEditSessionStore,
                sessionReaperScheduleInSeconds,
                sessionExpirePeriodInSeconds,
                sessionCleanupPeriodInSeconds);
        this.flowEditSessionStore = flowEditSessionStore;
        this.flowEditSessionService = flowEditSessionService;
        this.sessionReaperScheduleInSeconds = sessionReaperScheduleInSeconds;
        this.sessionExpirePeriodInSeconds = sessionExpirePeriodInSeconds;
        this.sessionCleanupPeriodInSeconds = sessionCleanupPeriodInSeconds;
    }

    @Override
    public void timeoutFlowEditSessions() {
        LOGGER.info("Starts to reap the expired flow edit sessions");

        // Same cutoff rule as the parent: now minus the expire period, in milliseconds.
        Timestamp cutOffTime = new Timestamp(System.currentTimeMillis() - sessionExpirePeriodInSeconds * 1000);
        List<FlowEditSession> timedOutSessions = flowEditSessionStore.updateAndGetExpiredSessions(cutOffTime);

        // Each removal failure is logged and skipped, so the count logged at the end is the number
        // of sessions the store returned, not the number removed.
        timedOutSessions.forEach(s -> {
            try {
                flowEditSessionService.removeSession(s, false);
            } catch (Exception e) {
                LOGGER.warn("Failed to remove timed out flow edit session {}", s, e);
            }
        });

        // Runs only after every removal in this pass has been attempted.
        deleteExpiredAndReapedSessions();

        LOGGER.info("Finishes to reap the expired flow edit sessions. Session cleaned: {}",
                timedOutSessions.size());
    }

    public void deleteExpiredAndReapedSessions() {
        LOGGER.info("Starts to delete the expired and reaped flow edit sessions");
        // The cutoff is recomputed here, so it can be a little later than the one used by the
        // timeout pass that calls this method.
        Timestamp sessionCutOffTime = new Timestamp(System.currentTimeMillis() - sessionExpirePeriodInSeconds * 1000);
        int numberOfSessionsdeleted = 0 ;
        // A failed delete is logged and reported as 0 sessions removed.
        try {
            numberOfSessionsdeleted = flowEditSessionStore.deleteExpiredAndReapedSessions(sessionCutOffTime);
        } catch (Exception e) {
            LOGGER.warn("Failed to remove expired and reaped sessions with cutoff time {}", sessionCutOffTime.toString(), e);
        }
        LOGGER.info("Finishes to delete the expired and reaped flow edit sessions. Sessions removed: {}",
                numberOfSessionsdeleted);
    }

    @Override
    @PostConstruct
    public void scheduleTask() {
        // Overrides the parent's scheduling, so only these two tasks are queued. The scheduler
        // keeps Spring's default pool of one thread, so the two tasks run one after the other,
        // never at the same time.
        taskScheduler.scheduleWithFixedDelay(
                () -> timeoutFlowEditSessions(),
                sessionReaperScheduleInSeconds * 1000);
        taskScheduler.scheduleWithFixedDelay(
                () -> deleteExpiredAndReapedSessions(),
                sessionCleanupPeriodInSeconds * 1000);
    }
}
