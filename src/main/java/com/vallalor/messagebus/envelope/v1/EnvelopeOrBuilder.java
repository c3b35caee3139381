package com.vallalor.messagebus.envelope.v1;

/**
 * Read-only view of an Envelope, shared by the built message and its builder, so fields can be
 * read without building first. Only the message fields create_time, trace and payload have
 * has-methods; the string fields uuid, sender and site_luid have none, so an unset string cannot
 * be told apart from one set to its default.
 */
public interface EnvelopeOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string envelope_uuid = 1;</code>
   * @return The envelopeUuid.
   */
  java.lang.String getEnvelopeUuid();
  /**
   * <code>string envelope_uuid = 1;</code>
   * @return The bytes for envelopeUuid.
   */
  com.google.protobuf.ByteString
      getEnvelopeUuidBytes();

  /**
   * <code>.google.protobuf.Timestamp create_time = 2;</code>
   * @return Whether the createTime field is set.
   */
  boolean hasCreateTime();
  /**
   * <code>.google.protobuf.Timestamp create_time = 2;</code>
   * @return The createTime.
   */
  com.google.protobuf.Timestamp getCreateTime();
  /**
   * <code>.google.protobuf.Timestamp create_time = 2;</code>
   */
  com.google.protobuf.TimestampOrBuilder getCreateTimeOrBuilder();

  /**
   * <code>string sender = 3;</code>
   * @return The sender.
   */
  java.lang.String getSender();
  /**
   * <code>string sender = 3;</code>
   * @return The bytes for sender.
   */
  com.google.protobuf.ByteString
      getSenderBytes();

  /**
   * <code>.tableau.microservices.common.v1.RequestTrace trace = 4;</code>
   * @return Whether the trace field is set.
   */
  boolean hasTrace();
  /**
   * <code>.tableau.microservices.common.v1.RequestTrace trace = 4;</code>
   * @return The trace.
   */
  com.vallalor.microservices.common.v1.RequestTrace getTrace();
  /**
   * <code>.tableau.microservices.common.v1.RequestTrace trace = 4;</code>
   */
  com.vallalor.microservices.common.v1.RequestTraceOrBuilder getTraceOrBuilder();

  /**
   * <code>.google.protobuf.Any payload = 5;</code>
   * @return Whether the payload field is set.
   */
  boolean hasPayload();
  /**
   * <code>.google.protobuf.Any payload = 5;</code>
   * @return The payload.
   */
  com.google.protobuf.Any getPayload();
  /**
   * <code>.google.protobuf.Any payload = 5;</code>
   */
  com.google.protobuf.AnyOrBuilder getPayloadOrBuilder();

  /**
   * <code>string site_luid = 6;</code>
   * @return The siteLuid.
   */
  java.lang.String getSiteLuid();
  /**
   * <code>string site_luid = 6;</code>
   * @return The bytes for siteLuid.
   */
  com.google.protobuf.ByteString
      getSiteLuidBytes();
}
