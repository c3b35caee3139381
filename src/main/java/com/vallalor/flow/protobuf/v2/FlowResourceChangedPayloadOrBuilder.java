package com.vallalor.flow.protobuf.v2;

/**
 * Same fields and numbers as the v1 payload, except that flow_run_id is a plain int32 here instead
 * of an Int32Value. It therefore has no hasFlowRunId, and an unset run id reads 0. In v1, field 1
 * is a length-delimited message; here it is a varint. Bytes written under one version do not carry
 * a usable field 1 when read as the other. Both integer ids at fields 1 and 2 cannot be told apart
 * from an explicit 0. The wrapper fields 3 to 10 keep their has* methods.
 */
public interface FlowResourceChangedPayloadOrBuilder extends com.google.protobuf.MessageOrBuilder {
  /**
   * <code>int32 flow_run_id = 1;</code>
   */
  int getFlowRunId();

  /**
   * <code>int32 flow_owner_user_id_at_start_of_flow_run = 2;</code>
   */
  int getFlowOwnerUserIdAtStartOfFlowRun();

  /**
   * <code>.google.protobuf.Int32Value task_id = 3;</code>
   */
  boolean hasTaskId();

  /**
   * <code>.google.protobuf.Int32Value task_id = 3;</code>
   */
  com.google.protobuf.Int32Value getTaskId();

  /**
   * <code>.google.protobuf.Int32Value task_id = 3;</code>
   */
  com.google.protobuf.Int32ValueOrBuilder getTaskIdOrBuilder();

  /**
   * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
   */
  boolean hasCancelRequesterId();

  /**
   * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
   */
  com.google.protobuf.Int32Value getCancelRequesterId();

  /**
   * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
   */
  com.google.protobuf.Int32ValueOrBuilder getCancelRequesterIdOrBuilder();

  /**
   * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
   */
  boolean hasCancellationReason();

  /**
   * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
   */
  com.google.protobuf.StringValue getCancellationReason();

  /**
   * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
   */
  com.google.protobuf.StringValueOrBuilder getCancellationReasonOrBuilder();

  /**
   * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
   */
  boolean hasUserToNotifyId();

  /**
   * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
   */
  com.google.protobuf.Int32Value getUserToNotifyId();

  /**
   * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
   */
  com.google.protobuf.Int32ValueOrBuilder getUserToNotifyIdOrBuilder();

  /**
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   */
  boolean hasProjectName();

  /**
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   */
  com.google.protobuf.StringValue getProjectName();

  /**
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   */
  com.google.protobuf.StringValueOrBuilder getProjectNameOrBuilder();

  /**
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   */
  boolean hasScheduleName();

  /**
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   */
  com.google.protobuf.StringValue getScheduleName();

  /**
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   */
  com.google.protobuf.StringValueOrBuilder getScheduleNameOrBuilder();

  /**
   * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
   */
  boolean hasBackgroundJobId();

  /**
   * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
   */
  com.google.protobuf.Int32Value getBackgroundJobId();

  /**
   * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
   */
  com.google.protobuf.Int32ValueOrBuilder getBackgroundJobIdOrBuilder();

  /**
   * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
   */
  boolean hasAttachmentSosLuid();

  /**
   * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
   */
  com.google.protobuf.StringValue getAttachmentSosLuid();

  /**
   * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
   */
  com.google.protobuf.StringValueOrBuilder getAttachmentSosLuidOrBuilder();
}
