/*
 * Turns extract user-notification data into a resource-changed message and publishes it on the
 * extract-user-notifications topic. notify maps the notification type to an event-type constant
 * and passes it, with the content item's type string, to sendEvent. sendEvent stops when the
 * extract email-notification feature is inactive. Otherwise it builds either a job payload
 * (creation and refresh events) or a timestamp-only payload (encryption, decryption and rekey
 * failures). It wraps that payload with the resource type, content LUID and site LUID, then
 * publishes it. For failure events the audit recorder helper turns the failure exception into a
 * status code and message, and publish errors are logged rather than rethrown.
 */
package com.elverel.domain.content.observers;

import static com.elverel.domain.content.observers.ExtractUserNotificationsEventTypes.*;

import com.google.protobuf.Any;
import com.google.protobuf.Int32Value;
import com.google.protobuf.StringValue;
import com.google.protobuf.Timestamp;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.extracts.usernotifications.protobuf.v1.ExtractChangedEventPayload;
import com.vallalor.extracts.usernotifications.protobuf.v1.ExtractNotificationPayload;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.dataconnections.entity.DataConnection;
import com.elverel.domain.extracts.notifications.IExtractUserNotificationData;
import com.elverel.domain.extracts.notifications.IExtractUserNotificationObserver;
import com.elverel.domain.features.activation.IFeatureActivationService;
import com.elverel.model.auditing.AuditRecorderHelper;
import com.elverel.model.auditing.HistoricalEventFailureStatus;

import java.time.Instant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Both collaborators come in through the constructor, and the observer keeps no per-call state, so
 * one shared instance can serve every notification.
 */
@Component
public class ExtractUserNotificationsObserver implements IExtractUserNotificationObserver {

    private final IFeatureActivationService m_featureActivationService;

    private final AuditRecorderHelper m_auditRecorderHelper;

    private static Logger s_logger = LoggerFactory.getLogger(ExtractUserNotificationsObserver.class);

    protected static final String TOPIC_NAME = "extract-user-notifications-events";

    @Autowired
    public ExtractUserNotificationsObserver(AuditRecorderHelper auditRecorderHelper, IFeatureActivationService featureActivationService) {
        this.m_auditRecorderHelper = auditRecorderHelper;
        this.m_featureActivationService = featureActivationService;
    }

    @Override
    public void notify(IExtractUserNotificationData extractUserNotificationData) {
        // Computed before the switch, so the content item and its type must be non-null even for
        // types that end up only logged; the same string becomes the message's resource type and
        // decides between Workbook and Datasource in buildRefreshPayload.
        String extractTargetType = extractUserNotificationData.getContentItem().getType().toString();
        // Each handled notification type maps to the constant of the same meaning; the V2
        // constants are not chosen here.
        switch (extractUserNotificationData.getNotificationType()) {
            case CREATE_SUCCEEDED:
                sendEvent(extractUserNotificationData, EXTRACT_CREATION_SUCCEEDED, extractTargetType);
                break;
            case CREATE_FAILED:
                sendEvent(extractUserNotificationData, EXTRACT_CREATION_FAILED, extractTargetType);
                break;
            case CREATE_CANCELED:
                sendEvent(extractUserNotificationData, EXTRACT_CREATION_CANCELED, extractTargetType);
                break;
            case REFRESH_FAILED:
                sendEvent(extractUserNotificationData, EXTRACT_REFRESH_FAILED, extractTargetType);
                break;
            case REFRESH_SUSPENDED:
                sendEvent(extractUserNotificationData, EXTRACT_REFRESH_SUSPENDED, extractTargetType);
                break;
            case REFRESH_CANCELED:
                sendEvent(extractUserNotificationData, EXTRACT_REFRESH_CANCELED, extractTargetType);
                break;
            case ENCRYPTION_FAILED:
                sendEvent(extractUserNotificationData, EXTRACT_ENCRYPTION_FAILED, extractTargetType);
                break;
            case DECRYPTION_FAILED:
                sendEvent(extractUserNotificationData, EXTRACT_DECRYPTION_FAILED, extractTargetType);
                break;
            case REKEY_FAILED:
                sendEvent(extractUserNotificationData, EXTRACT_REKEY_FAILED, extractTargetType);
                break;
            // An unhandled type is only logged at warn level and nothing is published.
            default:
                s_logger.warn("Unchecked action type " + extractUserNotificationData.getNotificationType());
                break;
        }
    }

    /**
     * Keeps the Instant's split into whole epoch seconds and non-negative nanos, which is the
     * protobuf Timestamp form; for example 1.5 s after the epoch becomes seconds 1 and nanos
     * 500000000. A null Instant throws.
     */
    public static Timestamp convertToTimestamp(Instant instantObject) {
        return Timestamp.newBuilder().setSeconds(instantObject.getEpochSecond()).setNanos(instantObject.getNano()).build();
    }

    /**
     * Always sets the background job id, so getJobId must be non-null. Cancel events also get
     * notification ids, and failure events also get status details. Success events carry only the
     * job id.
     */
    private ExtractChangedEventPayload buildRefreshPayload(
        IExtractUserNotificationData extractUserNotificationData,
        String eventType,
        String resourceType) {
        ExtractNotificationPayload.Builder extractNotificationMessageBuilder = ExtractNotificationPayload.newBuilder()
            .setBackgroundJobId(Int32Value.newBuilder().setValue(extractUserNotificationData.getJobId().intValue()));

        // Both ids are unboxed with no null check, so they must be present for cancel events. The
        // reason, project name and schedule name are set only when non-null, because protobuf
        // setters reject null.
        if (eventType.equals(EXTRACT_REFRESH_CANCELED) || eventType.equals(EXTRACT_CREATION_CANCELED)) {
            extractNotificationMessageBuilder
                .setUserToNotifyId(Int32Value.newBuilder().setValue(extractUserNotificationData.getUserId().intValue()))
                .setCancelRequesterId(
                    Int32Value.newBuilder().setValue(extractUserNotificationData.getCancelRequesterId().intValue()));
            if (extractUserNotificationData.getCancellationReason() != null) {
                extractNotificationMessageBuilder
                    .setCancellationReason(StringValue.newBuilder().setValue(extractUserNotificationData.getCancellationReason()));
            }

            if (extractUserNotificationData.getProjectName() != null) {
                extractNotificationMessageBuilder.setProjectName(StringValue.newBuilder().setValue(extractUserNotificationData.getProjectName()));
            }
            if (extractUserNotificationData.getScheduleName() != null) {
                extractNotificationMessageBuilder
                    .setScheduleName(StringValue.newBuilder().setValue(extractUserNotificationData.getScheduleName()));
            }
        }

        // Creation failure, refresh failure and refresh suspension all need a failure exception,
        // because its class name is read below without a null check.
        if (eventType.equals(EXTRACT_CREATION_FAILED) || eventType.equals(EXTRACT_REFRESH_FAILED) || eventType.equals(EXTRACT_REFRESH_SUSPENDED)) {
            // Only an exact match on the WORKBOOK type string gives "Workbook"; every other
            // content type, including virtual connections, is treated as "Datasource".
            String objectType = resourceType.equals(ContentType.WORKBOOK.toString()) ? "Workbook" : "Datasource";

            // The connection is resolved first because getFailureStatus takes it together with the
            // exception to produce the status code and message.
            DataConnection connection = m_auditRecorderHelper
                .getConnection(objectType, extractUserNotificationData.getContentItem().getId(), extractUserNotificationData.getFailureException());
            HistoricalEventFailureStatus failureStatus = m_auditRecorderHelper
                .getFailureStatus(objectType, connection, extractUserNotificationData.getFailureException());
            int statusCode = failureStatus.getStatusCode().getId();

            extractNotificationMessageBuilder.setFailureStatusCode(Int32Value.newBuilder().setValue(statusCode));
            extractNotificationMessageBuilder.setExceptionMessage(StringValue.newBuilder().setValue(failureStatus.getMessage()));
            // Class.toString yields "class " followed by the fully qualified name, for example
            // "class java.io.IOException", not the bare class name.
            extractNotificationMessageBuilder
                .setExceptionClassName(StringValue.newBuilder().setValue(extractUserNotificationData.getFailureException().getClass().toString()));
            // The consecutive failure count is optional and is left unset when the data has none.
            if (extractUserNotificationData.getConsecutiveFailureCount() != null) {
                extractNotificationMessageBuilder
                    .setConsecutiveFailureCount(Int32Value.newBuilder().setValue(extractUserNotificationData.getConsecutiveFailureCount().intValue()));
            }
        }

        ExtractNotificationPayload extractNotificationMessage = extractNotificationMessageBuilder.build();

        ExtractChangedEventPayload extractChangedEventMessage =
            ExtractChangedEventPayload.newBuilder().setExtractNotificationPayload(extractNotificationMessage).build();

        System.out.println(extractChangedEventMessage.toString());
        return extractChangedEventMessage;
    }

    /**
     * Used for encryption, decryption and rekey failures; only the last failed job time is sent,
     * so getLastFailedJobTimestamp must be non-null.
     */
    private ExtractChangedEventPayload buildEncryptionPayload(IExtractUserNotificationData extractUserNotificationData) {
        ExtractNotificationPayload extractNotificationMessage = ExtractNotificationPayload.newBuilder()
            .setLastFailedJobTimestamp(convertToTimestamp(extractUserNotificationData.getLastFailedJobTimestamp()))
            .build();
        ExtractChangedEventPayload extractChangedEventMessage =
            ExtractChangedEventPayload.newBuilder().setExtractNotificationPayload(extractNotificationMessage).build();
        return extractChangedEventMessage;
    }

    private void sendEvent(IExtractUserNotificationData extractUserNotificationData, String eventType, String resourceType) {
        // if the user notifications feature flag is not set we are not sending any event notification
        if (!m_featureActivationService.isFeatureActive("PlatformExtractEmailNotifications")) {
            s_logger.warn("User Notifications feature flag is disabled. So no event notification will be sent");
            return;
        }
        // Resource type and event type are logged with no separator between them.
        s_logger.info("Firing a {}{} event for user notifications.", resourceType, eventType);

        ExtractChangedEventPayload extractChangedEventMessage;
        // The prefix test routes all six creation and refresh constants to the job payload and
        // everything else to the timestamp payload.
        if (eventType.startsWith("ExtractCreation") || eventType.startsWith("ExtractRefresh")) {
            extractChangedEventMessage = buildRefreshPayload(extractUserNotificationData, eventType, resourceType);
        } else {
            extractChangedEventMessage = buildEncryptionPayload(extractUserNotificationData);
        }
        IContentItem contentItem = extractUserNotificationData.getContentItem();
        // The resource type is the content type string, not a fixed value, so receivers can tell
        // workbooks from other content.
        TableauResourceIdentifier resourceIdentifier = TableauResourceIdentifier.newBuilder().setResourceType(resourceType)
            .setResourceLuid(contentItem.getLuid()).setSiteLuid(extractUserNotificationData.getSiteLuid()).build();
        // Change type is always UPDATED; the event type string carries the actual outcome, and the
        // payload is packed into an Any so the receiver must unpack it by type.
        ResourceChanged resourceChangedMessage = ResourceChanged.newBuilder().setChangeType(ResourceChanged.ChangeType.UPDATED)
            .setResource(resourceIdentifier).setResourceFriendlyName(contentItem.getName()).setEventType(eventType)
            .setPayload(Any.pack(extractChangedEventMessage)).build();

        // Any publish failure is logged with the exception and swallowed, so notify never fails
        // because of the message bus.
        try {
            MessageBusClient.getInstance(ExtractUserNotificationsObserver.class.getName()).publish(TOPIC_NAME, Any.pack(resourceChangedMessage));

            s_logger.debug("Sent {}{} Event for content={} to the topic={}", resourceType, eventType, contentItem.getName(), TOPIC_NAME);
        } catch (Exception e) {
            s_logger.error("Error sending {}{} event for content={} to the topic={}", resourceType, eventType, contentItem.getName(), TOPIC_NAME, e);
        }
    }

}
