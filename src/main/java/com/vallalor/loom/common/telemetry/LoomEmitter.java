/*
 * Sends product telemetry through a process-wide singleton. A static LoomTelemetryConfig is set
 * once with setTelemetryConfig, and getInstance then builds the emitter, which starts the
 * TelemetryClient reporter and can reset a TelemetryEvents.log mirror file in the logs folder.
 * emit turns typed payload entries into a redacted key=value string, sends it as a
 * ProductUsageEvent and appends it to the mirror file when enabled. Under the anidTelemetry flag
 * it also adds the entries as an event on the current Endeavour span. Without a config or
 * reporter, events are dropped with a warning rather than failing the caller.
 */
package com.vallalor.loom.common.telemetry;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.FeatureFlags;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.MaestroRepository;
import com.elverel.endeavour.client.Endeavour;
import com.elverel.endeavour.client.HostResource;
import com.elverel.endeavour.client.OsResource;
import com.elverel.endeavour.client.ProcessResource;
import com.elverel.endeavour.client.Resource;
import com.elverel.endeavour.client.StandardSpans;
import com.elverel.telemetry.client.ComputedPropertiesSettings;
import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.client.ProductUsageEvent;
import com.elverel.telemetry.client.StartupInfo;
import com.elverel.telemetry.client.TelemetryClient;
import com.elverel.telemetry.client.TelemetryEventCategory;

import io.opentelemetry.common.Attributes;
import io.opentelemetry.trace.Span;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoomEmitter {
  private static final Logger logger = LoggerFactory.getLogger(LoomEmitter.class);

  // Endeavour events must use snake-case event names
  @VisibleForTesting static String endeavourEventNameFormat = "maestro_%s";

  @VisibleForTesting static LoomEmitter s_instance;
  @VisibleForTesting static LoomTelemetryConfig config;
  /**
   * Stays null until TelemetryClient starts. A null reporter makes getInstance rebuild the
   * instance and makes the private emit drop events.
   */
  @VisibleForTesting IEventReporter reporter;

  private LoomEmitter() {
    if (config != null && config.isTelemetryEnabled) {
      // A failure is logged and leaves reporter null, so the next getInstance call constructs a
      // fresh emitter and tries again.
      try {
        initializeTelemetryClient();
      } catch (final Exception ex) {
        logger.error("failed to initialize event reporter", ex);
      }

      if (config.isMirroringEventsToFile) {
        final File eventMirrorFile =
            new File(
                Paths.get(MaestroRepository.getLogsLocation(), "TelemetryEvents.log").toString());
        // Opened without append, so each construction truncates the mirror file and starts it with
        // a Logging started line.
        try (FileWriter eventMirrorFileWriter = new FileWriter(eventMirrorFile, false)) {
          eventMirrorFileWriter.write("Logging started" + "\n");
        } catch (final Exception ex) {
          logger.error("Failed to create telemetry mirror file", ex);
        }
      }
    } else if (config == null) {
      logger.warn(
          "Loom telemetry configuration was null when attempting to get LoomEmitter instance.");
    }
  }

  private void initializeTelemetryClient() {
    if (config == null) {
      return;
    }

    final StartupInfo startupInfo = buildTelemetryClientStartupInfo();
    TelemetryClient.start(startupInfo);
    reporter = TelemetryClient.getReporter();
  }

  /**
   * Returns early when no config is set. Otherwise it merges a HostResource with each non-null
   * resource in the listed order, starts Endeavour and immediately ends an app-startup span. Any
   * exception is logged at info level without its stack trace and is otherwise ignored.
   */
  public synchronized void initializeEndeavourClient(Resource licenseResource) {
    try {
      if (config == null) {
        return;
      }

      logger.info("Starting Endeavour telemetry with endpoint " + config.endeavourEndpoint);

      Resource resource = new HostResource();
      Resource[] resources = {
        licenseResource,
        config.productResource,
        config.deploymentResource,
        new ProcessResource(),
        new OsResource()
      };
      for (Resource r : resources) {
        if (r != null) {
          resource = resource.merge(r);
        }
      }

      final com.elverel.endeavour.client.StartupInfo startupInfo =
          new com.elverel.endeavour.client.StartupInfo(
              config.endeavourEndpoint.toString(),
              config.isTelemetryEnabled,
              resource,
              config.invalidContextLogged);
      Endeavour.start(startupInfo);
      StandardSpans.StartAppStartupSpan().end();
    } catch (Exception e) {
      logger.info("Unable to start Endeavour telemetry.");
    }
  }

  public void sendEndeavourShutdownSpan() {
    logger.info("Sending shutdown span for Endeavour telemetry");
    StandardSpans.StartAppShutdownSpan().end();
  }

  protected StartupInfo buildTelemetryClientStartupInfo() {
    if (config == null) {
      return null;
    }

    final StartupInfo startupInfo =
        new StartupInfo(config.deprecatedEndpoint.toString());
    final ComputedPropertiesSettings computedPropertiesSettings =
        startupInfo.getComputedPropertiesSettings();
    computedPropertiesSettings.setProductVersion(config.currentRelease);

    // The host name is attached only for event sources that LtEventSource.isOnlineType accepts.
    if (LtEventSource.isOnlineType(config.eventSource)) {
      computedPropertiesSettings.setHostName(getHostName());
    }
    return startupInfo;
  }

  /**
   * Only the first non-null config takes effect; later calls are ignored while a config is set.
   */
  public static void setTelemetryConfig(LoomTelemetryConfig telemetryConfig) {
    if (LoomEmitter.config == null) {
      LoomEmitter.config = telemetryConfig;
    }
  }

  public static LoomEmitter getInstance() {
    // reinitializes if there is no instance or config yet, or if telemetry is enabled
    // but the reporter is missing.
    if (s_instance == null
        || config == null
        || (config.isTelemetryEnabled && s_instance.reporter == null)) {
      s_instance = new LoomEmitter();
    }
    return s_instance;
  }

  /**
   * Ensures an instance exists first, then swaps in an opt-out config. Because setTelemetryConfig
   * only assigns when config is null, later calls to it cannot replace this one.
   */
  public static void forceOptOut() {
    getInstance();
    config = new LoomTelemetryConfig.Builder().setOptOut(true).build();
  }

  @VisibleForTesting
  public static void setInstanceForTests(LoomEmitter loomEmitter) {
    LoomEmitter.s_instance = loomEmitter;
  }

  @VisibleForTesting
  public static void resetInstanceForTests() {
    LoomEmitter.s_instance = null;
    LoomEmitter.config = null;
  }

  public Boolean getEnabled() {
    return config != null ? config.isTelemetryEnabled : false;
  }

  public void emit(LtEventType eventType, List<LtEventPayloadEntry> payload, FlowEditSession flowEditSession) {
    // Entries are keyed by parameter name, so a later entry with the same name replaces an earlier
    // one in the string payload, while Endeavour still receives the original list.
    Map<String, String> newPayload = new HashMap<>();

    if (payload != null) {
      for (LtEventPayloadEntry entry : payload) {
        newPayload.put(entry.GetParameterName(), entry.GetParameterValue());
      }
    }

    if (eventType == null) {
      logger.warn(
          "Attempting to emit with null eventType.  No telemetry sent.");
    } else {
      final String tableName = eventType.getEventTypeCategory().toString();
      final String eventName = eventType.toString();
      final String payloadString = (newPayload != null ? buildPayloadString(newPayload) : null);
      // Start/stop events are not added to Endeavour
      final Boolean isStartOrStopEvent = eventType == LtEventType.ApplicationStart || eventType == LtEventType.ApplicationStop;

      // Start and stop events still go to the reporter; only their Endeavour copy is skipped.
      emit(eventName, payloadString, tableName, flowEditSession);

      if (FeatureFlags.isFeatureFlagEnabled("anidTelemetry")
          && !isStartOrStopEvent) {
        addPayloadToEndeavour(eventName, payload, tableName);
      }
    }
  }

  public void emit(String eventType, String payload, FlowEditSession flowEditSession) {
    // Skips event types that are null or the string "null"
    if (eventType != null && !"null".equals(eventType)) {
      emit(eventType, payload, LtEventTypeCategory.General.toString(), flowEditSession);
    }
  }

  /**
   * Telemetry disabled by config drops events silently; only a missing reporter or config logs a
   * warning.
   */
  private void emit(String eventName, String payload, String tableName, FlowEditSession flowEditSession) {
    if (reporter == null || config == null || !config.isTelemetryEnabled) {
      // Events are dropped with a warning instead of throwing.
      if (reporter == null)
        logger.warn(
            "Event dropped due to uninitialized event reporter.");
      else if (config == null)
        logger.warn(
            "Event dropped due to invalid instance: config was not set.");
    } else {
      try {
        // A null payload becomes empty; otherwise the string passes through LtPiiRedactor before
        // it is set on the event or written to the mirror file.
        payload = (payload == null) ? "" : LtPiiRedactor.redact(payload);
        // Create new ProductUsageEvent
        final ProductUsageEvent event = new ProductUsageEvent(new TelemetryEventCategory(tableName));

        // Set typed properties in new event
        event.setProperty("payload", payload);
        event.setProperty("sessionId", config.sessionId.toString());
        event.setProperty("machineId", config.machineId);
        event.setProperty("releaseName", config.currentRelease);
        event.setProperty("eventName", eventName);
        event.setProperty("type", tableName);
        event.setProperty("tableauPodName", config.tableauPodName);
        event.setProperty("service", config.eventSource.toString());
        event.setProperty("pod", config.pod.toString());
        // The flowEditSessionIdentifier property is set only when a session is given; exception
        // telemetry passes null.
        if (flowEditSession != null) {
          event.setProperty("flowEditSessionIdentifier", flowEditSession.getSessionId());
        }

        // Emit the new event to Telemetry
        reporter.report(event);

        if (config.isMirroringEventsToFile) {
          final File eventMirrorFile =
              new File(
                  Paths.get(MaestroRepository.getLogsLocation(), "TelemetryEvents.log").toString());

          // Appends one line per reported event, e.g. eventName=X, payload=a=1;b=2;. A write
          // failure is logged on its own, after the event has already been reported.
          try (FileWriter eventMirrorFileWriter = new FileWriter(eventMirrorFile, true)) {
            eventMirrorFileWriter
                .append(String.format("eventName=%s, payload=%s\n", eventName, payload));
          } catch (final Exception ex) {
            logger.error("Failed to write to telemetry log file", ex);
          }
        }
      } catch (final Exception ex) {
        // Any failure while building or reporting the event is logged and swallowed, so this
        // private emit never throws.
        logger.error("failed to emit event", ex);
      }
    }
  }

  private void addPayloadToEndeavour(
      String eventName, List<LtEventPayloadEntry> payload, String tableName) {
    // Attaches to whatever span is current on the calling thread, naming the event with the
    // maestro_ format.
    Span span = Endeavour.getTracer().getCurrentSpan();
    Attributes.Builder attributeBuilder = Attributes.newBuilder();
    if (payload != null) {
      payload.forEach(
          value -> {
            // Null entries are skipped
            if (value != null) {
              String camelCaseName = value.GetParameterName();
              // Attribute keys are converted from camel case to snake case, and values come from
              // GetParameterAttributeValue rather than the string value used in the reporter
              // payload.
              attributeBuilder.setAttribute(
                  LtStringConverter.CamelCaseToSnakeCase(camelCaseName),
                  value.GetParameterAttributeValue());
            }
          });
    }
    Attributes attributes = attributeBuilder.build();
    span.addEvent(
        String.format(
            endeavourEventNameFormat, LtStringConverter.CamelCaseToSnakeCase(eventName)),
        attributes);
  }

  /**
   * Produces key=value; for each entry, so a=1 and b=2 give a=1;b=2;. The order follows HashMap
   * iteration, not the payload list.
   */
  private String buildPayloadString(Map<String, String> payload) {
    StringBuilder builder = new StringBuilder();
    for (final String key : payload.keySet()) {
      builder.append(key);
      builder.append("=");
      builder.append(payload.get(key));
      builder.append(';');
    }

    return builder.toString();
  }

  /**
   * Tries the HOSTNAME environment variable, then the local host name, then the local host
   * address, and falls back to Unknown if both lookups fail.
   */
  private static String getHostName() {
    String hostname = System.getenv("HOSTNAME");
    if (null != hostname) {
      return hostname;
    }
    try {
      return InetAddress.getLocalHost().getHostName();
    } catch (final UnknownHostException unknownHost) {
      try {
        return InetAddress.getLocalHost().getHostAddress();
      } catch (UnknownHostException unknownHost2) {
        logger.warn("Failed to get hostname", unknownHost2);
      }
    }

    return "Unknown";
  }
}
