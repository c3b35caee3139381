/*
 * Publishes datasource lifecycle changes to the message bus, but only while the MessageBusEnabled
 * feature flag is set. notify maps the change event type to an event name and a ResourceChanged
 * change type. sendEvent then checks the site LUID and the flag, builds a DATASOURCE resource
 * identifier and the message, and publishes it to the datasource topic. For example, a Delete
 * change becomes DatasourceDeleted with change type DELETED. Send failures are logged, not thrown.
 */
package com.elverel.domain.content.observers;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.elverel.core.FeatureFlags;
import com.elverel.core.spring.UseDelayedInstantiationProxy;
import com.elverel.domain.content.datasources.metadata.IDatasourceChangeMetadata;
import com.elverel.domain.content.datasources.observers.IDatasourceChangeObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This class implements observation for datasource change events.
 * Upon getting a notification the observer method publishes the event to the message bus.
 */
@Component
@UseDelayedInstantiationProxy(justification = "Used service requires DatasourceService to be wired in")
public class DatasourceEventObserver implements IDatasourceChangeObserver {

    protected static final String TOPIC_NAME = "vizportal-datasource-events";
    /**
     * Fixed resource type for every message here, unlike the data-quality observer, which takes it
     * from the metadata's content type.
     */
    protected static final String RESOURCE_TYPE = "DATASOURCE";
    /**
     * Application config; it is read on each send to check the message bus feature flag.
     */
    private final IAppConfig m_app;
    private static Logger s_logger = LoggerFactory.getLogger(DatasourceEventObserver.class);

    @Autowired
    public DatasourceEventObserver(IAppConfig config) {
        m_app = config;
    }

    @Override
    public void notify(IDatasourceChangeMetadata metadata) {
        // Publish, Delete and Update each pass their own event name and matching change type, so
        // the consumer sees CREATED, DELETED or UPDATED.
        switch (metadata.getChangeEventType()) {
            case Publish:
                sendEvent(metadata, "DatasourceCreated", ResourceChanged.ChangeType.CREATED);
                break;
            case Delete:
                sendEvent(metadata, "DatasourceDeleted", ResourceChanged.ChangeType.DELETED);
                break;
            case Update:
                sendEvent(metadata, "DatasourceUpdated", ResourceChanged.ChangeType.UPDATED);
                break;

            // Any other change type publishes nothing.
            default:
                break;
        }
    }

    private void sendEvent(IDatasourceChangeMetadata metadata, String eventType, ResourceChanged.ChangeType changeType) {
        s_logger.info(String.format("Firing a %s event.", eventType));

        // The site LUID is checked before the flag, so a null LUID logs an error even when the bus
        // is disabled.
        if(metadata.getSiteLuid() == null) {
            s_logger.error("siteLuid was null trying to send an event of type: {}",
                    eventType);
            return;
        }

        // The flag is evaluated on every event rather than once at construction.
        boolean isMessageBusEnabled = FeatureFlags.isFeatureFlagSet(m_app, "MessageBusEnabled");

        // With the flag off the method returns after a warning, before any message is built.
        if (!isMessageBusEnabled) {
            s_logger.warn("Messagebus feature flag is disabled. So no event notification will be sent");
            return;
        }

        // Identifier uses the datasource's LUID and the site LUID already checked non-null above.
        TableauResourceIdentifier resourceIdentifier = TableauResourceIdentifier.newBuilder()
                .setResourceType(RESOURCE_TYPE)
                .setResourceLuid(metadata.getDatasource().getLuid())
                .setSiteLuid(metadata.getSiteLuid())
                .build();

        ResourceChanged resourceChangedMessage = ResourceChanged.newBuilder()
                .setChangeType(changeType)
                .setResource(resourceIdentifier)
                .setResourceFriendlyName(metadata.getDatasource().getName())
                .setEventType(eventType)
                .build();

        try {
            // Published directly on the calling thread, with no single-site query wrapper as used
            // by the data-quality observer.
            MessageBusClient.getInstance(DatasourceEventObserver.class.getName()).publish(TOPIC_NAME, Any.pack(resourceChangedMessage));
            s_logger.debug("Sent {} event for datasource={} to the topic={}", eventType, metadata.getDatasource().getName(), TOPIC_NAME);
        } catch (Exception e) {
            // The exception goes last so SLF4J logs its stack trace; the caller's notification
            // flow continues.
            s_logger.error("Error sending {} event for datasource={} to the topic={}", eventType, metadata.getDatasource().getName(), TOPIC_NAME, e);
        }
    }
}
