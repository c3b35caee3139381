/*
 * Builds, once when the class loads, the protobuf file descriptor for the sharing notification
 * message and its two nested types, and publishes the descriptors and field accessor tables that
 * reflective protobuf code in this package reads. The static block parses the embedded serialized
 * descriptor, links it to the resource identifier file descriptor it imports, then picks message
 * types out of it by position. Because every field is assigned in that block, the first call to
 * getDescriptor or any static field access runs the whole build first.
 */
package com.vallalor.messagebus.usernotifications.v1;

public final class SharingNotificationOuterClass {
  /**
   * Holds only static state, so it is never instantiated.
   */
  private SharingNotificationOuterClass() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  /**
   * Forwards to the lite overload, whose body is empty, so the registry is left unchanged.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Top-level message descriptor, taken from index 0 of the file's message types in the static
   * block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_descriptor;
  /**
   * Lets reflection reach each field by its camel-case name; filled in the static block.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_ContextParamsEntry_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_ContextParamsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_Recipient_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_Recipient_fieldAccessorTable;

  /**
   * Returns the descriptor assigned in the static block, which has already run by the time this
   * method can execute.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Assigned exactly once, in the static initializer below.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor bytes split across string literals and joined by the builder; they
    // must stay byte-exact or parsing fails.
    java.lang.String[] descriptorData = {
      "\nAtableau/messagebus/usernotifications/v1/SharingN"
          + "otification.proto\022\'tableau.messagebus.us"
          + "ernotifications.v1\032:tableau/common/resou"
          + "rce/v1/TableauResourceIdentifier.proto\"\200\004"
          + "\n\023SharingNotification\022G\n\010resource\030\001 \001(\0132"
          + "5.tableau.common.resource.v1.TableauReso"
          + "urceIdentifier\022\021\n\tcontentId\030\002 \001(\005\022\023\n\013cont"
          + "entType\030\003 \001(\t\022\017\n\007message\030\004 \001(\t\022\021\n\tcreat"
          + "edAt\030\005 \001(\t\022\020\n\010senderId\030\006 \001(\005\022Z\n\nrecipien"
          + "ts\030\007 \003(\0132F.tableau.messagebus.usernotifi"
          + "cations.v1.SharingNotification.Recipient"
          + "\022f\n\rcontextParams\030\010 \003(\0132O.tableau.messag"
          + "ebus.usernotifications.v1.SharingNotific"
          + "ation.ContextParamsEntry\022!\n\031isPropagated"
          + "FromVizportal\030\t \001(\b\0324\n\022ContextParamsEntry"
          + "\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\032%\n\tRecip"
          + "ient\022\n\n\002id\030\001 \001(\005\022\014\n\004type\030\002 \001(\tB/\n+com.ta"
          + "bleau.messagebus.usernotifications.v1P\001b"
          + "\006proto3"
    };
    // The dependency array must supply the descriptor of every file the serialized data imports,
    // here one file.
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
              com.vallalor.common.resource.v1.TableauResourceIdentifierOuterClass.getDescriptor(),
            });
    // Position 0 is the first message type declared in the file.
    internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // Names pair with the descriptor's fields by position: nine names for nine fields, so
    // "ContentId" at index 1 binds to the second field.
    internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_descriptor,
            new java.lang.String[] {
              "Resource",
              "ContentId",
              "ContentType",
              "Message",
              "CreatedAt",
              "SenderId",
              "Recipients",
              "ContextParams",
              "IsPropagatedFromVizportal",
            });
    // Nested types keep their declaration order: index 0 is the map entry type backing
    // contextParams.
    internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_ContextParamsEntry_descriptor =
        internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_descriptor
            .getNestedTypes()
            .get(0);
    internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_ContextParamsEntry_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_ContextParamsEntry_descriptor,
            new java.lang.String[] {
              "Key", "Value",
            });
    // Index 1 is the Recipient type, declared after the map entry.
    internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_Recipient_descriptor =
        internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_descriptor
            .getNestedTypes()
            .get(1);
    internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_Recipient_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_messagebus_usernotifications_v1_SharingNotification_Recipient_descriptor,
            new java.lang.String[] {
              "Id", "Type",
            });
    // The result is discarded; the call only makes sure the dependency's class is initialized.
    com.vallalor.common.resource.v1.TableauResourceIdentifierOuterClass.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
