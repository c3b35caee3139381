/*
 * Chooses, on first request, the EventReporterAdapter that telemetry is reported through, and
 * caches it for later calls. Telemetry must be switched on by a boolean property and the endpoint
 * property must be non-empty; otherwise a shared adapter whose reporter discards every event is
 * used. Only when both hold does it start the telemetry client with that endpoint and wrap the
 * client's reporter.
 */
package com.vallalor.tabcontentprovider.telemetry;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.elverel.telemetry.client.StartupInfo;
import com.elverel.telemetry.client.TelemetryClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

/** Factory class providing telemetry-client-backed implementations of the EventReporterAdapter. */
@Component
public final class EventReporterFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(EventReporterFactory.class);
    static final String TELEMETRY_ENABLED_KEY = "shareproductusagedata.enabled";
    static final String ENDPOINT_KEY = "saas.analytics.endpoint";
    // Used when telemetry is not enabled or the endpoint has not been provided
    private static final EventReporterAdapter NOOP_EVENT_REPORTER =
            new EventReporterAdapter(productUsageEvent -> {});
    private PropertyResolver propertyResolver;
    private EventReporterAdapter eventReporter;

    @Autowired
    public EventReporterFactory(PropertyResolver propertyResolver) {
        Preconditions.checkNotNull(propertyResolver);
        this.propertyResolver = propertyResolver;
    }

    /**
     * Initializes once and returns an EventReporterAdapter instance backed by a telemetry-client
     * instance.
     *
     * @return the event reporter
     */
    public EventReporterAdapter getEventReporter() {
        // Once set, the cached adapter is returned without rereading properties, so later property
        // changes have no effect and the telemetry client is not started again.
        if (this.eventReporter != null) {
            return this.eventReporter;
        }
        if (!telemetryEnabled()) {
            LOGGER.warn(TELEMETRY_ENABLED_KEY + " is set to false, using no-op reporter");
            this.eventReporter = NOOP_EVENT_REPORTER;
            return this.eventReporter;
        }
        String endpoint = getEndpoint();
        // A missing endpoint property arrives here as an empty string through nullToEmpty, so one
        // check covers both the absent and the empty case.
        if (endpoint.isEmpty()) {
            LOGGER.warn(ENDPOINT_KEY + " isn't set, using no-op reporter");
            this.eventReporter = NOOP_EVENT_REPORTER;
            return this.eventReporter;
        }
        TelemetryClient.start(new StartupInfo(endpoint));
        this.eventReporter = new EventReporterAdapter(TelemetryClient.getReporter());
        return this.eventReporter;
    }

    private boolean telemetryEnabled() {
        Boolean enabled = propertyResolver.getProperty(TELEMETRY_ENABLED_KEY, Boolean.class);
        // An unset key counts as disabled, the same as an explicit false.
        if (enabled == null) {
            LOGGER.warn(TELEMETRY_ENABLED_KEY + " isn't set, defaulting to false");
            return false;
        }
        return enabled;
    }

    private String getEndpoint() {
        String endpoint = propertyResolver.getProperty(ENDPOINT_KEY);
        return Strings.nullToEmpty(endpoint);
    }
}
