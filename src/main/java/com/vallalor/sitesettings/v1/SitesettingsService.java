/*
 * Holds the protobuf schema for the site-settings messages and service. A static initializer
 * parses an embedded serialized file descriptor, takes its message types by position and builds a
 * reflection field-accessor table for each one. getDescriptor exposes the parsed file descriptor,
 * and the gRPC descriptor suppliers read it to find the service and its method. The Lite
 * registration adds nothing, and the full-registry overload only forwards to it.
 */
package com.vallalor.sitesettings.v1;

public final class SitesettingsService {
  private SitesettingsService() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * The three message types each get a descriptor and an accessor table here, assigned once in the
   * static block and package-private so that the classes in this package can reach them.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_sitesettings_v1_GetSiteSettingsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_sitesettings_v1_GetSiteSettingsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_sitesettings_v1_GetSiteSettingsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_sitesettings_v1_GetSiteSettingsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_sitesettings_v1_SiteSettings_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_sitesettings_v1_SiteSettings_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized schema is split into string pieces that are joined and parsed exactly as
    // written, so any edit changes the schema behind every message type here.
    java.lang.String[] descriptorData = {
      "\n1tableau/sitesettings/v1/SitesettingsSe" +
      "rvice.proto\022\027tableau.sitesettings.v1\"&\n\026" +
      "GetSiteSettingsRequest\022\014\n\004luid\030\001 \001(\t\"h\n\027" +
      "GetSiteSettingsResponse\022\024\n\014vizportal_id\030" +
      "\001 \001(\005\0227\n\010settings\030\002 \001(\0132%.tableau.sitese" +
      "ttings.v1.SiteSettings\"}\n\014SiteSettings\022%\n" +
      "\035is_public_collections_enabled\030\001 \001(\010\022#\n\033" +
      "is_einstein_in_flow_enabled\030\002 \001(\010\022!\n\031is_" +
      "personal_space_enabled\030\003 \001(\0102\213\001\n\023SiteSet" +
      "tingsService\022t\n\017GetSiteSettings\022/.tableau" +
      ".sitesettings.v1.GetSiteSettingsRequest\0320" +
      ".tableau.sitesettings.v1.GetSiteSettings" +
      "ResponseBw\n\033com.tableau.sitesettings.v" +
      "1P\001ZVrepos.corp-sources.example/sitesett" +
      "ings/sitesettings-service-go-interface/s" +
      "itesettingsb\006proto3"
    };
    // The empty array means the schema depends on no other descriptor file, and parsing runs once,
    // when the class is first loaded.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Message types are fetched by their declaration index, so 0, 1 and 2 must match the order of
    // request, response and SiteSettings in the schema.
    internal_static_tableau_sitesettings_v1_GetSiteSettingsRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_tableau_sitesettings_v1_GetSiteSettingsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_sitesettings_v1_GetSiteSettingsRequest_descriptor,
        new java.lang.String[] { "Luid", });
    internal_static_tableau_sitesettings_v1_GetSiteSettingsResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_sitesettings_v1_GetSiteSettingsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_sitesettings_v1_GetSiteSettingsResponse_descriptor,
        new java.lang.String[] { "VizportalId", "Settings", });
    internal_static_tableau_sitesettings_v1_SiteSettings_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Each accessor name is the camel-case form of a field, listed in field order. Reflection
    // pairs each name with the message class's accessors, so IsPersonalSpaceEnabled maps to
    // getIsPersonalSpaceEnabled.
    internal_static_tableau_sitesettings_v1_SiteSettings_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_sitesettings_v1_SiteSettings_descriptor,
        new java.lang.String[] { "IsPublicCollectionsEnabled", "IsEinsteinInFlowEnabled", "IsPersonalSpaceEnabled", });
  }
}
