/*
 * Builds and holds the protobuf runtime description of one schema's message types so that message
 * classes can use descriptor-based reflection. When the class initializes, the static block parses
 * embedded serialized descriptor data against the Empty and Timestamp well-known types. It then
 * stores, for each top-level and nested map-entry message, its Descriptor and a FieldAccessorTable
 * naming its fields. Those package-private fields and getDescriptor() are the only shared state,
 * and each is written once. Everything is ready as soon as class initialization finishes, so
 * callers need no set-up call and no particular call order.
 */
package com.vallalor.laas.v1;

/**
 * Only static members exist and the private constructor blocks instantiation, so the class serves
 * purely as a holder for descriptors.
 */
public final class LaasService {
  private LaasService() {}
  /**
   * The body is empty, so registering against this schema adds nothing to the registry; callers
   * can still call it the same way they would for any schema.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so the cast forces overload resolution to
   * pick the Lite method above. Without the cast, the call would bind to this same, more specific
   * overload and recurse until the stack overflowed.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type gets a pair of fields: its Descriptor and the FieldAccessorTable built from
   * it. Being static final, every one must be assigned exactly once in the static block below, and
   * the Descriptor must be assigned before its table is constructed from it.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_LicenseKey_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_LicenseKey_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_Capabilities_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_Capabilities_fieldAccessorTable;
  /**
   * A map field is carried as a repeated nested entry message with a key and a value, so the entry
   * has its own descriptor pair alongside that of the message holding the map.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_Capabilities_CapabilitiesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_Capabilities_CapabilitiesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_Attributes_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_Attributes_fieldAccessorTable;
  /**
   * The entry for the attributes map pairs each key with a Capabilities-typed value, going by the
   * naming of the tables below, so the value side is itself a message rather than a scalar.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_Attributes_AttributesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_Attributes_AttributesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_UUID_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_UUID_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_LicenseInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_LicenseInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_GetLicenseInfoResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_GetLicenseInfoResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_IsOEMLicenseResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_IsOEMLicenseResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_NeedValidLicenseResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_NeedValidLicenseResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_IsTrialResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_IsTrialResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_fieldAccessorTable;
  /**
   * Entry descriptors for the three response maps follow the same key/value pattern; each is read
   * from its parent's nested types, not from the file's top-level list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_MapSerialToLicenseInfoOfCapacityTypeEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_MapSerialToLicenseInfoOfCapacityTypeEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_MapSerialToLicenseInfoEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_MapSerialToLicenseInfoEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_GetProductKeySerialsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_GetProductKeySerialsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_GetProductKeySerialsResponse_MapProductKeySerialsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_GetProductKeySerialsResponse_MapProductKeySerialsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_LookupByProductKeyRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_LookupByProductKeyRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_LookupByProductKeyResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_LookupByProductKeyResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_LicensingExpiration_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_LicensingExpiration_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_laas_v1_EntitlementInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_laas_v1_EntitlementInfo_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but written only once, inside the static block, before any reader in this class can
   * see it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor of tableau/laas/v1/LaasService.proto
    java.lang.String[] descriptorData = {
      "\n!tableau/laas/v1/LaasService.proto\022\017tab" +
      "leau.laas.v1\032\033google/protobuf/empty.proto" +
      "\032\037google/protobuf/timestamp.proto\" \n\nLice" +
      "nseKey\022\022\n\nlicenseKey\030\001 \001(\t\"\212\001\n\014Capabilit" +
      "ies\022E\n\014capabilities\030\001 \003(\0132/.tableau.laas." +
      "v1.Capabilities.CapabilitiesEntry\0323\n\021Capa" +
      "bilitiesEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(" +
      "\t:\0028\001\"\237\001\n\nAttributes\022?\n\nattributes\030\001 \003(" +
      "\0132+.tableau.laas.v1.Attributes.Attribute" +
      "sEntry\032P\n\017AttributesEntry\022\013\n\003key\030\001 \001(\t\022," +
      "\n\005value\030\002 \001(\0132\035.tableau.laas.v1.Capabilit" +
      "ies:\0028\001\"\025\n\004UUID\022\r\n\005value\030\001 \001(\t\"\220\005\n\013Licens" +
      "eInfo\022\024\n\014validLicense\030\001 \001(\010\022\030\n\020permanent" +
      "License\030\002 \001(\010\022.\n\nexpiration\030\003 \001(\0132\032.goog" +
      "le.protobuf.Timestamp\0229\n\025maintenanceExpi" +
      "ration\030\004 \001(\0132\032.google.protobuf.Timestamp" +
      "\022/\n\nattributes\030\005 \001(\0132\033.tableau.laas.v1.A" +
      "ttributes\022\027\n\017licensedViewers\030\006 \001(\005\022\033\n\023li" +
      "censedInteractors\030\007 \001(\005\022\036\n\026licensedTierB" +
      "asicUsers\030\010 \001(\005\022#\n\033licensedTierInteracto" +
      "rUsers\030\t \001(\005\022\037\n\027licensedTierAuthorUsers\030" +
      "\n \001(\005\022\025\n\rlicensedCores\030\013 \001(\005\022\023\n\013isGuestU" +
      "ser\030\014 \001(\010\022:\n\023featureCapabilities\030\r \001(\0132\035" +
      ".tableau.laas.v1.Capabilities\022\027\n\017isGuest" +
      "Branding\030\016 \001(\010\022\027\n\017isSingleMachine\030\017 \001(\010\022" +
      "\016\n\006serial\030\020 \001(\t\022\025\n\rfulfillmentId\030\021 \001(\t\022." +
      "\n\017atrOuterChainId\030\022 \001(\0132\025.tableau.laas.v" +
      "1.UUID\022\025\n\rauthorityType\030\023 \001(\t\022\021\n\tauthori" +
      "ty\030\024 \001(\t\"K\n\026GetLicenseInfoResponse\0221\n\013li" +
      "censeInfo\030\001 \001(\0132\034.tableau.laas.v1.License" +
      "Info\",\n\024IsOEMLicenseResponse\022\024\n\014isOEMLic" +
      "ense\030\001 \001(\010\"4\n\030NeedValidLicenseResponse\022\030\n" +
      "\020needValidLicense\030\001 \001(\010\"\"\n\017IsTrialRespon" +
      "se\022\017\n\007isTrial\030\001 \001(\010\"\257\002\n+LookupCapacities" +
      "AndFilterDuplicatesResponse\022\224\001\n$mapSeria" +
      "lToLicenseInfoOfCapacityType\030\001 \003(\0132f.tab" +
      "leau.laas.v1.LookupCapacitiesAndFilterDu" +
      "plicatesResponse.MapSerialToLicenseInfoO" +
      "fCapacityTypeEntry\032i\n)MapSerialToLicense" +
      "InfoOfCapacityTypeEntry\022\013\n\003key\030\001 \001(\t\022+\n\005" +
      "value\030\002 \001(\0132\034.tableau.laas.v1.LicenseInfo" +
      ":\0028\001\"\376\001\n(LookupServersAndFilterDuplicates" +
      "Response\022u\n\026mapSerialToLicenseInfo\030\001 \003(\0132" +
      "U.tableau.laas.v1.LookupServersAndFilterD" +
      "uplicatesResponse.MapSerialToLicenseInfoE" +
      "ntry\032[\n\033MapSerialToLicenseInfoEntry\022\013\n\003k" +
      "ey\030\001 \001(\t\022+\n\005value\030\002 \001(\0132\034.tableau.laas.v" +
      "1.LicenseInfo:\0028\001\"\302\001\n\034GetProductKeySeria" +
      "lsResponse\022e\n\024mapProductKeySerials\030\001 \003(\0132" +
      "G.tableau.laas.v1.GetProductKeySerialsRes" +
      "ponse.MapProductKeySerialsEntry\032;\n\031MapPr" +
      "oductKeySerialsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005val" +
      "ue\030\002 \001(\t:\0028\001\"+\n\031LookupByProductKeyReques" +
      "t\022\016\n\006serial\030\001 \001(\t\"O\n\032LookupByProductKeyR" +
      "esponse\0221\n\013licenseInfo\030\001 \001(\0132\034.tableau.l" +
      "aas.v1.LicenseInfo\"-\n\023LicensingExpiration" +
      "\022\026\n\016expirationDate\030\001 \001(\t\"\234\003\n\017Entitlement" +
      "Info\022\016\n\006serial\030\001 \001(\t\022\020\n\010numCores\030\002 \001(\003\022\024\n" +
      "\014numPrepCores\030\003 \001(\003\022\026\n\016numInteractors\030\004 " +
      "\001(\003\022\022\n\nnumAuthors\030\005 \001(\003\022\025\n\rnumBasicUsers\030" +
      "\006 \001(\003\0228\n\nexpiration\030\007 \001(\0132$.tableau.laas." +
      "v1.LicensingExpiration\022C\n\025maintenanceExp" +
      "iration\030\010 \001(\0132$.tableau.laas.v1.Licensin" +
      "gExpiration\022\017\n\007isValid\030\t \001(\010\022\024\n\014hasGuestU" +
      "ser\030\n \001(\010\022\027\n\017hasFlowsEnabled\030\013 \001(\010\022)\n!ha" +
      "sIdentityBasedActivationEnabled\030\014 \001(\010\022$\n" +
      "\034hasITManagementBundleEnabled\030\r \001(\0102\353\007\n\013" +
      "LAASService\022A\n\010activate\022\033.tableau.laas.v" +
      "1.LicenseKey\032\026.google.protobuf.Empty\"\000\022A\n" +
      "\ractivateTrial\022\026.google.protobuf.Empty\032\026" +
      ".google.protobuf.Empty\"\000\022F\n\rreturnLicens" +
      "e\022\033.tableau.laas.v1.LicenseKey\032\026.google.p" +
      "rotobuf.Empty\"\000\022S\n\016getLicenseInfo\022\026.googl" +
      "e.protobuf.Empty\032\'.tableau.laas.v1.GetLi" +
      "censeInfoResponse\"\000\022O\n\014isOEMLicense\022\026.goo" +
      "gle.protobuf.Empty\032%.tableau.laas.v1.IsO" +
      "EMLicenseResponse\"\000\022W\n\020needValidLicense\022\026" +
      ".google.protobuf.Empty\032).tableau.laas.v1" +
      ".NeedValidLicenseResponse\"\000\022E\n\007isTrial\022\026." +
      "google.protobuf.Empty\032 .tableau.laas.v1." +
      "IsTrialResponse\"\000\022}\n#lookupCapacitiesAndF" +
      "ilterDuplicates\022\026.google.protobuf.Empty\032<" +
      ".tableau.laas.v1.LookupCapacitiesAndFilte" +
      "rDuplicatesResponse\"\000\022w\n lookupServersAn" +
      "dFilterDuplicates\022\026.google.protobuf.Empty" +
      "\0329.tableau.laas.v1.LookupServersAndFilter" +
      "DuplicatesResponse\"\000\022_\n\024getProductKeySeri" +
      "als\022\026.google.protobuf.Empty\032-.tableau.laa" +
      "s.v1.GetProductKeySerialsResponse\"\000\022o\n\022lo" +
      "okupByProductKey\022*.tableau.laas.v1.Lookup" +
      "ByProductKeyRequest\032+.tableau.laas.v1.Lo" +
      "okupByProductKeyResponse\"\000B\027\n\023com.tablea" +
      "u.laas.v1P\001b\006proto3"
    };
    // internalBuildGeneratedFileFrom joins the string pieces, parses them as a serialized
    // FileDescriptorProto and links its imports to the descriptors in the array. The array order
    // must match the order of the imports inside the data, because dependencies are resolved by
    // position. If parsing or linking fails, the exception escapes the static initializer. Java
    // then throws ExceptionInInitializerError, and any later use of this class raises
    // NoClassDefFoundError.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    internal_static_tableau_laas_v1_LicenseKey_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The FieldAccessorTable receives the descriptor and one camel-case name per field, in field
    // order. When message classes later bind their accessors, the name "LicenseKey" resolves to
    // methods such as getLicenseKey and setLicenseKey, so a misspelt name fails at that binding
    // step.
    internal_static_tableau_laas_v1_LicenseKey_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_LicenseKey_descriptor,
        new java.lang.String[] { "LicenseKey", });
    internal_static_tableau_laas_v1_Capabilities_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The single name covers the whole map field; reflection reaches the individual entries
    // through the map, not through separate names.
    internal_static_tableau_laas_v1_Capabilities_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_Capabilities_descriptor,
        new java.lang.String[] { "Capabilities", });
    // Index 0 of the nested types is the map-entry message declared inside Capabilities. Its two
    // accessor names are always "Key" and "Value", in that order, matching the two entry fields.
    internal_static_tableau_laas_v1_Capabilities_CapabilitiesEntry_descriptor =
      internal_static_tableau_laas_v1_Capabilities_descriptor.getNestedTypes().get(0);
    internal_static_tableau_laas_v1_Capabilities_CapabilitiesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_Capabilities_CapabilitiesEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Position 2 among the top-level types; like Capabilities, it exposes a single map field under
    // one accessor name.
    internal_static_tableau_laas_v1_Attributes_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_laas_v1_Attributes_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_Attributes_descriptor,
        new java.lang.String[] { "Attributes", });
    // Same nested-entry lookup as for Capabilities, taken from the Attributes descriptor rather
    // than the file's list.
    internal_static_tableau_laas_v1_Attributes_AttributesEntry_descriptor =
      internal_static_tableau_laas_v1_Attributes_descriptor.getNestedTypes().get(0);
    internal_static_tableau_laas_v1_Attributes_AttributesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_Attributes_AttributesEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // One accessor name, "Value", for the single field of this wrapper message.
    internal_static_tableau_laas_v1_UUID_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_laas_v1_UUID_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_UUID_descriptor,
        new java.lang.String[] { "Value", });
    // Position 4 among the top-level types. The message's many fields are all listed by name
    // below.
    internal_static_tableau_laas_v1_LicenseInfo_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // The name array has 20 entries and must list exactly one name per field in field order. If
    // the 16th name were dropped, for example, "FulfillmentId" would bind to the serial field and
    // every later name would shift by one.
    internal_static_tableau_laas_v1_LicenseInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_LicenseInfo_descriptor,
        new java.lang.String[] { "ValidLicense", "PermanentLicense", "Expiration", "MaintenanceExpiration", "Attributes", "LicensedViewers", "LicensedInteractors", "LicensedTierBasicUsers", "LicensedTierInteractorUsers", "LicensedTierAuthorUsers", "LicensedCores", "IsGuestUser", "FeatureCapabilities", "IsGuestBranding", "IsSingleMachine", "Serial", "FulfillmentId", "AtrOuterChainId", "AuthorityType", "Authority", });
    internal_static_tableau_laas_v1_GetLicenseInfoResponse_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_laas_v1_GetLicenseInfoResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_GetLicenseInfoResponse_descriptor,
        new java.lang.String[] { "LicenseInfo", });
    // The next three types each carry one flag under one accessor name, at positions 6, 7 and 8 in
    // the top-level list.
    internal_static_tableau_laas_v1_IsOEMLicenseResponse_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_laas_v1_IsOEMLicenseResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_IsOEMLicenseResponse_descriptor,
        new java.lang.String[] { "IsOEMLicense", });
    internal_static_tableau_laas_v1_NeedValidLicenseResponse_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_laas_v1_NeedValidLicenseResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_NeedValidLicenseResponse_descriptor,
        new java.lang.String[] { "NeedValidLicense", });
    internal_static_tableau_laas_v1_IsTrialResponse_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_laas_v1_IsTrialResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_IsTrialResponse_descriptor,
        new java.lang.String[] { "IsTrial", });
    // Position 9 holds one map field; the table has one name even though each value is a full
    // LicenseInfo message.
    internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_descriptor,
        new java.lang.String[] { "MapSerialToLicenseInfoOfCapacityType", });
    // The entry of the capacity map is nested type 0 of its parent and follows the usual Key then
    // Value order.
    internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_MapSerialToLicenseInfoOfCapacityTypeEntry_descriptor =
      internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_descriptor.getNestedTypes().get(0);
    internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_MapSerialToLicenseInfoOfCapacityTypeEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_MapSerialToLicenseInfoOfCapacityTypeEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Position 10 has the same shape as position 9: a single map field whose entries are keyed by
    // serial.
    internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_descriptor,
        new java.lang.String[] { "MapSerialToLicenseInfo", });
    internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_MapSerialToLicenseInfoEntry_descriptor =
      internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_descriptor.getNestedTypes().get(0);
    internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_MapSerialToLicenseInfoEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_LookupServersAndFilterDuplicatesResponse_MapSerialToLicenseInfoEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Position 11 holds one map field named MapProductKeySerials.
    internal_static_tableau_laas_v1_GetProductKeySerialsResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_tableau_laas_v1_GetProductKeySerialsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_GetProductKeySerialsResponse_descriptor,
        new java.lang.String[] { "MapProductKeySerials", });
    // By the table names, this entry pairs a string key with a string value; it is looked up the
    // same way as the other entries.
    internal_static_tableau_laas_v1_GetProductKeySerialsResponse_MapProductKeySerialsEntry_descriptor =
      internal_static_tableau_laas_v1_GetProductKeySerialsResponse_descriptor.getNestedTypes().get(0);
    internal_static_tableau_laas_v1_GetProductKeySerialsResponse_MapProductKeySerialsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_GetProductKeySerialsResponse_MapProductKeySerialsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Position 12 is the only request message that has its own descriptor pair here; its one field
    // is named "Serial".
    internal_static_tableau_laas_v1_LookupByProductKeyRequest_descriptor =
      getDescriptor().getMessageTypes().get(12);
    internal_static_tableau_laas_v1_LookupByProductKeyRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_LookupByProductKeyRequest_descriptor,
        new java.lang.String[] { "Serial", });
    // Position 13 mirrors GetLicenseInfoResponse: one LicenseInfo field under the same accessor
    // name.
    internal_static_tableau_laas_v1_LookupByProductKeyResponse_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_tableau_laas_v1_LookupByProductKeyResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_LookupByProductKeyResponse_descriptor,
        new java.lang.String[] { "LicenseInfo", });
    internal_static_tableau_laas_v1_LicensingExpiration_descriptor =
      getDescriptor().getMessageTypes().get(14);
    internal_static_tableau_laas_v1_LicensingExpiration_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_LicensingExpiration_descriptor,
        new java.lang.String[] { "ExpirationDate", });
    // Position 15 is the final top-level type, so the top-level list is expected to hold 16
    // messages, indices 0 through 15.
    internal_static_tableau_laas_v1_EntitlementInfo_descriptor =
      getDescriptor().getMessageTypes().get(15);
    // The name array has 13 entries, one per field in order: the serial, five counts, two
    // expirations, then five flags. Any field added to the schema needs a name at the matching
    // position here.
    internal_static_tableau_laas_v1_EntitlementInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_laas_v1_EntitlementInfo_descriptor,
        new java.lang.String[] { "Serial", "NumCores", "NumPrepCores", "NumInteractors", "NumAuthors", "NumBasicUsers", "Expiration", "MaintenanceExpiration", "IsValid", "HasGuestUser", "HasFlowsEnabled", "HasIdentityBasedActivationEnabled", "HasITManagementBundleEnabled", });
    com.google.protobuf.EmptyProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
  }
}
