/*
 * Periodically asks Spring Cloud's refresh endpoint to reload environment properties and logs
 * which keys changed. Created only when BeanConfiguration's refresh property is enabled.
 */
package com.vallalor.dataprofiling.config;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Refreshes spring environment at a given interval to enable dynamic properties update.
 */
public class EnvironmentRefresher
{
    private RefreshEndpoint m_refreshEndpoint;
    private static Logger logger = LoggerFactory.getLogger(EnvironmentRefresher.class);

    public EnvironmentRefresher(RefreshEndpoint refreshEndpoint)
    {
        m_refreshEndpoint = refreshEndpoint;
    }

    /**
     * Both delays are property values in milliseconds. With a fixed delay, each run starts that
     * long after the previous run ends, so runs never overlap.
     */
    @Scheduled(
            initialDelayString = "${data_profiling_service.refresh.initialDelayMs}",
            fixedDelayString = "${data_profiling_service.refresh.intervalMs}"
    )
    public void run()
    {
        try
        {
            // Returns the keys whose values changed, so an empty collection means nothing changed,
            // not a failure.
            Collection<String> response = m_refreshEndpoint.refresh();
            if (!response.isEmpty()) {
                logger.info("DPS spring environment properties successfully refreshed: " + response.toString());
            } else {
                logger.info("DPS spring environment properties not refreshed: " + response.toString());
            }
        }
        catch (IllegalStateException e)
        {
            // Log the failure for visibility and move on.
            logger.warn("Scheduled refresh failed", e);
        }
    }
}
