package com.vallalor.publishedconnection.config;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Periodically asks Spring Cloud's refresh endpoint to reload the environment and logs whether
 * anything changed. Timing comes from the initialDelayMs and intervalMs properties. Because a
 * fixed delay is used, each run starts that long after the previous one ends.
 */
public class EnvironmentRefresher {
    private RefreshEndpoint refreshEndpoint;
    private static Logger logger = LoggerFactory.getLogger(EnvironmentRefresher.class);

    public EnvironmentRefresher(RefreshEndpoint refreshEndpoint) {
        this.refreshEndpoint = refreshEndpoint;
    }

    /**
     * @Scheduled will call this method periodically.
     */
    @Scheduled(
            initialDelayString = "${published_connection_service.refresh.initialDelayMs}",
            fixedDelayString = "${published_connection_service.refresh.intervalMs}")
    public void run() {
        try {
            // The endpoint returns the keys of properties whose values changed. An empty
            // collection means the reload found no differences.
            Collection<String> response = refreshEndpoint.refresh();
            if (!response.isEmpty()) {
                logger.info("PCS spring environment properties successfully refreshed.");
            } else {
                logger.info("PCS spring environment properties not refreshed.");
            }
        } catch (IllegalStateException e) {
            logger.warn("Scheduled refresh failed", e);
        }
    }
}
