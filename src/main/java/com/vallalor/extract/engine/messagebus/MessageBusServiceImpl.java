/*
 * Sends user notifications to the message bus when an extract command completes or fails. Both
 * public methods first filter out some commands, then build an ExtractNotificationPayload from the
 * event and pass it to publishResourceChangedEvent. That method wraps the payload in an
 * ExtractChangedEventPayload, then in a ResourceChanged message packed as Any, and publishes it.
 * Both paths share one bus client and one topic, both fixed in the constructor.
 */
package com.vallalor.extract.engine.messagebus;

import com.google.protobuf.Any;
import com.google.protobuf.Duration;
import com.google.protobuf.StringValue;
import com.google.protobuf.Timestamp;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.extract.engine.observe.ExtractCommandEvent;
import com.vallalor.extract.engine.observe.ExtractCommandResultEvent;
import com.vallalor.extract.entity.ExtractableResourceType;
import com.vallalor.extract.entity.Operation;
import com.vallalor.extracts.usernotifications.protobuf.v1.ExtractChangedEventPayload;
import com.vallalor.extracts.usernotifications.protobuf.v1.ExtractNotificationPayload;
import com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("extractMessageBusService")
public class MessageBusServiceImpl implements MessageBusService {
  private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusServiceImpl.class);

  /**
   * Compared case-insensitively against the command's caller, so "Backgrounder" is skipped as
   * well.
   */
  private static final String BACKGROUNDER = "backgrounder";

  private final MessageBusClient messageBusClient;

  private final String extractNotificationTopic;

  /**
   * Constructor.
   * @param extractNotificationTopic extract notification topic from properties file.
   * @param serviceName Service name
   */
  public MessageBusServiceImpl(
      @Value("${extractservice.user.notification.topic}") String extractNotificationTopic,
      @Value("${extractservice.service.name}") String serviceName) {
    // The client is looked up once, by service name, at construction and reused for every publish.
    messageBusClient = MessageBusClient.getInstance(serviceName);
    this.extractNotificationTopic = extractNotificationTopic;
  }

  /**
   * The event must carry a start time and a duration. Both go out as whole seconds, so any
   * fraction of a second is dropped.
   */
  @Override
  public void publishCommandCompleteUNEvent(ExtractCommandResultEvent status) {
    // Deletions and commands from the backgrounder produce no user notification
    if (status.getCommand().getOperation().equals(Operation.DELETE)
        || BACKGROUNDER.equalsIgnoreCase(status.getCommand().getCaller())) {
      return;
    }

    LOGGER.debug("Publish commandComplete user notification event started");
    ExtractNotificationPayload nPayload = ExtractNotificationPayload.newBuilder()
        .setObjectLuid(StringValue.newBuilder().setValue(status.getObjectId()).build())
        .setObjectType(convertType(status.getObjectType()))
        .setRequestOwnerLuid(
            StringValue.newBuilder().setValue(status.getRequestOnwerLuid()).build())
        .setSiteLuid(StringValue.newBuilder().setValue(status.getSiteLuid()).build())
        .setStartTime(
            Timestamp.newBuilder().setSeconds(status.getStartTime().getEpochSecond()).build())
        .setDuration(Duration.newBuilder().setSeconds(status.getDuration().getSeconds()).build())
        .setOperationType(getOperationType(status.getCommand().getOperation()))
        .build();
    // The resource type comes from the object type's content type, and the friendly name is the
    // string form of the converted proto object type. The event type is the creation-succeeded
    // constant for every operation that gets this far, refreshes included.
    publishResourceChangedEvent(status.getObjectType().getContentType(),
        status.getObjectId(),
        status.getSiteLuid(),
        nPayload.getObjectType().toString(),
        EXTRACT_CREATION_SUCCEEDED_V2,
        nPayload);
    LOGGER.debug("Publish commandComplete user notification event completed.");
  }

  /**
   * Only DELETE is filtered here, so failures of commands whose caller is the backgrounder are
   * still published.
   */
  @Override
  public void publishCommandFailureUNEvent(ExtractCommandEvent status, Throwable exception) {
    if (status.getCommand().getOperation().equals(Operation.DELETE)) {
      return;
    }

    LOGGER.debug("Publish commandFailure user notification event started");

    // A null exception message is sent as an empty string, because protobuf string setters reject
    // null. A missing duration is sent as 0 seconds.
    ExtractNotificationPayload nPayload = ExtractNotificationPayload.newBuilder()
        .setExceptionMessage(StringValue.newBuilder()
            .setValue(exception.getMessage() == null ? "" : exception.getMessage()).build())
        .setExceptionClassName(
            StringValue.newBuilder().setValue(exception.getClass().getName()).build())
        .setObjectLuid(StringValue.newBuilder().setValue(status.getObjectId()).build())
        .setObjectType(convertType(status.getObjectType()))
        .setRequestOwnerLuid(
            StringValue.newBuilder().setValue(status.getRequestOnwerLuid()).build())
        .setSiteLuid(StringValue.newBuilder().setValue(status.getSiteLuid()).build())
        .setStartTime(
            Timestamp.newBuilder().setSeconds(status.getStartTime().getEpochSecond()).build())
        .setDuration(Duration.newBuilder()
            .setSeconds(status.getDuration() == null ? 0 : status.getDuration().getSeconds()).build())
        .setOperationType(getOperationType(status.getCommand().getOperation()))
        .build();
    publishResourceChangedEvent(status.getObjectType().getContentType(),
        status.getObjectId(),
        status.getSiteLuid(),
        nPayload.getObjectType().toString(),
        EXTRACT_CREATION_FAILED_V2,
        nPayload);
    LOGGER.debug("Publish commandFailure user notification event completed");
  }

  /**
   * Three layers of nesting: the notification payload goes inside an ExtractChangedEventPayload,
   * and that is packed as Any into a ResourceChanged with change type UPDATED. The resource
   * identifier combines type, LUID and site.
   */
  private void publishResourceChangedEvent(String resourceType,
                                           String resourceLuid,
                                           String siteLuid,
                                           String resourceName,
                                           String eventType,
                                           ExtractNotificationPayload payload) {
    final ExtractChangedEventPayload extractChangedEventMessage =
        ExtractChangedEventPayload.newBuilder().setExtractNotificationPayload(payload).build();

    final TableauResourceIdentifier resourceIdentifier = TableauResourceIdentifier.newBuilder()
        .setResourceType(resourceType)
        .setResourceLuid(resourceLuid)
        .setSiteLuid(siteLuid)
        .build();

    final ResourceChanged resourceChangedMessage = ResourceChanged.newBuilder()
        .setChangeType(ResourceChanged.ChangeType.UPDATED)
        .setResource(resourceIdentifier)
        .setResourceFriendlyName(resourceName)
        .setEventType(eventType)
        .setPayload(Any.pack(extractChangedEventMessage))
        .build();
    // Any.pack records the message's type URL, so consumers can unpack the ResourceChanged from
    // the topic.
    messageBusClient.publish(extractNotificationTopic, Any.pack(resourceChangedMessage));
  }

  /**
   * Maps by numeric value, so the two enums must share numbering. forNumber returns null for an
   * unknown number, and the payload builder's setter rejects null.
   */
  private ExtractableResourceObjectType convertType(ExtractableResourceType type) {
    return ExtractableResourceObjectType.forNumber(type.getValue());
  }

  /**
   * CREATE becomes "Creation", INCREMENTAL_REFRESH becomes "IncrRefresh" and FULL_REFRESH becomes
   * "FullRefresh". Any other operation yields a StringValue with an empty value.
   */
  private StringValue getOperationType(Operation op) {
    StringValue.Builder result = StringValue.newBuilder();
    switch (op) {
      case CREATE:
        result.setValue("Creation");
        break;
      case INCREMENTAL_REFRESH:
        result.setValue("IncrRefresh");
        break;
      case FULL_REFRESH:
        result.setValue("FullRefresh");
        break;
      default:
        break;
    }
    return result.build();
  }
}
