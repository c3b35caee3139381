package com.vallalor.messagebus.usernotifications.v1;

/**
 * Read-only view shared by SharingNotification and its builder, so code can inspect either one
 * without building. Only resource has a has-method, because the scalar and string fields cannot
 * tell unset from default. When absent, contentId and senderId read 0, the strings read empty and
 * isPropagatedFromVizportal reads false. getResource never returns null: an unset resource yields
 * the default instance, so check hasResource first. Each string field also has a Bytes getter that
 * returns its UTF-8 encoding. Index lookups on recipients throw when the index is outside 0 to
 * getRecipientsCount() minus one. contextParams keys are unique. For a missing key,
 * getContextParamsOrDefault returns the given default, which may be null, while
 * getContextParamsOrThrow throws IllegalArgumentException. The deprecated getContextParams returns
 * the same map as getContextParamsMap.
 */
public interface SharingNotificationOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:tableau.messagebus.usernotifications.v1.SharingNotification)
    com.google.protobuf.MessageOrBuilder {

  /**
   *
   *
   * <pre>
   * The resource that the recipients get notified for
   * </pre>
   *
   * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 1;</code>
   */
  boolean hasResource();
  /**
   *
   *
   * <pre>
   * The resource that the recipients get notified for
   * </pre>
   *
   * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 1;</code>
   */
  com.vallalor.common.resource.v1.TableauResourceIdentifier getResource();
  /**
   *
   *
   * <pre>
   * The resource that the recipients get notified for
   * </pre>
   *
   * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 1;</code>
   */
  com.vallalor.common.resource.v1.TableauResourceIdentifierOrBuilder getResourceOrBuilder();

  /**
   * <code>int32 contentId = 2;</code>
   *
   * @return The contentId.
   */
  int getContentId();

  /**
   * <code>string contentType = 3;</code>
   *
   * @return The contentType.
   */
  java.lang.String getContentType();
  /**
   * <code>string contentType = 3;</code>
   *
   * @return The bytes for contentType.
   */
  com.google.protobuf.ByteString getContentTypeBytes();

  /**
   * <code>string message = 4;</code>
   *
   * @return The message.
   */
  java.lang.String getMessage();
  /**
   * <code>string message = 4;</code>
   *
   * @return The bytes for message.
   */
  com.google.protobuf.ByteString getMessageBytes();

  /**
   * <code>string createdAt = 5;</code>
   *
   * @return The createdAt.
   */
  java.lang.String getCreatedAt();
  /**
   * <code>string createdAt = 5;</code>
   *
   * @return The bytes for createdAt.
   */
  com.google.protobuf.ByteString getCreatedAtBytes();

  /**
   * <code>int32 senderId = 6;</code>
   *
   * @return The senderId.
   */
  int getSenderId();

  /** <code>repeated .tableau.messagebus.usernotifications.v1.SharingNotification.Recipient recipients = 7;</code> */
  java.util.List<com.vallalor.messagebus.usernotifications.v1.SharingNotification.Recipient>
      getRecipientsList();
  /** <code>repeated .tableau.messagebus.usernotifications.v1.SharingNotification.Recipient recipients = 7;</code> */
  com.vallalor.messagebus.usernotifications.v1.SharingNotification.Recipient getRecipients(int index);
  /** <code>repeated .tableau.messagebus.usernotifications.v1.SharingNotification.Recipient recipients = 7;</code> */
  int getRecipientsCount();
  /** <code>repeated .tableau.messagebus.usernotifications.v1.SharingNotification.Recipient recipients = 7;</code> */
  java.util.List<
          ? extends
              com.vallalor.messagebus.usernotifications.v1.SharingNotification.RecipientOrBuilder>
      getRecipientsOrBuilderList();
  /** <code>repeated .tableau.messagebus.usernotifications.v1.SharingNotification.Recipient recipients = 7;</code> */
  com.vallalor.messagebus.usernotifications.v1.SharingNotification.RecipientOrBuilder
      getRecipientsOrBuilder(int index);

  /**
   *
   *
   * <pre>
   * The contextual parameters available for the notification to be rendered
   * </pre>
   *
   * <code>map&lt;string, string&gt; contextParams = 8;</code>
   */
  int getContextParamsCount();
  /**
   *
   *
   * <pre>
   * The contextual parameters available for the notification to be rendered
   * </pre>
   *
   * <code>map&lt;string, string&gt; contextParams = 8;</code>
   */
  boolean containsContextParams(java.lang.String key);
  /** Use {@link #getContextParamsMap()} instead. */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String> getContextParams();
  /**
   *
   *
   * <pre>
   * The contextual parameters available for the notification to be rendered
   * </pre>
   *
   * <code>map&lt;string, string&gt; contextParams = 8;</code>
   */
  java.util.Map<java.lang.String, java.lang.String> getContextParamsMap();
  /**
   *
   *
   * <pre>
   * The contextual parameters available for the notification to be rendered
   * </pre>
   *
   * <code>map&lt;string, string&gt; contextParams = 8;</code>
   */
  /* nullable */
  java.lang.String getContextParamsOrDefault(
      java.lang.String key,
      /* nullable */
      java.lang.String defaultValue);
  /**
   *
   *
   * <pre>
   * The contextual parameters available for the notification to be rendered
   * </pre>
   *
   * <code>map&lt;string, string&gt; contextParams = 8;</code>
   */
  java.lang.String getContextParamsOrThrow(java.lang.String key);

  /**
   *
   *
   * <pre>
   * Flag describing whether this notification was propagated from Vizportal
   * </pre>
   *
   * <code>bool isPropagatedFromVizportal = 9;</code>
   *
   * @return The isPropagatedFromVizportal.
   */
  boolean getIsPropagatedFromVizportal();
}
