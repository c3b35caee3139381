/*
 * Turns a message-bus message payload into a WebhookTriggerEvent. The payload is first read as an
 * Envelope carrying a packed ResourceChanged; if protobuf parsing fails, it is read instead as a
 * WebhookEventNotificationMessage. Both paths fill the same builder fields and validate the site
 * LUID through getSiteId, so either format yields an event of the same shape.
 */
package com.vallalor.extensibility.webhooks.util;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.Timestamps;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.extensibility.webhooks.domain.model.WebhookTriggerEvent;
import com.vallalor.extensibility.webhooks.domain.model.errors.InvalidSiteIdException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.util.LogVocabulary;
import com.vallalor.extensibility.webhooks.grpc.handlers.GrpcHelpers;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageParser {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageParser.class);

    /**
     * InvalidProtocolBufferException escapes only when the payload parses as neither format,
     * because the fallback parse inside the catch is not guarded; an invalid site id raises
     * WebhooksException from either path.
     */
    public static WebhookTriggerEvent parseWebhooksMessage(Message message) throws WebhooksException, InvalidProtocolBufferException {
        byte[] payload = message.getPayload();

        WebhookTriggerEvent webhookEventMessage;

        try {
            Envelope envelope = Envelope.parseFrom(payload);
            // unpack throws InvalidProtocolBufferException when the packed payload is not a
            // ResourceChanged, so an Envelope holding another payload type also falls through to
            // the notification-format branch.
            ResourceChanged resourceChangedPayload = envelope.getPayload().unpack(ResourceChanged.class);
            TableauResourceIdentifier resourceIdentifier = resourceChangedPayload.getResource();

            // An invalid site LUID throws WebhooksException here, which the catch below does not
            // intercept, so it is reported as a bad site rather than treated as a format mismatch.
            UUID siteLuid = getSiteId(resourceIdentifier.getSiteLuid());

            WebhookTriggerEvent.Builder messageBuilder = WebhookTriggerEvent.newBuilder().setSiteId(siteLuid)
                    .setEventType(resourceChangedPayload.getEventType())
                    .setCreatedAt(Timestamps.toString(envelope.getCreateTime()))
                    .setResource(resourceIdentifier.getResourceType())
                    .setResourceLuid(resourceIdentifier.getResourceLuid())
                    .setResourceName(resourceChangedPayload.getResourceFriendlyName());

            webhookEventMessage = messageBuilder.build();
            // Only the envelope path logs; the envelope id and topic tie the log entry back to the
            // bus message.
            final String logMessage = "Parsed envelop for " + resourceChangedPayload.getEventType();
            final String envelopId = envelope.getEnvelopeUuid();
            LOGGER.info("{}={}, {}={}, {}={}", LogVocabulary.Message, logMessage, LogVocabulary.EnvelopId, envelopId, LogVocabulary.MessageTopic, message.getTopic());
        } catch (InvalidProtocolBufferException e) {
            WebhooksServiceProtobuf.WebhookEventNotificationMessage eventNotification = WebhooksServiceProtobuf.WebhookEventNotificationMessage.parseFrom(payload);

            String requestSiteLuid = eventNotification.getSiteLuid();
            UUID siteLuid = getSiteId(requestSiteLuid);

            WebhookTriggerEvent.Builder messageBuilder = WebhookTriggerEvent.newBuilder().setSiteId(siteLuid)
                    .setEventType(eventNotification.getEventType())
                    .setCreatedAt(Timestamps.toString(eventNotification.getCreatedAt()))
                    .setResource(eventNotification.getResource())
                    .setResourceLuid(eventNotification.getResourceLuid())
                    .setResourceName(eventNotification.getResourceName());

            webhookEventMessage = messageBuilder.build();
        }

        return webhookEventMessage;
    }

    /**
     * Delegates to GrpcHelpers.toUuidOrThrow, supplying an InvalidSiteIdException that carries the
     * raw value for input that does not convert to a UUID.
     */
    public static UUID getSiteId(String requestSiteId) throws WebhooksException {
        return GrpcHelpers.toUuidOrThrow(requestSiteId, () -> new InvalidSiteIdException(requestSiteId));
    }
}
