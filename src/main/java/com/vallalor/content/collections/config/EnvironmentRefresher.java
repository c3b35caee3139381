/*
 * Every configured interval, asks Spring Cloud's refresh endpoint to reload the environment and
 * logs the changed property keys it returns. The first run waits for the initial delay, and each
 * later run waits the interval after the previous one finishes. The bean exists unless
 * collectionsservice.refresh.enabled is set to something other than "true".
 */
package com.vallalor.content.collections.config;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(value = "collectionsservice.refresh.enabled", havingValue = "true", matchIfMissing = true)
public class EnvironmentRefresher {
    private RefreshEndpoint refreshEndpoint;
    private static Logger logger = LoggerFactory.getLogger(EnvironmentRefresher.class);

    public EnvironmentRefresher(RefreshEndpoint refreshEndpoint) {
        this.refreshEndpoint = refreshEndpoint;
    }

    @Scheduled(initialDelayString = "${collectionsservice.refresh.initialDelayMs}", fixedDelayString = "${collectionsservice.refresh.intervalMs}")
    public void run() {
        try {
            Collection<String> response = this.refreshEndpoint.refresh();
            logger.info("Refreshed:" + response.toString());
        } catch (IllegalStateException e) {
            logger.warn("Scheduled refresh failed", e);
        }
    }
}
