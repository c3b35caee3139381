/*
 * Holds health-check settings that can be changed at runtime. When saas.enabled is true, the
 * constructor schedules run on a single-thread executor, which periodically fetches a JSON object
 * from the launch control client and copies four keyed values into nullable fields. Each getter
 * returns the fetched value when one is set, and otherwise falls back to CommonConfiguration or,
 * for the status-query flag, to the property resolver. destroy cancels the scheduled task on
 * shutdown.
 */
package com.vallalor.datacat.commons;

import com.google.common.annotations.VisibleForTesting;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallalor.datacat.commons.launchcontrol.LaunchControlClient;

import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.annotation.PreDestroy;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
public class DynamicConfiguration {

    private static final Logger LOGGER = LoggerFactory.getLogger(DynamicConfiguration.class);

    @Getter
    private CommonConfiguration commonConfiguration;

    // (Optional)Injects LaunchControlClient if needed only at Cloud.
    private LaunchControlClient launchControlClient;

    /**
     * Supplies the saas.enabled switch and the fallback for the custom status-query flag.
     */
    private PropertyResolver propertyResolver;
    private Gson gson = new Gson();

    /**
     * Handle to the periodic refresh; it stays null when saas.enabled is false, which is why
     * destroy checks it.
     */
    private ScheduledFuture<?> scheduledFuture;

    /**
     * Keys are looked up as literal top-level member names of the fetched JSON object, dots
     * included, not as nested paths.
     */
    private static final String HEALTH_CHECK_LEADER_THROUGHPUT_KEY = "metadata.common.healthcheck.expectedLeaderThroughput";
    private static final String HEALTH_CHECK_WORKER_THROUGHPUT_KEY = "metadata.common.healthcheck.expectedWorkerThroughput";
    private static final String HEALTH_CHECK_FEATURE_FLAG_KEY = "features.CustomStatusQueryHealthCheck";
    private static final String HEALTH_CHECK_ENABLE_RESTART_KEY = "metadata.featureFlag.enableRestartOnUnhealthy";

    // Below fields are dynamic. Launch Darkly can be used to configure values online.
    private Integer expectedLeaderThroughput;
    /**
     * As with the field above, null means no remote value; a key missing from a later fetch sets
     * the field back to null, so the getter falls back again.
     */
    private Integer expectedWorkerThroughput;
    private Boolean customStatusQueryHealthCheck;
    private Boolean restartOnUnhealthy;

    @Autowired
    public DynamicConfiguration(PropertyResolver propertyResolver,
                                CommonConfiguration commonConfiguration,
                                // (Optional)Injects LaunchControlClient if needed only at Cloud.
                                @Nullable LaunchControlClient launchControlClient) {
        this.launchControlClient = launchControlClient;
        this.commonConfiguration = commonConfiguration;
        this.propertyResolver = propertyResolver;
        // A missing property defaults to false, so no refresh is scheduled and every getter keeps
        // returning its fallback.
        if(propertyResolver.getProperty("saas.enabled", boolean.class, false)) {
            init();
        }
    }

    private void init() {
        // The initial delay and the period are both the configured interval: with 60 seconds, the
        // first fetch runs 60 s after construction and each later one 60 s after the previous run
        // ends, so runs never overlap.
        scheduledFuture = new ScheduledThreadPoolExecutor(1).scheduleWithFixedDelay(this::run, commonConfiguration.getDynamicConfigUpdateInterval().toMillis(), commonConfiguration.getDynamicConfigUpdateInterval().toMillis(), TimeUnit.MILLISECONDS);
    }

    @PreDestroy
    public void destroy() {
        if (scheduledFuture != null) {
            // Passing false lets a run already in progress finish instead of interrupting it.
            scheduledFuture.cancel(false);
        }
    }

    public Integer getHealthCheckExpectedLeaderThroughput() {
        // commonConfiguration is used by default if dynamic value is not set
        if(expectedLeaderThroughput == null) {
            return commonConfiguration.getHealthCheckExpectedLeaderThroughput();
        }
        return expectedLeaderThroughput;
    }

    public Integer getHealthCheckExpectedWorkerThroughput() {
        // commonConfiguration is used by default if dynamic value is not set
        if(expectedWorkerThroughput == null) {
            return commonConfiguration.getHealthCheckExpectedWorkerThroughput();
        }
        return expectedWorkerThroughput;
    }

    public boolean isCustomStatusQueryHealthCheckEnabled() {
        // the property resolver is used by default if dynamic value is not set
        if(customStatusQueryHealthCheck == null) {
           // Resolves to false when the property is absent.
           return propertyResolver.getProperty(HEALTH_CHECK_FEATURE_FLAG_KEY, Boolean.class, false);
        }
        return customStatusQueryHealthCheck;
    }

    public boolean isRestartOnUnhealthyEnabled() {
        // commonConfiguration is used by default if dynamic value is not set
        if(restartOnUnhealthy == null) {
            return commonConfiguration.isRestartOnUnhealthyEnabled();
        }
        return restartOnUnhealthy;
    }

    @VisibleForTesting
    void run() {
        try {
            // A null result returns early and keeps all four fields as they are, unlike a missing
            // key, which clears only that field.
            JsonElement config = launchControlClient.getDataCatalogCommonConfiguration();
            if(config == null) {
                return;
            }
            JsonObject dataConfig = gson.fromJson(config, JsonObject.class);

            // getAsInt throws on a non-numeric value; the catch then ends the run, so this field
            // and the ones after it keep their old values.
            Integer newValue = dataConfig.get(HEALTH_CHECK_LEADER_THROUGHPUT_KEY) == null ? null : dataConfig.get(HEALTH_CHECK_LEADER_THROUGHPUT_KEY).getAsInt();
            if(!Objects.equals(newValue, expectedLeaderThroughput)) {
                LOGGER.info("Updating the config value for {} from {} to {}.", HEALTH_CHECK_LEADER_THROUGHPUT_KEY, expectedLeaderThroughput, newValue);
                expectedLeaderThroughput = newValue;
            }

            newValue = dataConfig.get(HEALTH_CHECK_WORKER_THROUGHPUT_KEY) == null ? null : dataConfig.get(HEALTH_CHECK_WORKER_THROUGHPUT_KEY).getAsInt();
            if(!Objects.equals(newValue, expectedWorkerThroughput)) {
                LOGGER.info("Updating the config value for {} from {} to {}.", HEALTH_CHECK_WORKER_THROUGHPUT_KEY, expectedWorkerThroughput, newValue);
                expectedWorkerThroughput = newValue;
            }

            Boolean newBoolValue = dataConfig.get(HEALTH_CHECK_FEATURE_FLAG_KEY) == null ? null : dataConfig.get(HEALTH_CHECK_FEATURE_FLAG_KEY).getAsBoolean();
            if(newBoolValue != customStatusQueryHealthCheck) {
                LOGGER.info("Updating the config value for {} from {} to {}.", HEALTH_CHECK_FEATURE_FLAG_KEY, customStatusQueryHealthCheck, newBoolValue);
                customStatusQueryHealthCheck = newBoolValue;
            }

            newBoolValue = dataConfig.get(HEALTH_CHECK_ENABLE_RESTART_KEY) == null ? null : dataConfig.get(HEALTH_CHECK_ENABLE_RESTART_KEY).getAsBoolean();
            if(newBoolValue != restartOnUnhealthy) {
                LOGGER.info("Updating the config value for {} from {} to {}.", HEALTH_CHECK_ENABLE_RESTART_KEY, restartOnUnhealthy, newBoolValue);
                restartOnUnhealthy = newBoolValue;
            }
        } catch (Exception ex) {
             // The exception is logged and not rethrown because a task that throws out of
             // scheduleWithFixedDelay gets no further runs.
             LOGGER.error("Exception while retrieving config from Launch Darkly.", ex);
        }
    }

}
