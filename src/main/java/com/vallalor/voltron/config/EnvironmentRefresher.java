/*
 * Periodically triggers a Spring Cloud context refresh so that changed external properties are
 * reloaded. It is active unless contentexploration.refresh.enabled is set to something other than
 * true.
 */
package com.vallalor.voltron.config;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(
    value = "contentexploration.refresh.enabled",
    havingValue = "true",
    matchIfMissing = true
)
public class EnvironmentRefresher {

    private RefreshEndpoint refreshEndpoint;
    private static Logger logger = LoggerFactory.getLogger(EnvironmentRefresher.class);

    public EnvironmentRefresher(RefreshEndpoint refreshEndpoint) {
        this.refreshEndpoint = refreshEndpoint;
    }

    /**
     * With a fixed delay, each run starts one interval after the previous run finishes. Neither
     * timing placeholder has a default, so both properties must be set.
     */
    @Scheduled(initialDelayString = "${contentexploration.refresh.initialDelayMs}",
               fixedDelayString = "${contentexploration.refresh.intervalMs}")
    public void run() {
        try {
            Collection<String> response = refreshEndpoint.refresh();
            logger.info("Refreshed:" + response.toString());
        } catch (IllegalStateException e) {
            logger.warn("Scheduled refresh failed", e);
        }
    }
}
