/*
 * Holds the protobuf file descriptor for the service's proto file, together with the per-message
 * descriptors and field accessor tables that the request and response message classes rely on. A
 * static initializer parses the embedded serialized descriptor once, when the class loads. It then
 * picks out the two message types by index and builds the reflection tables keyed by field name.
 */
package com.vallalor.metadatarelationship.v1;

public final class MetadataRelationshipServiceOuterClass {
  private MetadataRelationshipServiceOuterClass() {}
  /**
   * No extensions are declared, so there is nothing to register; the full-registry overload below
   * only widens its argument and delegates here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionResponse_fieldAccessorTable;

  /**
   * Valid once class initialization has run the static block below, which assigns it; nothing else
   * writes it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor of the service proto
    String[] descriptorData = {
      "\n" +
      "Atableau/metadatarelationship/v1/MetadataRelationshipService.proto" +
      "\022\037tableau.metadatarelationship.v1\"\036\n" +
      "\034GetMetadataAPIVersionRequest\"g\n" +
      "\035GetMetadataAPIVersionResponse\022\"\n" +
      "\032metadata_api_major_version\030\001 \001(\005\022\"\n" +
      "\032metadata_api_minor_version\030\002 \001(\0052\270\001\n" +
      "\033MetadataRelationshipService\022\230\001\n" +
      "\025getMetadataAPIVersion\022=.tableau.metadatarelationship.v1.GetMetadataAPIVersionRequest\032>.tab" +
      "leau.metadatarelationship.v1.GetMetadataAPIVersionResponse\"\000B\232\001\n" +
      "$com.vallalor.metadatarelationship.v1P\001Zpgit.vendorinternal.example/metadata-rela" +
      "tionship/metadata-relationship-service-go-interface/metadatarelationshipb\006proto3"
    };
    // Parses the serialized descriptor with an empty dependency array, meaning the proto imports
    // no other files.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Message types are indexed in declaration order, so the request is at index 0 and the
    // response at index 1.
    internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The request message has no fields, so its accessor table lists no names.
    internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionRequest_descriptor,
        new String[] { });
    internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The accessor table finds the message class's getters and setters by these names, one per
    // field in declared order, so the names must match that class's accessor names exactly.
    internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metadatarelationship_v1_GetMetadataAPIVersionResponse_descriptor,
        new String[] { "MetadataApiMajorVersion", "MetadataApiMinorVersion", });
  }
}
