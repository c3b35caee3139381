/*
 * Periodically reads per-user active session counts from the flow edit session store and reports
 * them. Each run sends one total event and a gauge, then one event per user. The class is
 * registered only in flow editor mode with floweditor.newrelic_enabled set, and it enables
 * scheduling itself.
 */
package com.vallalor.loom.rest.spring;

import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.session.FlowEditSessionStore;
import com.vallalor.loom.floworchestration.utils.Instrumenter;
import com.elverel.instrumentation.Instrumentation;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/** Service that periodically reports PWA session metrics */
@Configuration
@EnableScheduling
@Conditional(FlowEditorMode.class)
@ConditionalOnApplicationProperty("floweditor.newrelic_enabled")
public class FlowEditSessionStatsReporter {
    private static final Logger LOGGER = LoggerFactory.getLogger(FlowEditSessionStatsReporter.class);
    private FlowEditSessionStore flowEditSessionStore;

    @Autowired
    public FlowEditSessionStatsReporter(@Qualifier("public")
                                                FlowEditSessionStore flowEditSessionStore) {
        this.flowEditSessionStore = flowEditSessionStore;
        LOGGER.info("FlowEditSessionStatsReporter is initialized");
    }

    /**
     * The placeholder gives seconds and the literal 000 turns them into milliseconds: the default
     * 60 becomes 60000, and a setting of 5 becomes 5000. Fixed delay counts from the end of the
     * previous run, and the first run waits one minute after startup.
     */
    @Scheduled(fixedDelayString =
               "${maestro.instrumenation.sessionStatsReportFrequencySeconds:60}000",
               initialDelay = 60000)
    public void reportStats() {
        LOGGER.info("Start to report PWA session metrics");
        Map<Integer, Integer> sessionsPerUser = flowEditSessionStore.getActiveSessionCountByUserId();

        // An empty map sums to 0, so an idle editor still reports zero sessions; for {7: 2, 9: 1}
        // the total is 3, and two per-user events follow.
        int totalSessions = sessionsPerUser.values().stream().reduce(0, Integer::sum);
        Instrumenter.EventBuilder totalSessionsEvent
                = Instrumenter.createEvent("flow.session.stats")
                        .addProp("totalSessions", totalSessions);
        Instrumenter.instrument(totalSessionsEvent);

        Instrumentation.gauge(
                "flow.session.stats.totalSessionsCount", totalSessions);

        sessionsPerUser.forEach((userId, sessionCount) -> {
            Instrumenter.EventBuilder userSessions
                    = Instrumenter.createEvent("flow.session.stats")
                            .addProp("userId", userId)
                            .addProp("sessionCount", sessionCount);
            Instrumenter.instrument(userSessions);
        });
        LOGGER.info("Finished reporting PWA session metrics ");
    }
}
