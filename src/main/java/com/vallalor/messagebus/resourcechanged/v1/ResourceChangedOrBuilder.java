package com.vallalor.messagebus.resourcechanged.v1;

/**
 * Read-only view of a ResourceChanged, shared by the message and its builder. getChangeTypeValue
 * returns the raw wire number, which can be a value this build does not define; getChangeType maps
 * such numbers to UNRECOGNIZED instead of failing. Only resource and payload, being message
 * fields, have has-methods; the string fields read as their defaults when unset.
 */
public interface ResourceChangedOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <code>.tableau.messagebus.resourcechanged.v1.ResourceChanged.ChangeType change_type = 2;</code>
   * @return The enum numeric value on the wire for changeType.
   */
  int getChangeTypeValue();
  /**
   * <code>.tableau.messagebus.resourcechanged.v1.ResourceChanged.ChangeType change_type = 2;</code>
   * @return The changeType.
   */
  com.vallalor.messagebus.resourcechanged.v1.ResourceChanged.ChangeType getChangeType();

  /**
   * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 3;</code>
   * @return Whether the resource field is set.
   */
  boolean hasResource();
  /**
   * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 3;</code>
   * @return The resource.
   */
  com.vallalor.common.resource.v1.TableauResourceIdentifier getResource();
  /**
   * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 3;</code>
   */
  com.vallalor.common.resource.v1.TableauResourceIdentifierOrBuilder getResourceOrBuilder();

  /**
   * <code>string resource_friendly_name = 4;</code>
   * @return The resourceFriendlyName.
   */
  java.lang.String getResourceFriendlyName();
  /**
   * <code>string resource_friendly_name = 4;</code>
   * @return The bytes for resourceFriendlyName.
   */
  com.google.protobuf.ByteString
      getResourceFriendlyNameBytes();

  /**
   * <code>string event_type = 5;</code>
   * @return The eventType.
   */
  java.lang.String getEventType();
  /**
   * <code>string event_type = 5;</code>
   * @return The bytes for eventType.
   */
  com.google.protobuf.ByteString
      getEventTypeBytes();

  /**
   * <code>.google.protobuf.Any payload = 6;</code>
   * @return Whether the payload field is set.
   */
  boolean hasPayload();
  /**
   * <code>.google.protobuf.Any payload = 6;</code>
   * @return The payload.
   */
  com.google.protobuf.Any getPayload();
  /**
   * <code>.google.protobuf.Any payload = 6;</code>
   */
  com.google.protobuf.AnyOrBuilder getPayloadOrBuilder();
}
