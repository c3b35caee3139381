/*
 * Creates the telemetry reporter once, from Spring properties, and then returns that same
 * instance. Telemetry runs only when the enabled flag is true and an endpoint is set. In that case
 * it starts the global telemetry client and wraps its reporter. Otherwise it logs a warning and
 * returns a shared reporter that discards events.
 */
package com.vallalor.publishedconnection.clients.telemetry;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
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
  /**
   * Wraps a lambda that ignores every event, so callers can report without checking whether
   * telemetry is on.
   */
  private static final EventReporterAdapter NOOP = new EventReporterAdapter(productUsageEvent -> {});
  private final PropertyResolver propertyResolver;
  private EventReporterAdapter eventReporter;

  public EventReporterFactory(PropertyResolver propertyResolver) {
    Preconditions.checkNotNull(propertyResolver);
    this.propertyResolver = propertyResolver;
  }

  public EventReporterAdapter getEventReporter() {
    // The choice is made on the first call only; later property changes do not affect the cached
    // reporter.
    if (eventReporter == null) {
      if (telemetryEnabled()) {
        String endpoint = getEndpoint();
        // Covers both an unset and an empty endpoint, since getEndpoint maps null to "".
        if (endpoint.isEmpty()) {
          LOGGER.warn(String.format("%s isn't set, using no-op reporter", ENDPOINT_KEY));
          eventReporter = NOOP;
        } else {
          // Starts the global telemetry client before its reporter is fetched on the next line.
          TelemetryClient.start(new StartupInfo(endpoint));
          eventReporter = new EventReporterAdapter(TelemetryClient.getReporter());
        }
      } else {
        LOGGER.warn(String.format("%s is set to false, using no-op reporter", TELEMETRY_ENABLED_KEY));
        eventReporter = NOOP;
      }
    }
    return eventReporter;
  }

  private boolean telemetryEnabled() {
    Boolean value = propertyResolver.getProperty(TELEMETRY_ENABLED_KEY, Boolean.class);
    // A missing flag disables telemetry, so it must be set to true explicitly.
    if (value == null) {
      LOGGER.warn(String.format("%s isn't set, defaulting to false", TELEMETRY_ENABLED_KEY));
      return false;
    }
    return value;
  }

  private String getEndpoint() {
    String value = propertyResolver.getProperty(ENDPOINT_KEY);
    return Strings.nullToEmpty(value);
  }
}
