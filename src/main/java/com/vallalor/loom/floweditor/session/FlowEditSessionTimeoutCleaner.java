/*
 * Periodically finds flow edit sessions whose last access is older than the expire period and
 * removes them through the session service. The constructor creates and initializes its own task
 * scheduler. scheduleTask, run by the container after construction, queues timeoutFlowEditSessions
 * with a fixed delay, and each run pages through the store with getBatch until the cursor comes
 * back to 0. A session that cannot be removed is logged and skipped without stopping the pass.
 */
package com.vallalor.loom.floweditor.session;

import com.vallalor.loom.common.FlowEditSession;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

public class FlowEditSessionTimeoutCleaner{
    private static final Logger LOGGER = LoggerFactory.getLogger(FlowEditSessionTimeoutCleaner.class);
    private static final String THREAD_NAME_PREFIX = "flow-edit-session-timeout-cleaner";

    /**
     * Protected so a subclass can queue its own tasks on the same scheduler.
     */
    protected ThreadPoolTaskScheduler taskScheduler;
    private FlowEditSessionService flowEditSessionService;
    private FlowEditSessionStore flowEditSessionStore;
    private Long sessionReaperScheduleInSeconds;
    private Long sessionExpirePeriodInSeconds;
    private Long sessionCleanupPeriodInSeconds;

    public FlowEditSessionTimeoutCleaner(FlowEditSessionService flowEditSessionService,
                                         FlowEditSessionStore flowEditSessionStore,
                                         long sessionReaperScheduleInSeconds,
                                         long sessionExpirePeriodInSeconds,
                                         long sessionCleanupPeriodInSeconds
    ) {
        this.flowEditSessionService = flowEditSessionService;
        this.flowEditSessionStore = flowEditSessionStore;
        this.sessionReaperScheduleInSeconds = sessionReaperScheduleInSeconds;
        this.sessionExpirePeriodInSeconds = sessionExpirePeriodInSeconds;
        this.taskScheduler = new ThreadPoolTaskScheduler();
        // Initialized here, so the scheduler is ready before scheduleTask runs.
        this.taskScheduler.initialize();
        this.taskScheduler.setThreadNamePrefix(THREAD_NAME_PREFIX);
        this.sessionCleanupPeriodInSeconds = sessionCleanupPeriodInSeconds;
        LOGGER.info("FlowEditSessionReaper is initialized");
    }

    public void timeoutFlowEditSessions() {
        LOGGER.info("Starts to reap the expired flow edit sessions");
        Integer cursor = 0;
        // Computed once per pass. With an expire period of 1800 seconds, sessions last accessed
        // more than 30 minutes before the pass started are removed.
        Timestamp sessionCutOffTime =  new Timestamp(System.currentTimeMillis() - sessionExpirePeriodInSeconds * 1000);

        int sessionCleaned = 0;
        int batchCount= 0;

        do {
            batchCount++;
            ImmutablePair<Integer, List<FlowEditSession>> result = flowEditSessionStore.getBatch(cursor);

            for (FlowEditSession flowEditSession : result.right) {

                // A session with no access time cannot be compared with the cutoff, so it is
                // logged and kept.
                if (flowEditSession.getLastAccessTime() == null)
                {
                    LOGGER.warn("flow edit session {} has invalid access time", flowEditSession.getSessionId());
                    continue;
                }

                if (flowEditSession.getLastAccessTime().before(sessionCutOffTime) ) {
                    try
                    {
                        flowEditSessionService.removeSession(flowEditSession, false);
                        sessionCleaned++;
                    }
                    catch (Exception ex)
                    {
                        LOGGER.warn("Cannot delete the flow edit session {}", flowEditSession.getSessionId(), ex);
                    }
                }
            }

            // Cursor 0 marks the end of the scan; the do-while makes sure the first batch is read
            // even though the cursor also starts at 0.
            cursor = result.left;
        } while (cursor != 0);

        LOGGER.info("Finishes to reap the expired flow edit sessions. Session cleaned: {}.  Batches: {}.",
                sessionCleaned, batchCount);
    }

    @PostConstruct
    public void scheduleTask() {
            // Fixed delay: each run starts the given number of milliseconds after the previous run
            // finishes, so passes never overlap.
            taskScheduler.scheduleWithFixedDelay(
                () -> timeoutFlowEditSessions(),
                sessionReaperScheduleInSeconds * 1000);
    }
}
