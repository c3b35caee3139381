/*
 * Publishes each flow lifecycle change as a resource-changed message on the flow events topic.
 * notify uses the change event type's string form as the event type and drops the event when the
 * site LUID or site name is missing or the message-bus flag is off. It then fills a flow payload
 * with cancellation details, flow-run details and an attachment LUID when they exist. Finally it
 * wraps the payload with the resource identifier and site name and publishes it; publish errors
 * are logged, not thrown.
 */
package com.elverel.domain.content.observers;

import com.google.protobuf.Any;
import com.google.protobuf.Int32Value;
import com.google.protobuf.StringValue;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.content.flows.metadata.FlowLifeCycleEventType;
import com.elverel.domain.content.flows.metadata.IFlowChangeMetadata;
import com.elverel.domain.content.flows.observers.IFlowChangeObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FlowEventObserver implements IFlowChangeObserver {

    /**
     * All flow events share this one topic, and the event type inside the message tells them
     * apart.
     */
    protected static final String TOPIC_NAME = "vizportal-flow-events";

    protected static final String RESOURCE_TYPE = "FLOW";

    /**
     * Read on every notify call to check the message-bus flag, so turning the flag on or off
     * applies to the next event.
     */
    private final IAppConfig m_app;

    private static Logger s_logger = LoggerFactory.getLogger(FlowEventObserver.class);

    @Autowired
    public FlowEventObserver(IAppConfig appConfig) {
        m_app = appConfig;
    }

    /**
     * Create a flow resource changed event payload and publishes it to the MessageBus.
     *
     * @param metadata the flow resource change metadata
     */
    @Override
    public void notify(IFlowChangeMetadata metadata) {
        // The same string is the published event type and is compared against Cancelled, so
        // renaming an enum constant changes both.
        String eventType = metadata.getChangeEventType().toString();
        s_logger.info(String.format("Firing a %s event.", eventType));

        // Validation runs before the flag check, so missing site data is logged as an error even
        // when publishing is disabled.
        if (!verifyMetadata(metadata, eventType)) {
            return;
        }

        if (!isFeatureFlagEnabled()) {
            return;
        }
        FlowResourceChangedPayload.Builder payloadBuilder = FlowResourceChangedPayload.newBuilder();
        // Resource type and site LUID are always set; the flow LUID is added only when present,
        // because protobuf setters reject null.
        TableauResourceIdentifier.Builder resourceIdentifierBuilder = TableauResourceIdentifier.newBuilder().setResourceType(RESOURCE_TYPE)
            .setSiteLuid(metadata.getSiteLuid());
        if (metadata.getFlowLuid() != null) {
            resourceIdentifierBuilder.setResourceLuid(metadata.getFlowLuid());
        }
        TableauResourceIdentifier resourceIdentifier = resourceIdentifierBuilder.build();

        // For cancellations, the user to notify and the cancel requester are set unconditionally,
        // and the reason is added only when non-null.
        if (eventType.equals(FlowLifeCycleEventType.Cancelled.toString())) {
            payloadBuilder = payloadBuilder.setUserToNotifyId(Int32Value.of(metadata.getUserId())).setCancelRequesterId(Int32Value.of(metadata.getCancelRequesterId()));
            if (metadata.getCancellationReason() != null) {
                payloadBuilder.setCancellationReason(StringValue.newBuilder().setValue(metadata.getCancellationReason()));
            }
        }

        // The owner at the start of the run and the background job id are set whenever run details
        // exist; run id and task id are optional inside them.
        if (metadata.getFlowRunDetails() != null) {
            payloadBuilder.setFlowOwnerUserIdAtStartOfFlowRun(metadata.getFlowRunDetails().getOwnerUserIdAtStart());

            if (metadata.getFlowRunDetails().getFlowRunId() != null) {
                payloadBuilder.setFlowRunId(Int32Value.of(metadata.getFlowRunDetails().getFlowRunId()));
            }

            if (metadata.getFlowRunDetails().getTaskId() != null) {
                payloadBuilder.setTaskId(Int32Value.of(metadata.getFlowRunDetails().getTaskId()));
            }

            payloadBuilder.setBackgroundJobId(Int32Value.of(metadata.getFlowRunDetails().getBackgroundJobId()));
        }
        if (metadata.getAttachmentSosLuid() != null) {
            payloadBuilder.setAttachmentSosLuid(StringValue.of(metadata.getAttachmentSosLuid()));
        }

        // The site name goes into the message name field, which is why verifyMetadata rejects a
        // null site name before this point.
        ResourceChanged.Builder resourceChangedBuilder = ResourceChanged.newBuilder().setChangeType(ResourceChanged.ChangeType.UPDATED)
            .setResource(resourceIdentifier).setName(metadata.getSiteName()).setEventType(eventType).setPayload(Any.pack(payloadBuilder.build()));
        // The friendly name is left unset when the flow name is null; the success and error logs
        // still print the flow name either way.
        if (metadata.getFlowName() != null) {
            resourceChangedBuilder.setResourceFriendlyName(metadata.getFlowName());
        }
        ResourceChanged resourceChangedMessage = resourceChangedBuilder.build();

        try {
            MessageBusClient.getInstance(FlowEventObserver.class.getName()).publish(TOPIC_NAME, Any.pack(resourceChangedMessage));

            s_logger.info("Sent {} event for flow={} to the topic={}", eventType, metadata.getFlowName(), TOPIC_NAME);
        } catch (Exception e) {
            s_logger.error("Error sending {} event for flow={} to the topic={}", eventType, metadata.getFlowName(), TOPIC_NAME, e);
        }

    }

    /**
     * If the messagebus feature flag is not set the event notification will not be sent
     *
     * @return boolean if messagebus feature flag is not enabled, return false
     */
    private boolean isFeatureFlagEnabled() {
        // Returning false here only skips publishing; callers treat it as a normal outcome, not an
        // error.
        if (!FeatureFlags.isFeatureFlagSet(m_app, "MessageBusEnabled")) {
            s_logger.warn("Messagebus feature flag is disabled. So no event notification will be sent");
            return false;
        }
        return true;
    }

    /**
     * If the metadata is not valid then do not send the event notification
     * 
     * @param metadata IFlowChangeMetadata
     * @return boolean True is the metadata is verified, otherwise false
     */
    private boolean verifyMetadata(IFlowChangeMetadata metadata, String eventType) {
        // The site LUID is checked first, so when both values are null only the site LUID error is
        // logged.
        if (metadata.getSiteLuid() == null) {
            s_logger.error("siteLuid was null trying to send an event of type: {}", eventType);
            return false;
        } else if (metadata.getSiteName() == null) {
            s_logger.error("siteName was null trying to send an event of type: {}", eventType);
            return false;
        }

        return true;
    }

}
