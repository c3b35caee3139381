/*
 * Builds the protobuf file descriptor for a data-quality service schema once, when the class
 * loads, and exposes it through getDescriptor. The static block parses serialized descriptor text
 * and links it to the Timestamp descriptor it depends on. It then takes three message descriptors
 * by position and pairs each with a field accessor table. Message classes in this package read
 * these package-private fields to support reflection-based access. The private constructor means
 * the class is only a holder and is never instantiated.
 */
package com.vallalor.domain.content.dataquality.v1;

public final class DataQualityServiceOuterClass {
  private DataQualityServiceOuterClass() {}

  /**
   * No extensions are declared in this schema, so this method registers nothing; it exists so
   * callers can register every schema the same way.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  /**
   * Casts to the lite registry and delegates, so both overloads register the same, empty, set of
   * extensions.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Assigned once in the static block, and final after that; message classes use it to inspect
   * their own fields.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsRequest_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsResponse_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_domain_content_dataquality_v1_DataQualityIndicator_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_domain_content_dataquality_v1_DataQualityIndicator_fieldAccessorTable;

  /**
   * Returns the descriptor assigned in the static initializer; outside callers can only reach this
   * after that block has run, so they never see null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The chunks are concatenated into one serialized descriptor and parsed exactly as written, so
    // any change to a single byte alters or breaks the schema.
    java.lang.String[] descriptorData = {
      "\n/tableau/dataquality/v1/DataQualityServ" +
      "ice.proto\022%tableau.domain.content.dataqu" +
      "ality.v1\032\037google/protobuf/timestamp.proto" +
      "\"\201\001\n ListDataQualityIndicatorsRequest\022\023\n" +
      "\013content_uri\030\001 \001(\t\022H\n\014content_type\030\002 \001(" +
      "\01622.tableau.domain.content.dataquality.v" +
      "1.ContentType\"t\n!ListDataQualityIndicato" +
      "rsResponse\022O\n\nindicators\030\001 \003(\0132;.tableau" +
      ".domain.content.dataquality.v1.DataQuali" +
      "tyIndicator\"\343\002\n\024DataQualityIndicator\022\021\n\t" +
      "owner_uri\030\001 \001(\t\022\032\n\022owner_display_name\030\002 " +
      "\001(\t\022\024\n\014vizportal_id\030\003 \001(\t\022\014\n\004luid\030\004 \001(\t\022\021" +
      "\n\tis_active\030\005 \001(\010\022\014\n\004type\030\006 \001(\t\022\017\n\007messa" +
      "ge\030\007 \001(\t\022\020\n\010site_uri\030\010 \001(\t\022.\n\ncreated_at" +
      "\030\t \001(\0132\032.google.protobuf.Timestamp\022.\n\nupd" +
      "ated_at\030\n \001(\0132\032.google.protobuf.Timestam" +
      "p\022\021\n\tis_severe\030\013 \001(\010\022A\n\010category\030\014 \001(\0162/" +
      ".tableau.domain.content.dataquality.v1.C" +
      "ategory*z\n\013ContentType\022\016\n\nDATASOURCE\020\000\022\014" +
      "\n\010DATABASE\020\001\022\t\n\005TABLE\020\002\022\010\n\004FLOW\020\003\022\030\n\024PU" +
      "BLISHED_CONNECTION\020\004\022\036\n\032PUBLISHED_CONNE" +
      "CTION_TABLE\020\005*:\n\010Category\022\023\n\017QUALITY_WAR" +
      "NING\020\000\022\031\n\025QUALITY_CERTIFICATION\020\0012\307\001\n\022Da" +
      "taQualityService\022\260\001\n\031ListDataQualityIndi" +
      "cators\022G.tableau.domain.content.dataqual" +
      "ity.v1.ListDataQualityIndicatorsRequest\032" +
      "H.tableau.domain.content.dataquality.v1.L" +
      "istDataQualityIndicatorsResponse\"\000B-\n)com" +
      ".tableau.domain.content.dataquality.v1P\001b" +
      "\006proto3"
    };
    // Parsing must resolve field types that refer to Timestamp, so that descriptor is passed as a
    // dependency; if it were missing, building the descriptor would fail.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Index 0 follows the declaration order of messages inside the serialized schema; a wrong
    // index would attach this accessor table to a different message.
    internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is the camel-case form of one field, listed in field order, and is used to find
    // accessor methods such as getContentUri by reflection.
    internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsRequest_descriptor,
        new java.lang.String[] { "ContentUri", "ContentType", });
    internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // One name, for the single field of the response message.
    internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_domain_content_dataquality_v1_ListDataQualityIndicatorsResponse_descriptor,
        new java.lang.String[] { "Indicators", });
    internal_static_tableau_domain_content_dataquality_v1_DataQualityIndicator_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Twelve names, one for each field of the indicator message, in descriptor order; adding or
    // reordering a field requires changing this list to match, or accessors bind to the wrong
    // fields.
    internal_static_tableau_domain_content_dataquality_v1_DataQualityIndicator_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_domain_content_dataquality_v1_DataQualityIndicator_descriptor,
        new java.lang.String[] { "OwnerUri", "OwnerDisplayName", "VizportalId", "Luid", "IsActive", "Type", "Message", "SiteUri", "CreatedAt", "UpdatedAt", "IsSevere", "Category", });
    com.google.protobuf.TimestampProto.getDescriptor();
  }
}
