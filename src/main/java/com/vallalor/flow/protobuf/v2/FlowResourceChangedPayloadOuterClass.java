/*
 * Holds the file and message descriptors for the version-two FlowResourceChangedPayload protocol
 * buffer, along with the reflection table its message class uses for field access. It mirrors the
 * v1 class with the same ten accessor names. According to the v2 OrBuilder interface, however, the
 * flow run ID is a plain int with no presence check. A static initializer parses the serialized
 * descriptor, links it to the wrappers descriptor, and builds the table once at class load.
 */
package com.vallalor.flow.protobuf.v2;

public final class FlowResourceChangedPayloadOuterClass {
  /**
   * Private constructor: only static members are used.
   */
  private FlowResourceChangedPayloadOuterClass() {}
  /**
   * Empty body, so the lite registry receives nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts to the lite registry and delegates to the empty overload.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Payload message descriptor, set once in the static initializer.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_flow_v2_FlowResourceChangedPayload_descriptor;
  /**
   * Field accessor table; names are matched to descriptor fields by position.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_flow_v2_FlowResourceChangedPayload_fieldAccessorTable;

  /**
   * Returns the file descriptor built during class initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor in concatenated literals; any altered byte breaks parsing at class
    // load.
    String[] descriptorData = {
      "\n4com/tableau/flow/v2/FlowResourceChanged" +
      "Payload.proto\022\017tableau.flow.v2\032\036googl" +
      "e/protobuf/wrappers.proto\"\231\004\n\032FlowResou" +
      "rceChangedPayload\022\023\n\013flow_run_id\030\001 \001(\005\022/" +
      "\n\'flow_owner_user_id_at_start_of_flow_ru" +
      "n\030\002 \001(\005\022,\n\007task_id\030\003 \001(\0132\033.google.protob" +
      "uf.Int32Value\0228\n\023cancel_requester_id\030\004 \001" +
      "(\0132\033.google.protobuf.Int32Value\0229\n\023cance" +
      "llation_reason\030\005 \001(\0132\034.google.protobuf.S" +
      "tringValue\0226\n\021user_to_notify_id\030\006 \001(\0132\033." +
      "google.protobuf.Int32Value\0222\n\014project_na" +
      "me\030\007 \001(\0132\034.google.protobuf.StringValue\0223" +
      "\n\rschedule_name\030\010 \001(\0132\034.google.protobuf." +
      "StringValue\0226\n\021background_job_id\030\t \001(\0132\033" +
      ".google.protobuf.Int32Value\0229\n\023attachmen" +
      "t_sos_luid\030\n \001(\0132\034.google.protobuf.Strin" +
      "gValueB \n\034com.tableau.flow.protobuf.v2P\001" +
      "b\006proto3"
    };
    // The wrappers descriptor is supplied so the Int32Value and StringValue field types can be
    // resolved.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.WrappersProto.getDescriptor(),
        });
    // Takes the first message type in the file descriptor.
    internal_static_tableau_flow_v2_FlowResourceChangedPayload_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names run in field order, FlowRunId first and AttachmentSosLuid last, matching the v1 list.
    internal_static_tableau_flow_v2_FlowResourceChangedPayload_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_flow_v2_FlowResourceChangedPayload_descriptor,
        new String[] { "FlowRunId", "FlowOwnerUserIdAtStartOfFlowRun", "TaskId", "CancelRequesterId", "CancellationReason", "UserToNotifyId", "ProjectName", "ScheduleName", "BackgroundJobId", "AttachmentSosLuid", });
    // Return value ignored; the call forces the wrappers descriptor to be initialized along with
    // this class.
    com.google.protobuf.WrappersProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
