/*
 * Builds the protobuf file descriptor for the DataRoleEventMessage type once, in the static
 * initializer, from an embedded serialized descriptor that has no dependency files. From it the
 * class takes the message descriptor and a reflection accessor table. getDescriptor hands out the
 * built file descriptor, and both extension-registration overloads add nothing.
 */
package com.vallalor.datarole.v1;

public final class DataRoleEventMessageOuterClass {
  /**
   * The private constructor blocks instantiation, since every member is static.
   */
  private DataRoleEventMessageOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast sends the full-registry overload to the lite overload, so both share one body.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datarole_v1_DataRoleEventMessage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datarole_v1_DataRoleEventMessage_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n1tableau/datarole/v1/data_role_event_mes" +
      "sage.proto\022\023tableau.datarole.v1\"\314\001\n\024Data" +
      "RoleEventMessage\022\031\n\021field_concept_key\030\001 " +
      "\001(\t\022G\n\nevent_type\030\002 \001(\01623.tableau.dataro" +
      "le.v1.DataRoleEventMessage.EventType\022\017\n\007" +
      "site_id\030\003 \001(\003\"?\n\tEventType\022\032\n\026EVENT_TYPE" +
      "_UNSPECIFIED\020\000\022\n\n\006UPDATE\020\001\022\n\n\006DELETE\020\002BD" +
      "\n\027com.tableau.datarole.v1P\001Z\'tableau/data" +
      "role/v1;tableau_datarole_v1b\006proto3"
    };
    // The empty dependency array means this descriptor resolves with no other file descriptor.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
      });
    // Index 0 relies on DataRoleEventMessage being the first message type in the serialized data.
    internal_static_tableau_datarole_v1_DataRoleEventMessage_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names pair with fields by position: FieldConceptKey binds field index 0, EventType 1 and
    // SiteId 2.
    internal_static_tableau_datarole_v1_DataRoleEventMessage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datarole_v1_DataRoleEventMessage_descriptor,
        new java.lang.String[] { "FieldConceptKey", "EventType", "SiteId", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
