/*
 * Reports configuration and usage events for the analytics extensions service to a telemetry
 * backend. The constructor that takes a config starts the shared TelemetryClient and keeps its
 * reporter only when an endpoint is configured and start-up succeeds. Otherwise the reporter stays
 * null, and each record call only logs and returns. The public send methods take a gRPC request,
 * pull the actor from it and gather request-specific properties. They then funnel into
 * recordTelemetryEvent, which builds the event, adds those properties and reports it.
 */
package com.vallalor.analyticsextensions.utils;

import com.google.protobuf.Timestamp;
import com.vallalor.analyticsextensions.v1.ConnectionItem;
import com.vallalor.analyticsextensions.v1.ConnectionLuid;
import com.vallalor.analyticsextensions.v1.ConnectionMapping;
import com.vallalor.analyticsextensions.v1.ServerSettings;
import com.vallalor.analyticsextensions.v1.SiteSettings;
import com.vallalor.analyticsextensions.v1.WorkbookLuid;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.elverel.telemetry.client.ComputedPropertiesSettings;
import com.elverel.telemetry.client.DeploymentInfo;
import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.client.ProductFamily;
import com.elverel.telemetry.client.ProductUsageEvent;
import com.elverel.telemetry.client.StartupInfo;
import com.elverel.telemetry.client.TelemetryClient;
import com.elverel.telemetry.client.TelemetryEventCategory;
import com.elverel.telemetry.client.TsmOnlineDeploymentInfo;

import java.time.Instant;
import java.util.HashMap;
import java.util.NoSuchElementException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnExtTelemetryClient
{
    /**
     * Configuration events carry an operation name. Usage and Status are both reported under the
     * ExtSvc_Usage category.
     */
    enum EventType {
        Configuration,
        Usage,
        Status
    }

    /**
     * This stays null unless the config constructor got through TelemetryClient.start, and it is
     * checked before every report.
     */
    private IEventReporter m_reporter = null;
    private static final Logger LOGGER = LoggerFactory.getLogger(AnExtTelemetryClient.class);

    /**
     * Leaves the reporter null, which gives a client that never reports.
     */
    public AnExtTelemetryClient()
    {
    }

    public AnExtTelemetryClient(final IAppConfig config) {
        // A missing or blank endpoint turns telemetry off before anything is started.
        if (!shouldLogTelemetry(config)) {
            LOGGER.info("Not sending telemetry.");
            return;
        }

        try {
            ProductFamily family = getProductFamily(config);
            StartupInfo startupInfo = new StartupInfo(getTelemetryEndpoint(config));

            ComputedPropertiesSettings cps = startupInfo.getComputedPropertiesSettings();
            // Online deployments describe themselves with the pod name and pod UUID, each null
            // when its property is absent. Other families only set the product family.
            if (ProductFamily.ONLINE.equals(family)) {
                DeploymentInfo deploymentInfo = new TsmOnlineDeploymentInfo(
                    "AnalyticsExtensionsService",
                    config.getProperty("pod.name", String.class).orElse(null),
                    config.getProperty("saas.pod_uuid", String.class).orElse(null));
                cps.setDeploymentInfo(deploymentInfo);
            } else {
                cps.setProductFamily(family);
            }

            TelemetryClient.start(startupInfo);

            m_reporter = TelemetryClient.getReporter();
        } catch (Exception e) {
            LOGGER.error("Could not create telemetry client.");
        }
    }

    private boolean shouldLogTelemetry(final IAppConfig config) {
        String endpoint = getTelemetryEndpoint(config);
        return endpoint != null && !endpoint.trim().isEmpty();
    }

    private String getTelemetryEndpoint(final IAppConfig config) {
        try {
            // A missing key becomes an empty string, which shouldLogTelemetry treats as no
            // endpoint.
            return config.getString("saas.analytics.endpoint");
        } catch (NoSuchElementException ex) {
            return "";
        }
    }

    private ProductFamily getProductFamily(final IAppConfig config) {
        try {
            // Returns ONLINE only when saas.enabled is present and true. A missing key falls
            // through to SERVER.
            if (config.getBool("saas.enabled")) {
                return ProductFamily.ONLINE;
            }
        } catch (NoSuchElementException ex) {
            // ignored
        }

        return ProductFamily.SERVER;
    }

    void recordConfigurationEvent(ProtobufActor actor, String operation)
    {
        HashMap<String,String> empty = new HashMap<>();
        recordTelemetryEvent(actor, operation, empty, EventType.Configuration);
    }

    void recordConfigurationEvent(ProtobufActor actor, String operation, HashMap<String,String> extraParams)
    {
        recordTelemetryEvent(actor, operation, extraParams, EventType.Configuration);
    }

    void recordUsageEvent(ProtobufActor actor)
    {
        HashMap<String,String> empty = new HashMap<String,String>();
        // For usage events the operation text appears only in the skip log messages, because the
        // built event gets no operation property.
        recordTelemetryEvent(actor, "usage event", empty, EventType.Usage);
    }

    void recordUsageEvent(ProtobufActor actor, HashMap<String,String> extraParams)
    {
        recordTelemetryEvent(actor, "usage event", extraParams, EventType.Usage);
    }

    void recordTelemetryEvent(ProtobufActor actor, String operation, HashMap<String,String> extraParams, EventType eventType)
    {
        if (actor == null)
        {
            LOGGER.info("Not recording telemetry for " + operation + " because the actor is null.");
            return;
        }

        if (m_reporter == null)
        {
            LOGGER.info("Not recording telemetry for " + operation + " because the telemetry reporter is null.");
            return;
        }

        ProductUsageEvent event = null;
        // Any type other than Configuration, including Status, becomes an ExtSvc_Usage event.
        if (eventType == EventType.Configuration) {
            event = buildConfigurationEvent(actor, operation, "ExtSvc_Configuration");
        } else {
            event = buildTelemetryEvent(actor, "ExtSvc_Usage");
        }

        if (event != null)
        {
            // Extra properties are set last, after time, type, source, siteLuid, userId and
            // sessionId.
            for (String k : extraParams.keySet()) {
                event.setProperty(k, extraParams.get(k));
            }
            m_reporter.report(event);
        }
    }

    private ProductUsageEvent buildTelemetryEvent(ProtobufActor actor, String type)
    {
        Instant time = java.time.Instant.now();
        // Takes the current time as a protobuf Timestamp, split into epoch seconds and the
        // nanosecond part. The time property stores its string form.
        Timestamp timestamp = Timestamp.newBuilder()
                .setSeconds(time.getEpochSecond())
                .setNanos(time.getNano())
                .build();

        // The category and the type property carry the same name.
        ProductUsageEvent configEvent = new ProductUsageEvent(new TelemetryEventCategory(type));
        configEvent.setProperty("time", timestamp.toString());
        configEvent.setProperty("type", type);
        configEvent.setProperty("source", "analyticsExtensionService");
        configEvent.setProperty("siteLuid", actor.getSiteLuid());
        configEvent.setProperty("userId", actor.getUserLuid());
        configEvent.setProperty("sessionId", actor.getSessionId());

        return configEvent;
    }

    private ProductUsageEvent buildConfigurationEvent(ProtobufActor actor, String operation, String type)
    {
        ProductUsageEvent event = buildTelemetryEvent(actor, type);
        event.setProperty("extsvcOperation", operation);
        return event;
    }

    public void sendUpdateServerSettingsEvent(ServerSettings request) {
        ProtobufActor actor = ActorV1Context.get(request);
        recordConfigurationEvent(actor, request.getEnabled()?"ServerEnable":"ServerDisable");
    }

    public void sendUpdateSiteSettingsEvent(SiteSettings request) {
        ProtobufActor actor = ActorV1Context.get(request);
        recordConfigurationEvent(actor, request.getEnabled()?"SiteEnable":"SiteDisable");
    }

    public void sendUpdateConnectionEvent(ConnectionItem request, String operation)
    {
        ProtobufActor actor = ActorV1Context.get(request);
        HashMap<String,String> extraParams = new HashMap<>();
        // The type is the enum constant's name taken from its descriptor. SSL is recorded as true
        // or false, and auth as Basic or None.
        extraParams.put("extsvcType", request.getConnectionBrief().getConnectionType().getValueDescriptor().getName());
        extraParams.put("extsvcSecure", request.getIsSslEnabled()?"true":"false");
        extraParams.put("extsvcAuth", request.getIsAuthEnabled()?"Basic":"None");
        extraParams.put("connectionLUID", request.getConnectionLuid());
        recordConfigurationEvent(actor, operation, extraParams);
    }

    public void sendUpdateWorkbookConnectionEvent(ConnectionMapping request, String operation)
    {
        ProtobufActor actor = ActorV1Context.get(request);
        HashMap<String,String> extraParams = new HashMap<>();
        extraParams.put("connectionLuid", request.getConnectionLuid());
        extraParams.put("workbookLuid", request.getWorkbookLuid());
        recordConfigurationEvent(actor, operation, extraParams);
    }

    public void sendDeleteWorkbookConnectionEvent(WorkbookLuid request)
    {
        ProtobufActor actor = ActorV1Context.get(request);
        HashMap<String,String> extraParams = new HashMap<>();
        extraParams.put("workbookLuid", request.getWorkbookLuid());
        // Workbook deletions always use the fixed operation WorkbookConnectionDelete.
        recordConfigurationEvent(actor, "WorkbookConnectionDelete", extraParams);
    }

    public void sendGetConnectionInternalEvent(ConnectionLuid request)
    {
        ProtobufActor actor = ActorV1Context.get(request);
        HashMap<String,String> extraParams = new HashMap<String,String>();
        extraParams.put("connectionLuid", request.getConnectionLuid());
        // Fetching a connection by its luid is reported as usage, not configuration.
        recordUsageEvent(actor, extraParams);
    }
}
