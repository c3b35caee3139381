/*
 * Holds the protobuf file descriptor for the ExtractChangedEventPayload and
 * ExtractNotificationPayload messages, along with one field accessor table per message that maps
 * fields to the property names used for reflective access. A static initializer parses the
 * serialized descriptor, links it to the timestamp, wrappers and duration descriptors, then takes
 * each message descriptor by index and builds its table. Everything is ready once the class has
 * loaded, and getDescriptor hands out the result.
 */
package com.vallalor.extracts.usernotifications.protobuf.v1;

public final class ExtractChanged {

  /**
   * Only static members are used, so no instances are made.
   */
  private ExtractChanged(){}

  /**
   * No extensions are declared here, so nothing is registered.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Delegates to the lite overload, which registers nothing.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Message descriptor at index 0 of the file.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_extracts_usernotifications_v1_ExtractChangedEventPayload_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_tableau_extracts_usernotifications_v1_ExtractChangedEventPayload_fieldAccessorTable;
  /**
   * Message descriptor at index 1 of the file.
   */
  static final com.google.protobuf.Descriptors.Descriptor
          internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_fieldAccessorTable;

    /**
     * Assigned once in the static block and only read afterwards.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes split into concatenated literals; they are parsed at class load,
    // so any edit to them can make class initialization fail.
    String[] descriptorData = {
            "\n:tableau/extracts/usernotifications/v1/ExtractChanged.prot" +
                    "o\022%tableau.extracts.usernotifications.v1\032\037goo" +
                    "gle/protobuf/timestamp.proto\032\036google/proto" +
                    "buf/wrappers.proto\032\036google/protobuf/durat" +
                    "ion.proto\"\205\001\n\032ExtractChangedEventPayload\022" +
                    "g\n\034extract_notification_payload\030\001 \001(\0132A." +
                    "tableau.extracts.usernotifications.v1.Ext" +
                    "ractNotificationPayload\"\326\010\n\032ExtractNotif" +
                    "icationPayload\0228\n\023cancel_requester_id\030\002 " +
                    "\001(\0132\033.google.protobuf.Int32Value\0229\n\023cance" +
                    "llation_reason\030\004 \001(\0132\034.google.protobuf.S" +
                    "tringValue\0226\n\021user_to_notify_id\030\005 \001(\0132\033." +
                    "google.protobuf.Int32Value\022=\n\031last_failed" +
                    "_job_timestamp\030\006 \001(\0132\032.google.protobuf.Ti" +
                    "mestamp\0222\n\014project_name\030\007 \001(\0132\034.google.p" +
                    "rotobuf.StringValue\0223\n\rschedule_name\030\010 \001" +
                    "(\0132\034.google.protobuf.StringValue\0220\n\007task_" +
                    "id\030\t \001(\0132\033.google.protobuf.Int32ValueB\002\030" +
                    "\001\0228\n\023failure_status_code\030\n \001(\0132\033.google.p" +
                    "rotobuf.Int32Value\0227\n\021exception_message\030\013" +
                    " \001(\0132\034.google.protobuf.StringValue\022:\n\024exc" +
                    "eption_class_name\030\014 \001(\0132\034.google.protobu" +
                    "f.StringValue\0226\n\021background_job_id\030\r \001(\0132" +
                    "\033.google.protobuf.Int32Value\022>\n\031consecuti" +
                    "ve_failure_count\030\016 \001(\0132\033.google.protobuf" +
                    ".Int32Value\022/\n\tsite_luid\030\017 \001(\0132\034.google." +
                    "protobuf.StringValue\022+\n\010duration\030\020 \001(\0132\031." +
                    "google.protobuf.Duration\022.\n\nstart_time\030\021 " +
                    "\001(\0132\032.google.protobuf.Timestamp\0221\n\013object" +
                    "_luid\030\022 \001(\0132\034.google.protobuf.StringValue" +
                    "\0228\n\022request_owner_luid\030\023 \001(\0132\034.google.pr" +
                    "otobuf.StringValue\022Y\n\013object_type\030\024 \001(\0162" +
                    "D.tableau.extracts.usernotifications.v1.E" +
                    "xtractableResourceObjectType\0224\n\016operatio" +
                    "n_type\030\025 \001(\0132\034.google.protobuf.StringValu" +
                    "e*9\n\035ExtractableResourceObjectType\022\030\n\024PU" +
                    "BLISHED_CONNECTION\020\000B6\n2com.tableau.extr" +
                    "acts.usernotifications.protobuf.v1P\001b\006pro" +
                    "to3"
    };
    // The file's imports are resolved against these dependency descriptors, so all three must be
    // supplied.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
          com.google.protobuf.WrappersProto.getDescriptor(),
          com.google.protobuf.DurationProto.getDescriptor(),
        });
      // getMessageTypes follows declaration order, so indexes 0 and 1 must match the order of the
      // messages in the serialized bytes.
      internal_static_tableau_extracts_usernotifications_v1_ExtractChangedEventPayload_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // One property name per field, paired by position: here the single payload field.
    internal_static_tableau_extracts_usernotifications_v1_ExtractChangedEventPayload_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_extracts_usernotifications_v1_ExtractChangedEventPayload_descriptor,
        new String[] { "ExtractNotificationPayload", });
    internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_descriptor =
            getDescriptor().getMessageTypes().get(1);
    // Nineteen names, paired by position with the message's fields; a name that is added, dropped
    // or reordered puts the accessors out of line with their fields.
    internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_descriptor,
            new String[] { "CancelRequesterId", "CancellationReason", "UserToNotifyId", "LastFailedJobTimestamp",
                    "ProjectName", "ScheduleName", "TaskId", "FailureStatusCode", "ExceptionMessage", "ExceptionClassName",
                    "BackgroundJobId", "ConsecutiveFailureCount", "SiteLuid", "Duration", "StartTime", "ObjectLuid",
                    "RequestOwnerLuid", "ObjectType", "OperationType", });

    // Calls each dependency's getDescriptor again and discards the results.
    com.google.protobuf.TimestampProto.getDescriptor();
    com.google.protobuf.WrappersProto.getDescriptor();
    com.google.protobuf.DurationProto.getDescriptor();
  }

  /**
   * Returns the descriptor built during class initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
}
