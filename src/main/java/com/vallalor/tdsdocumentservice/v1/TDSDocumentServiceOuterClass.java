/*
 * Builds the protobuf file descriptor for a document service's request and response messages once,
 * when the class loads, from an embedded serialized descriptor plus the standard Timestamp
 * descriptor it depends on. The static initializer then takes each message descriptor by position
 * and pairs it with a field accessor table that maps Java property names to that message's fields.
 * Those package-private static fields are write-once shared state, filled in a fixed order inside
 * one static block. getDescriptor hands out the finished file descriptor, and the two
 * registerAllExtensions overloads leave any registry unchanged.
 */
package com.vallalor.tdsdocumentservice.v1;

/**
 * Final with a private constructor, so it is never instantiated or subclassed and serves only as a
 * holder for static descriptor state and the two entry points.
 */
public final class TDSDocumentServiceOuterClass {

  /**
   * Blocks instantiation; every member is static, so an instance would carry no state.
   */
  private TDSDocumentServiceOuterClass() {}

  /**
   * The body is empty, so calling this with any registry, including an empty one, adds nothing and
   * returns at once; the full-registry overload below also ends here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {}

  /**
   * ExtensionRegistry is a subclass of ExtensionRegistryLite, so this overload would also accept
   * the argument itself; the cast below makes overload resolution choose the lite version instead
   * of calling this method again and recursing until the stack overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message has a Descriptor field and a FieldAccessorTable field, and every one is final and
   * assigned exactly once in the static block below. The JVM runs that block before any other code
   * of this class can read them, so a reader never sees an unassigned value.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_descriptor;
  /**
   * The table pairs the descriptor above with the Java-style names of its fields, so that protobuf
   * reflection can later find the matching getter and setter methods on the message and builder
   * classes.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_fieldAccessorTable;
  /**
   * ContentProperties is declared inside PutTDSRequest, so its descriptor comes from the parent's
   * nested types rather than from the file's top-level message list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_fieldAccessorTable;
  /**
   * Content is the second nested type of PutTDSRequest. Its single field is named "Chunk" in the
   * table below, so a PutTDSRequest stream can carry its payload in several parts.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_fieldAccessorTable;
  /**
   * SosItemIdentifier is nested in GetTdsXmlSosIdsWithSiteInfoResponse and is read from that
   * parent's nested types, at position 0.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_fieldAccessorTable;

  /**
   * Returns the field that the static block assigns before anything else in that block runs.
   * Because the block itself calls this method a moment later, the order of those two steps
   * matters: swapping them would hand back null and fail with a NullPointerException during class
   * initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not declared final, but the only code that writes it is the first statement of the static
   * block below.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is held as string literals joined with +, one character per byte.
    // Length prefixes inside the protobuf encoding cover the names it contains, so editing any
    // text inside these literals by hand would make the data fail to parse.
    java.lang.String[] descriptorData = {
      "\n8tableau/tds-document-service/v1/TDSDocu" +
      "mentService.proto\022\035tableau.tdsdocumentser" +
      "vice.v1\032\037google/protobuf/timestamp.proto\"" +
      "t\n\rGetTDSRequest\022\023\n\007site_id\030\001 \001(\tB\002\030\001\022\021\n" +
      "\tsite_luid\030\005 \001(\t\022\030\n\020data_source_luid\030\002 \001" +
      "(\t\022\020\n\010revision\030\003 \001(\005\022\017\n\007version\030\004 \001(\t\"\036\n" +
      "\016GetTDSResponse\022\014\n\004data\030\001 \001(\f\"\305\002\n\rPutTD" +
      "SRequest\022\\\n\022content_properties\030\001 \001(\0132>.t" +
      "ableau.tdsdocumentservice.v1.PutTDSReque" +
      "st.ContentPropertiesH\000\022G\n\007content\030\002 \001(\0132" +
      "4.tableau.tdsdocumentservice.v1.PutTDSReq" +
      "uest.ContentH\000\032k\n\021ContentProperties\022\034\n\016da" +
      "tasource_uri\030\001 \001(\tB\002\030\001H\000\022\025\n\007site_id\030\002 \001" +
      "(\tB\002\030\001H\000\022\023\n\tsite_luid\030\003 \001(\tH\000B\014\n\ncontent" +
      "_id\032\030\n\007Content\022\r\n\005chunk\030\001 \001(\014B\006\n\004part\"*\n" +
      "\016PutTDSResponse\022\030\n\020data_source_luid\030\001 \001(" +
      "\t\"}\n\032GetAllTDSModelLuidsRequest\022\023\n\007site_" +
      "id\030\001 \001(\tB\002\030\001\022\021\n\tsite_luid\030\003 \001(\t\0227\n\023last" +
      "_updated_before\030\002 \001(\0132\032.google.protobuf." +
      "Timestamp\"6\n\033GetAllTDSModelLuidsResponse\022" +
      "\027\n\017tds_model_luids\030\001 \003(\t\"\030\n\026GetTdsXmlSos" +
      "IdsRequest\"2\n\027GetTdsXmlSosIdsResponse\022\027\n" +
      "\017tds_xml_sos_ids\030\001 \003(\t\"$\n\"GetTdsXmlSosIds" +
      "WithSiteInfoRequest\"\327\001\n#GetTdsXmlSosIdsW" +
      "ithSiteInfoResponse\022p\n\022sosItemIdentifier" +
      "s\030\001 \003(\0132T.tableau.tdsdocumentservice.v1." +
      "GetTdsXmlSosIdsWithSiteInfoResponse.SosI" +
      "temIdentifier\032>\n\021SosItemIdentifier\022\026\n\016tds" +
      "_xml_sos_id\030\001 \001(\t\022\021\n\tsite_luid\030\002 \001(\t\"_\n\034" +
      "DeleteTDSModelByLuidsRequest\022\023\n\007site_id\030" +
      "\001 \001(\tB\002\030\001\022\021\n\tsite_luid\030\003 \001(\t\022\027\n\017tds_mode" +
      "l_luids\030\002 \003(\t\"\037\n\035DeleteTDSModelByLuidsRe" +
      "sponse\"\035\n\033GetAllKnownSiteLuidsRequest\"2\n" +
      "\034GetAllKnownSiteLuidsResponse\022\022\n\nsite_lu" +
      "ids\030\001 \003(\t\"C\n\027DeleteAllOnSitesRequest\022\024\n\010" +
      "site_ids\030\001 \003(\tB\002\030\001\022\022\n\nsite_luids\030\002 \003(\t\"\032" +
      "\n\030DeleteAllOnSitesResponse2\324\010\n\022TDSDocume" +
      "ntService\022g\n\006GetTDS\022,.tableau.tdsdocumen" +
      "tservice.v1.GetTDSRequest\032-.tableau.tdsd" +
      "ocumentservice.v1.GetTDSResponse0\001\022g\n\006Pu" +
      "tTDS\022,.tableau.tdsdocumentservice.v1.Put" +
      "TDSRequest\032-.tableau.tdsdocumentservice." +
      "v1.PutTDSResponse(\001\022\216\001\n\023GetAllTDSModelLu" +
      "ids\0229.tableau.tdsdocumentservice.v1.GetA" +
      "llTDSModelLuidsRequest\032:.tableau.tdsdocu" +
      "mentservice.v1.GetAllTDSModelLuidsRespon" +
      "se0\001\022\202\001\n\017GetTdsXmlSosIds\0225.tableau.tdsdoc" +
      "umentservice.v1.GetTdsXmlSosIdsRequest\0326" +
      ".tableau.tdsdocumentservice.v1.GetTdsXmlS" +
      "osIdsResponse0\001\022\246\001\n\033GetTdsXmlSosIdsWithS" +
      "iteInfo\022A.tableau.tdsdocumentservice.v1." +
      "GetTdsXmlSosIdsWithSiteInfoRequest\032B.tab" +
      "leau.tdsdocumentservice.v1.GetTdsXmlSosI" +
      "dsWithSiteInfoResponse0\001\022\222\001\n\025DeleteTDSMo" +
      "delByLuids\022;.tableau.tdsdocumentservice." +
      "v1.DeleteTDSModelByLuidsRequest\032<.tableau" +
      ".tdsdocumentservice.v1.DeleteTDSModelByLu" +
      "idsResponse\022\221\001\n\024GetAllKnownSiteLuids\022:.ta" +
      "bleau.tdsdocumentservice.v1.GetAllKnownS" +
      "iteLuidsRequest\032;.tableau.tdsdocumentservi" +
      "ce.v1.GetAllKnownSiteLuidsResponse0\001\022\203\001\n\020" +
      "DeleteAllOnSites\0226.tableau.tdsdocumentser" +
      "vice.v1.DeleteAllOnSitesRequest\0327.tableau" +
      ".tdsdocumentservice.v1.DeleteAllOnSitesRe" +
      "sponseB&\n\"com.vallalor.tdsdocumentservice" +
      ".v1P\001b\006proto3"
    };
    // Parses the data into a FileDescriptor and resolves its imports against the array given here.
    // The Timestamp descriptor must be listed, because the GetAllTDSModelLuidsRequest table below
    // names a LastUpdatedBefore field whose message type is defined in that import.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // getMessageTypes lists the top-level messages in the order the descriptor declares them. Each
    // index in this block must match that order exactly, or a table ends up paired with the wrong
    // message and reflective field access breaks.
    internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Five names are given for five fields, in the order of the fields in the descriptor. For
    // example, "SiteId" lets reflection reach the message's getSiteId accessor and the builder's
    // setSiteId.
    internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_descriptor,
        new java.lang.String[] { "SiteId", "SiteLuid", "DataSourceLuid", "Revision", "Version", });
    internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // GetTDSResponse has one field, so its table gets one name. Reflection uses it to reach that
    // message's data accessors.
    internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_descriptor,
        new java.lang.String[] { "Data", });
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // The three names are listed with fields first and oneof groups after, as the
    // FieldAccessorTable constructor expects. "ContentProperties" and "Content" are the two
    // fields, and "Part" is the oneof that holds them, so a single request carries at most one of
    // the two.
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor,
        new java.lang.String[] { "ContentProperties", "Content", "Part", });
    // Nested types are counted within their parent only: position 0 here is ContentProperties, and
    // position 1 below is Content, separate from the top-level indices 0 through 15 used elsewhere
    // in this block.
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_descriptor =
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor.getNestedTypes().get(0);
    // Four names cover three fields followed by the oneof "ContentId" that groups them. At most
    // one of DatasourceUri, SiteId or SiteLuid is therefore set in a given ContentProperties
    // value.
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_descriptor,
        new java.lang.String[] { "DatasourceUri", "SiteId", "SiteLuid", "ContentId", });
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_descriptor =
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor.getNestedTypes().get(1);
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_descriptor,
        new java.lang.String[] { "Chunk", });
    internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // PutTDSResponse sits at top-level index 3 even though it is the fourth message declared. The
    // two nested types of PutTDSRequest do not take up top-level positions.
    internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_descriptor,
        new java.lang.String[] { "DataSourceLuid", });
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Three names cover SiteId, SiteLuid and the Timestamp-typed LastUpdatedBefore. The last one
    // is the only field in the file that uses the imported dependency.
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_descriptor,
        new java.lang.String[] { "SiteId", "SiteLuid", "LastUpdatedBefore", });
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // "TdsModelLuids" names a list field, so reflection maps it to the repeated-field accessors: a
    // count, an indexed getter and add methods on the builder.
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_descriptor,
        new java.lang.String[] { "TdsModelLuids", });
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // The names array is empty because this request has no fields. A table is still built so that
    // reflective calls on the message work the same way as for the messages that do have fields.
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_descriptor,
        new java.lang.String[] { });
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_descriptor,
        new java.lang.String[] { "TdsXmlSosIds", });
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_descriptor,
        new java.lang.String[] { });
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_descriptor =
      getDescriptor().getMessageTypes().get(9);
    // The single field holds a list of the nested SosItemIdentifier messages, which gives each id
    // its own site value instead of a plain list of strings.
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_descriptor,
        new java.lang.String[] { "SosItemIdentifiers", });
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_descriptor =
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_descriptor.getNestedTypes().get(0);
    // Each identifier has two string fields, TdsXmlSosId and SiteLuid, named in that order.
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_descriptor,
        new java.lang.String[] { "TdsXmlSosId", "SiteLuid", });
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // This delete request gives the site as SiteId or SiteLuid and the models to remove as the
    // TdsModelLuids list. The table's names follow the order of the fields in the descriptor.
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_descriptor,
        new java.lang.String[] { "SiteId", "SiteLuid", "TdsModelLuids", });
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    // The delete response has no fields, so its table, like the other empty messages here, gets an
    // empty names array.
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_descriptor,
        new java.lang.String[] { });
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_descriptor =
      getDescriptor().getMessageTypes().get(12);
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_descriptor,
        new java.lang.String[] { });
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_descriptor,
        new java.lang.String[] { "SiteLuids", });
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // Both names refer to list fields, so one request can name several sites either way: by
    // SiteIds or by SiteLuids.
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_descriptor,
        new java.lang.String[] { "SiteIds", "SiteLuids", });
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_descriptor =
      getDescriptor().getMessageTypes().get(15);
    // Index 15 is the last top-level position read in this block. Adding a message to the
    // descriptor data would need another descriptor and table pair here, at the matching index.
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_descriptor,
        new java.lang.String[] { });
    // The returned descriptor is not stored. The call only makes sure the Timestamp outer class is
    // initialized, and the dependency array passed to the build step above has already caused
    // that.
    com.google.protobuf.TimestampProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
