/*
 * Turns site create, update and delete changes into ResourceChanged protobuf messages and
 * publishes them to the site events topic on the message bus. notify picks an event name and a
 * site state for the action type, and sendEvent checks the MessageBusEnabled feature flag, builds
 * the resource identifier and message, and publishes it. Publish failures are logged and not
 * rethrown, so they never reach the code that notified this observer. A missing site state,
 * however, throws out of notify.
 */
package com.elverel.domain.content.observers;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.service.observers.ISiteChangeMetadata;
import com.elverel.domain.site.service.observers.ISiteChangesObserver;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SiteEventObserver implements ISiteChangesObserver {

    // Private members
    private final IAppConfig m_app;
    private final Logger m_logger;

    // Protected members
    protected static final String TOPIC_NAME = "vizportal-site-events";

    /**
     * Written into every message's resource identifier so consumers can tell site messages from
     * other resource types.
     */
    protected static final String RESOURCE_TYPE = "SITE";

    // DI constructor
    @Autowired
    public SiteEventObserver(IAppConfig config) {
      m_logger = LoggerFactory.getLogger(SiteEventObserver.class);
      m_app = config;
    }

    @Override
    public void notify(ISiteChangeMetadata change) {
        // The switch has no default, so an action type other than these three sends nothing and
        // logs nothing.
        switch (change.getActionType()) {
          case CREATE: {
            // requireNonNull turns an empty Optional into a NullPointerException that propagates
            // to the caller, unlike publish errors, which sendEvent catches.
            final ISite newSite = Objects.requireNonNull(change.getNewSiteState().orElse(null));
            sendEvent("SiteCreated", newSite);
            break;
          }
          case UPDATE: {
            final ISite updatedSite = Objects.requireNonNull(change.getOldSiteState().orElse(null));
            sendEvent("SiteUpdated", updatedSite);
            break;
          }
          case DELETE: {
            final ISite oldSite = Objects.requireNonNull(change.getOldSiteState().orElse(null));
            sendEvent("SiteDeleted", oldSite);
            break;
          }
        }
    }

    // Helper method for sending data to messagebus
    private void sendEvent(String eventType, ISite site) {
        // Logged before the flag check, so this line appears even when the flag stops the event.
        m_logger.info(String.format("Firing a %s event.", eventType));

        // The flag is read on every event, before any message is built, so a disabled flag costs
        // no protobuf work.
        boolean allowedToFire = FeatureFlags.isFeatureFlagSet(m_app, "MessageBusEnabled");
        if (!allowedToFire) {
            m_logger.warn("Messagebus feature flag is disabled. So no event notification will be sent");
            return;
        }

        // The site luid is taken from the ISite object itself (for deletes the site no longer exists)
        // and serves as both the resource luid and the anchor site luid
        String siteLuid = site.getLuid();

        TableauResourceIdentifier resourceIdentifier = TableauResourceIdentifier.newBuilder()
                .setResourceType(RESOURCE_TYPE)
                .setResourceLuid(siteLuid)
                .setSiteLuid(siteLuid)
                .build();

        // The friendly name is the site's URL namespace, and the eventType string is what tells a
        // consumer whether the site was created, updated or deleted.
        ResourceChanged resourceChangedMessage = ResourceChanged.newBuilder()
                .setChangeType(ResourceChanged.ChangeType.UPDATED) // Set change type to updated irrespective of the siteevent type
                .setResource(resourceIdentifier)
                .setResourceFriendlyName(site.getUrlNamespace())
                .setEventType(eventType)
                .build();

        try {
             // The client is looked up by this class's name, and publish runs inside the try so
             // any bus error is caught below.
             MessageBusClient.getInstance(SiteEventObserver.class.getName()).publish(TOPIC_NAME, Any.pack(resourceChangedMessage));  //NOSONAR
             m_logger.debug("Sent {} Event for site={} to the topic={}", eventType, siteLuid, TOPIC_NAME);
        } catch (Exception e) {
            // The exception is passed as the last argument so SLF4J logs its stack trace after
            // filling the three placeholders.
            m_logger.error("Error sending {} event for site={} to the topic={}", eventType, siteLuid, TOPIC_NAME, e);
        }
    }
}
