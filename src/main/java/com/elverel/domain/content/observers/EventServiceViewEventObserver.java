/*
 * Publishes a message-bus event when a view is deleted, but only while the MessageBusEnabled
 * feature flag is set. notify handles only Delete, calling sendEvent with the ViewDeleted event
 * name. sendEvent checks the site LUID, then the flag, then builds a VIEW resource identifier and
 * a ResourceChanged message and publishes it to the view topic. The message's change type is
 * UPDATED, so the deletion is carried only in the event type string. Send failures are logged and
 * not rethrown.
 */
package com.elverel.domain.content.observers;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.elverel.core.FeatureFlags;
import com.elverel.core.spring.UseDelayedInstantiationProxy;
import com.elverel.domain.content.views.metadata.IViewChangeMetadata;
import com.elverel.domain.content.views.observers.IViewChangesObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean receiving view change notifications; its only dependency is the application config
 * used for the feature flag check.
 */
@Component
@UseDelayedInstantiationProxy(justification = "User service requires WorkbookService to be wired in")
public class EventServiceViewEventObserver implements IViewChangesObserver {

    static final String RESOURCE_TYPE = "VIEW";
    static final String RESOURCE = "resource";
    static final String RESOURCE_ID = "resource-id";
    static final String RESOURCE_NAME = "resource-name";

    /**
     * Topic for every view message sent from here.
     */
    protected static final String TOPIC_NAME = "vizportal-view-events";
    private final IAppConfig m_appConfig;
    private static Logger s_logger = LoggerFactory.getLogger(EventServiceViewEventObserver.class);

    @Autowired
    public EventServiceViewEventObserver(IAppConfig config) {
        m_appConfig = config;
    }

    @Override
    public void notify(IViewChangeMetadata metadata) {
        // Only Delete produces a message; every other change type falls to default and sends
        // nothing.
        switch (metadata.getChangeEventType()) {
            case Delete:
                sendEvent(metadata, "ViewDeleted");
                break;

            default:
                break;
        }
    }

    private void sendEvent(IViewChangeMetadata metadata, String eventType) {
        s_logger.info(String.format("Firing a %s event.", eventType));
        // Null site LUID is checked before the flag, so it is logged as an error even when the bus
        // is disabled.
        if(metadata.getSiteLuid() == null) {
            s_logger.error("siteLuid was null trying to send an event of type: {}", eventType);
            return;
        }

        // The flag is read on every event, not cached in the bean.
        boolean isMessageBusEnabled = FeatureFlags.isFeatureFlagSet(m_appConfig, "MessageBusEnabled");

        // With the flag off, no message is built or published.
        if (!isMessageBusEnabled) {
            s_logger.warn("Messagebus feature flag is disabled. So no event notification will be sent");
            return;
        }

        TableauResourceIdentifier resourceIdentifier = TableauResourceIdentifier.newBuilder()
                .setResourceType(RESOURCE_TYPE)
                .setResourceLuid(metadata.getView().getLuid())
                .setSiteLuid(metadata.getSiteLuid())
                .build();

        // Change type is UPDATED even for a deletion; consumers distinguish the case by the
        // ViewDeleted event type.
        ResourceChanged resourceChangedMessage = ResourceChanged.newBuilder()
                .setChangeType(ResourceChanged.ChangeType.UPDATED)
                .setResource(resourceIdentifier)
                .setResourceFriendlyName(metadata.getView().getName())
                .setEventType(eventType)
                .build();

        try {
            // Published directly, without a site-scoped query; the client is obtained by passing
            // this class's name.
            MessageBusClient.getInstance(EventServiceViewEventObserver.class.getName()).publish(TOPIC_NAME, Any.pack(resourceChangedMessage));
            s_logger.debug("Sent {} Event for view={} to the topic={}", eventType, metadata.getView().getName(), TOPIC_NAME);
        } catch (Exception e) {
            // The exception is the last argument so its stack trace is logged; notification of
            // other observers is not interrupted by a throw from here.
            s_logger.error("Error sending {} event for view={} to the topic={}", eventType, metadata.getView().getName(), TOPIC_NAME, e);
        }
    }
}
