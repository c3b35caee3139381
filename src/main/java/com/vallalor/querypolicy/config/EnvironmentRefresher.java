/*
 * Periodically asks Spring Cloud's refresh endpoint to reload the environment and logs whether any
 * property changed.
 */
package com.vallalor.querypolicy.config;

import java.util.Collection;

import org.slf4j.Logger;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.scheduling.annotation.Scheduled;

public class EnvironmentRefresher {
    private RefreshEndpoint refreshEndpoint;
    private Logger logger;

    public EnvironmentRefresher(RefreshEndpoint refreshEndpoint, Logger logger) {
        this.refreshEndpoint = refreshEndpoint;
        this.logger = logger;
    }

    /**
     * With a fixed delay, each run starts intervalMs after the previous run finishes. The
     * annotation only takes effect when this object is a Spring bean and scheduling is enabled.
     */
    @Scheduled(initialDelayString = "${query_policy_service.refresh.initialDelayMs}",
            fixedDelayString = "${query_policy_service.refresh.intervalMs}")
    public void run() {
        try {
            Collection<String> response = refreshEndpoint.refresh();
            // refresh returns the keys whose values changed, so an empty result means nothing
            // changed, not that the refresh failed.
            if (!response.isEmpty()) {
                logger.info("QPS spring environment properties successfully refreshed.");
            } else {
                logger.info("QPS spring environment properties not refreshed.");
            }
        } catch (IllegalStateException e) {
            logger.warn("QPS Spring environment scheduled refresh failed", e);
        }
    }
}
