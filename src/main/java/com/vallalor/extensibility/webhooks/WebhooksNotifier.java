/*
 * Publishes a ResourceChanged message to the webhooks-events topic when a webhook is reported as
 * disabled. sendWebhookDisabledNotification builds a resource identifier from the webhook's id and
 * site. It packs a WebhookCRUResponse snapshot of the webhook as the payload and publishes the
 * packed message through the MessageBusClient instance registered under this class's name.
 */
package com.vallalor.extensibility.webhooks;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class allows us to notify other services when interesting webhook events are happening.
 */
public class WebhooksNotifier {
  private static final Logger LOGGER = LoggerFactory.getLogger(WebhooksNotifier.class);

  private static final String TOPIC_NAME = "webhooks-events";
  private static final String EVENT_TYPE = "WebhookDisabled";
  private static final String RESOURCE_TYPE = "Webhook";

  /**
   * Static and stateless, so callers need no instance; the change type is always UPDATED and the
   * event type is always WebhookDisabled.
   */
  public static void sendWebhookDisabledNotification(Webhook disabledWebhook) {
    final TableauResourceIdentifier resourceIdentifier =
        TableauResourceIdentifier.newBuilder().setResourceType(RESOURCE_TYPE).setResourceLuid(disabledWebhook.getId().toString())
            .setSiteLuid(disabledWebhook.getSiteLuid().toString()).build();

    final ResourceChanged.Builder resourceChangedMessageBuilder =
        ResourceChanged.newBuilder().setChangeType(ResourceChanged.ChangeType.UPDATED).setResource(resourceIdentifier)
            .setResourceFriendlyName(disabledWebhook.getName()).setEventType(EVENT_TYPE).setPayload(Any.pack(generatePayload(disabledWebhook)));

    LOGGER.info(String.format("Publishing %s event to messagebus for webhook %s", EVENT_TYPE, disabledWebhook.getId().toString()));
    final MessageBusClient messageBusClient = MessageBusClient.getInstance(WebhooksNotifier.class.getName());
    // Both the payload and the outer message are packed as Any, so a reader unpacks twice.
    messageBusClient.publish(TOPIC_NAME, Any.pack(resourceChangedMessageBuilder.build()));
  }

  /**
   * Copies each webhook field into the response. Generated protobuf setters reject null, so a
   * webhook with a null name, body template or status change reason makes this throw
   * NullPointerException.
   */
  private static WebhooksServiceProtobuf.WebhookCRUResponse generatePayload(Webhook disabledWebhook) {
    return WebhooksServiceProtobuf.WebhookCRUResponse.newBuilder().setWebhooksLuid(disabledWebhook.getId().toString())
        .setSiteLuid(disabledWebhook.getSiteLuid().toString()).setOwnerLuid(disabledWebhook.getOwnerIdString())
        .setUrl(disabledWebhook.getUrlString()).setEvent(disabledWebhook.getEventTypeString()).setBodyTemplate(disabledWebhook.getBodyTemplate())
        .setName(disabledWebhook.getName()).setIsEnabled(disabledWebhook.getIsEnabled()).setStatusChangeReason(disabledWebhook.getStatusChangeReason()).build();
  }
}
