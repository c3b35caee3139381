/*
 * Periodically asks Spring Cloud's refresh endpoint to reload the environment, after an initial
 * delay and then with a fixed delay between the end of one run and the start of the next, both in
 * milliseconds from properties. Success is logged only when the refresh reports changed keys, and
 * an IllegalStateException is logged as a warning so the schedule keeps running.
 */
package com.vallalor.datacomposition.querygateway.config;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.scheduling.annotation.Scheduled;

public class EnvironmentRefresher {
    private RefreshEndpoint refreshEndpoint;
    private static Logger logger = LoggerFactory.getLogger(EnvironmentRefresher.class);

    public EnvironmentRefresher(RefreshEndpoint refreshEndpoint) {
        this.refreshEndpoint = refreshEndpoint;
    }

    @Scheduled(initialDelayString = "${query_gateway_service.refresh.initialDelayMs}", fixedDelayString = "${query_gateway_service.refresh.intervalMs}")
    public void run() {
        try {
            Collection<String> response = this.refreshEndpoint.refresh();
            if (!response.isEmpty()) {
                logger.info("The spring environment is successfully refreshed.");
            }
        } catch (IllegalStateException e) {
            logger.warn("Scheduled refresh failed", e);
        }
    }
}
