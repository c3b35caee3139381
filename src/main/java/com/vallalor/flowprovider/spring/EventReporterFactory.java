/*
 * Produces an EventReporterAdapter whose underlying reporter depends on two properties: telemetry
 * must be enabled and an analytics endpoint must be set. Otherwise it uses a no-op reporter that
 * drops every event. The telemetry client is started with the endpoint on the first call that
 * needs it, and the flag field keeps later calls from starting it again. Each call still wraps a
 * new adapter around the client's reporter.
 */
package com.vallalor.flowprovider.spring;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.client.StartupInfo;
import com.elverel.telemetry.client.TelemetryClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
public class EventReporterFactory {

    static final String TELEMETRY_ENABLED_KEY = "shareproductusagedata.enabled";
    static final String ENDPOINT_KEY = "saas.analytics.endpoint";

    private static final Logger LOGGER = LoggerFactory.getLogger(EventReporterFactory.class);

    private final PropertyResolver propertyResolver;
    /**
     * Instance state shared across getEventReporter calls; it is set only after
     * TelemetryClient.start returns.
     */
    private boolean telemetryClientStarted;

    public EventReporterFactory(PropertyResolver propertyResolver) {
        Preconditions.checkNotNull(propertyResolver);
        this.propertyResolver = propertyResolver;
        this.telemetryClientStarted = false;
    }

    public EventReporterAdapter getEventReporter() {
        final IEventReporter eventReporter;
        if (telemetryEnabled()) {
            String endpoint = getEndpoint();
            // getEndpoint turns a missing endpoint property into an empty string, so both a
            // missing and an empty endpoint take this branch.
            if (endpoint.isEmpty()) {
                eventReporter = e -> {};
                LOGGER.info(ENDPOINT_KEY + " isn't set, using no-op reporter");
            } else {
                if (!telemetryClientStarted) {
                    TelemetryClient.start(new StartupInfo(endpoint));
                    telemetryClientStarted = true;
                }
                eventReporter = TelemetryClient.getReporter();
            }
        } else {
            eventReporter = e -> {};
            LOGGER.info(TELEMETRY_ENABLED_KEY + " is set to false, using no-op reporter");
        }
        return new EventReporterAdapter(eventReporter);
    }

    private boolean telemetryEnabled() {
        Boolean enabledValue = propertyResolver.getProperty(TELEMETRY_ENABLED_KEY, Boolean.class);
        // An unset property is treated as disabled, and each check writes an info log.
        if (enabledValue == null) {
            LOGGER.info(TELEMETRY_ENABLED_KEY + " isn't set, defaulting to false");
            return false;
        }
        return enabledValue;
    }

    private String getEndpoint() {
        String endpoint = propertyResolver.getProperty(ENDPOINT_KEY);
        return Strings.nullToEmpty(endpoint);
    }

}
