/*
 * Builds one protobuf file descriptor holding two messages, a workbook-change event payload and a
 * workbook payload, from serialized descriptor data with no imported files. Class loading runs the
 * static block, which parses the data and then looks up the two message types by index, 0 for the
 * event payload and 1 for the workbook payload. Each type gets its own field accessor table: two
 * names for the first and three for the second. getDescriptor returns the shared file descriptor,
 * and registerAllExtensions registers nothing.
 */
package com.vallalor.messagebus.workbookchanged.v1;

public final class WorkbookChanged {
  /**
   * The private constructor blocks instantiation, since every member is static.
   */
  private WorkbookChanged() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Package-private descriptor and table pairs are assigned once in the static block and are
   * visible only inside this package.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_workbookchanged_v1_WorkbookChangedEventPayload_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_workbookchanged_v1_WorkbookChangedEventPayload_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_workbookchanged_v1_WorkbookPayload_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_workbookchanged_v1_WorkbookPayload_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Escaped serialized descriptor text parsed at load time; it must stay byte-for-byte intact.
    java.lang.String[] descriptorData = {
      "\n;tableau/messagebus/workbookchanged/v1/W" +
      "orkbookChanged.proto\022%tableau.messagebus" +
      ".workbookchanged.v1\"\211\001\n\033WorkbookChangedE" +
      "ventPayload\022H\n\010workbook\030\001 \001(\01326.tableau" +
      ".messagebus.workbookchanged.v1.WorkbookP" +
      "ayload\022 \n\030created_in_web_authoring\030\002 \001(\010\"" +
      "Z\n\017WorkbookPayload\022\020\n\010owner_id\030\001 \001(\005\022\026\n\016" +
      "repository_url\030\002 \001(\t\022\035\n\025parent_repository" +
      "_url\030\003 \001(\tB\246\001\n*com.vallalor.messagebus.wor" +
      "kbookchanged.v1P\001Zvgitlab.corpdevh" +
      "ost.example/project-hermes-clients/mess" +
      "age-objects/messagebus-resource-changed-p" +
      "rotobuf/workbookchangedb\006proto3"
    };
    // The dependency array is empty, so the data must import no other file, or the build fails
    // during class initialization.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // getMessageTypes lists top-level messages in declaration order, so index 0 here and index 1
    // below must match the order in the data.
    internal_static_tableau_messagebus_workbookchanged_v1_WorkbookChangedEventPayload_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Two names for this message, matched in order to its fields.
    internal_static_tableau_messagebus_workbookchanged_v1_WorkbookChangedEventPayload_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_workbookchanged_v1_WorkbookChangedEventPayload_descriptor,
        new java.lang.String[] { "Workbook", "CreatedInWebAuthoring", });
    internal_static_tableau_messagebus_workbookchanged_v1_WorkbookPayload_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Three names, OwnerId, RepositoryUrl and ParentRepositoryUrl, are paired in order with the
    // second message's three fields; adding a field to the data without adding a name here would
    // misalign the table.
    internal_static_tableau_messagebus_workbookchanged_v1_WorkbookPayload_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_workbookchanged_v1_WorkbookPayload_descriptor,
        new java.lang.String[] { "OwnerId", "RepositoryUrl", "ParentRepositoryUrl", });
  }
}
