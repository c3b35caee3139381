/*
 * Publishes a ResourceChanged message to the workbook events topic for every workbook change,
 * choosing created, deleted or updated from the change's event type. sendEvent first rejects a
 * change with a null site luid, then checks the MessageBusEnabled flag, then builds the message
 * through createWorkbookEventMessage. That method packs a WorkbookChangedEventPayload carrying
 * owner, repository URLs and the web-authoring flag into the message's payload field. Only the
 * publish call is guarded, so errors while building the message propagate out of notify.
 */
package com.elverel.domain.content.observers;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.messagebus.workbookchanged.v1.WorkbookChangedEventPayload;
import com.vallalor.messagebus.workbookchanged.v1.WorkbookPayload;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.content.workbooks.metadata.IWorkbookChangeMetadata;
import com.elverel.domain.content.workbooks.observers.IWorkbookChangesObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WorkbookEventObserver implements IWorkbookChangesObserver {

    // Private members
    private final IAppConfig m_app;
    /**
     * Shared by all instances; used for the event logs and the feature flag messages.
     */
    private static Logger s_logger = LoggerFactory.getLogger(WorkbookEventObserver.class);

    // Protected members
    protected static final String TOPIC_NAME = "vizportal-workbook-events";
    protected static final String RESOURCE_TYPE = "WORKBOOK";

    // DI constructor
    @Autowired
    public WorkbookEventObserver(IAppConfig config) {
      m_app = config;
    }

    @Override
    public void notify(IWorkbookChangeMetadata change) {
        // Publish maps to CREATED and Delete to DELETED; every other event type, whatever it is,
        // is sent as UPDATED under the WorkbookUpdated name.
        switch (change.getChangeEventType()) {
          case Publish: {
            sendEvent(change, "WorkbookCreated", ResourceChanged.ChangeType.CREATED);
            break;
          }
          case Delete: {
            sendEvent(change, "WorkbookDeleted", ResourceChanged.ChangeType.DELETED);
            break;
          }
          default: {
            sendEvent(change, "WorkbookUpdated", ResourceChanged.ChangeType.UPDATED);
            break;
          }
        }
    }

    // Helper method for sending data to messagebus
    private void sendEvent(IWorkbookChangeMetadata change, String eventType, ResourceChanged.ChangeType changeType) {
        s_logger.info(String.format("Firing a %s event.", eventType));

        // Only null is rejected here; an empty site luid still goes on to be sent.
        if (change.getSiteLuid() == null) {
            s_logger.error("siteLuid was null trying to send an event of type: {}", eventType);
            return;
        }

        // isEventSendingAllowed does its own logging at debug or warn, so nothing more is logged
        // when it returns false.
        boolean allowedToFire = isEventSendingAllowed();
        if (!allowedToFire) {
            return;
        }

        // Built outside the try, so a failure while building, such as a null string passed to a
        // protobuf setter, propagates to the caller instead of being logged here.
        ResourceChanged resourceChangedMessage = createWorkbookEventMessage(change, eventType, changeType);
        try {
            // The bus client is looked up by this class's name; any publish error is caught and
            // logged with the workbook name and topic.
            MessageBusClient.getInstance(WorkbookEventObserver.class.getName())
                            .publish(TOPIC_NAME, Any.pack(resourceChangedMessage));
            s_logger.debug("Sent {} Event for workbook={} to the topic={}",
                           eventType, change.getWorkbook().getName(), TOPIC_NAME);
        } catch (Exception e) {
            s_logger.error("Error sending {} event for workbook={} to the topic={}",
                           eventType, change.getWorkbook().getName(), TOPIC_NAME, e);
        }
    }

    private boolean isEventSendingAllowed () {
      // Read on every event, so each change consults the current flag value.
      boolean allowedToFire = FeatureFlags.isFeatureFlagSet(m_app, "MessageBusEnabled");

      if (allowedToFire) {
        s_logger.debug("Messagebus feature flag is enabled. So workbook event notifications will be sent");
        return true;
      } else {
        s_logger.warn("MessageBus feature flag is disabled. So no workbook event notification will be sent");
        return false;
      }
    }

      private ResourceChanged createWorkbookEventMessage(IWorkbookChangeMetadata metadata, String eventType,
              ResourceChanged.ChangeType changeType) {
          // The resource luid is the workbook's own luid while the site luid comes from the change
          // metadata, tying the workbook to its site.
          TableauResourceIdentifier resourceIdentifier =
                  TableauResourceIdentifier.newBuilder()
                                           .setResourceType(RESOURCE_TYPE)
                                           .setResourceLuid(metadata.getWorkbook().getLuid())
                                           .setSiteLuid(metadata.getSiteLuid())
                                           .build();
         ResourceChanged.Builder resourceChangedMessageBuilder =
         ResourceChanged.newBuilder()
                        .setChangeType(changeType)
                        .setResource(resourceIdentifier)
                        .setResourceFriendlyName(metadata.getWorkbook().getName())
                        .setEventType(eventType);
         // The payload is added to the same builder before build, so the returned message already
         // carries it.
         addWorkbookChangedEventPayload(metadata, resourceChangedMessageBuilder);

         return resourceChangedMessageBuilder.build();
      }

      private void addWorkbookChangedEventPayload(IWorkbookChangeMetadata metadata,
              ResourceChanged.Builder messageBuilder) {
          WorkbookPayload.Builder workbookPayloadBuilder =
                  WorkbookPayload.newBuilder()
                                 .setOwnerId(metadata.getWorkbook().getOwnerId())
                                 .setRepositoryUrl(metadata.getWorkbook().getRepositoryUrl());
          // The parent URL is set only when present, because protobuf string setters reject null;
          // when absent the field keeps its empty default.
          if (metadata.getParentWorkbookRepositoryUrl() != null) {
              workbookPayloadBuilder.setParentRepositoryUrl(metadata.getParentWorkbookRepositoryUrl());
          }
          // The web-authoring flag and the workbook details are wrapped in one payload message,
          // which is then packed as an Any.
          WorkbookChangedEventPayload.Builder payloadBuilder = WorkbookChangedEventPayload.newBuilder()
                  .setCreatedInWebAuthoring(metadata.changedByWebAuthoring())
                  .setWorkbook(workbookPayloadBuilder.build());
          // add the WorkbookChangedEventPayload as a packed proto, in the ResourceChanged message's payload field
          messageBuilder.setPayload(Any.pack(payloadBuilder.build()));
      }
}
