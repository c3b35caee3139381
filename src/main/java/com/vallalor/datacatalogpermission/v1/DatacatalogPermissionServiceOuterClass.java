/*
 * Parses one embedded, serialized protobuf file descriptor for a data-catalog permission service
 * and exposes it through getDescriptor. Class initialization runs the static block once. It builds
 * the FileDescriptor first. It then looks up each of the fifteen message types by position and
 * pairs each with a FieldAccessorTable naming that message's fields. The descriptor and
 * accessor-table statics are package-private, so code in the same package can read them once the
 * class has loaded. Both registerAllExtensions overloads end in an empty body, so neither puts
 * anything into the registry.
 */
package com.vallalor.datacatalogpermission.v1;

public final class DatacatalogPermissionServiceOuterClass {
  /**
   * The private constructor means the class only holds statics and is never instantiated.
   */
  private DatacatalogPermissionServiceOuterClass() {}

  /**
   * The body is empty, so any registry passed in is left unchanged; callers can still invoke it as
   * if extensions might exist.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry is a subtype of ExtensionRegistryLite, and the cast is required. Without it,
   * overload resolution would pick this more specific method again and recurse until the stack
   * overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each final static here is assigned exactly once in the static block below. Java's
   * definite-assignment rule for static finals would reject the class if any assignment were
   * dropped.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserRequest_descriptor;
  /**
   * A FieldAccessorTable pairs a message descriptor with the camel-case names of its fields. The
   * protobuf runtime uses those names to locate the message and builder accessor methods for
   * reflective get/set.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_fieldAccessorTable;
  /**
   * The V2 response gets its own descriptor and table at index 4. Its table lists direct and
   * derived owner-id fields separately, unlike the single OwnerIds field of the response at index
   * 3.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponseV2_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponseV2_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_fieldAccessorTable;
  /**
   * These declarations list the Response before the Request. The static block keeps the same
   * order, giving the response index 7 and the request index 8, so positions cannot be inferred
   * from request/response pairing.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationRequest_fieldAccessorTable;
  /**
   * This request is fetched at index 10, while its response comes after the user-authorization
   * response, at index 12. The index gap reflects descriptor order, not a missing type.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsResponse_fieldAccessorTable;

  /**
   * The result is non-null for any caller outside this class. A static method call first triggers
   * class initialization, and that runs the static block that assigns the field.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * This field is assigned once, in the first statement of the static block. Every later lookup
   * below calls getDescriptor, so that assignment must stay first.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The adjacent string literals are constant expressions, so the compiler joins them into a
    // single string. The escapes encode raw bytes of a serialized descriptor. Altering even one
    // escape can make parsing fail; the exception then escapes the static initializer as
    // ExceptionInInitializerError, and every later use of the class throws NoClassDefFoundError.
    String[] descriptorData = {
      "\nCtableau/datacatalogpermission/v1/Datacat" +
      "alogPermissionService.proto\022 tableau.dat" +
      "acatalogpermission.v1\"G\n!GetPermissionSe" +
      "tIdsForUserRequest\022\020\n\010user_uri\030\001 \001(\t\022\020\n\010s" +
      "ite_uri\030\002 \001(\t\"\245\001\n\"GetPermissionSetIdsForU" +
      "serResponse\022\037\n\027view_permission_set_ids\030\001 " +
      "\003(\005\022)\n!project_leader_permission_set_id" +
      "s\030\002 \003(\005\0223\n+inherited_project_leader_perm" +
      "ission_set_ids\030\003 \003(\005\"\177\n!GetOwnerIdsForAu" +
      "thorizableRequest\022@\n\004type\030\001 \001(\0162" +
      "2.tableau.datacatalogpermission.v1.Author" +
      "izableType\022\030\n\020authorizable_uri\030\002 \001(\t\"7\n\"" +
      "GetOwnerIdsForAuthorizableResponse\022\021\n\tow" +
      "ner_ids\030\001 \003(\005\"[\n$GetOwnerIdsForAuthorizab" +
      "leResponseV2\022\030\n\020direct_owner_ids\030\001 \003(\005\022\031" +
      "\n\021derived_owner_ids\030\002 \003(\005\"\246\001\n)GetPermiss" +
      "ionSetIdsForAuthorizableRequest\022\020\n\010site_" +
      "uri\030\001 \001(\t\022M\n\021authorizable_type\030\002 \001(\01622.t" +
      "ableau.datacatalogpermission.v1.Authoriza" +
      "bleType\022\030\n\020authorizable_uri\030\003 \001(\t\"\255\001\n*Ge" +
      "tPermissionSetIdsForAuthorizableResponse\022" +
      "\037\n\027view_permission_set_ids\030\001 \003(\005\022)\n!proje" +
      "ct_leader_permission_set_ids\030\002 \003(\005\0223\n+inh" +
      "erited_project_leader_permission_set_ids\030" +
      "\003 \003(\005\"9\n&GetIsDerivedPermissionsEnabledRe" +
      "sponse\022\017\n\007enabled\030\001 \001(\010\"9\n%GetIsDerivedP" +
      "ermissionsEnabledRequest\022\020\n\010site_uri\030\001 \001" +
      "(\t\"/\n\033GetUserAuthorizationRequest\022\020\n\010use" +
      "r_uri\030\001 \001(\t\"<\n$GetIsLicensedHigherThanVi" +
      "ewerRequest\022\020\n\010user_uri\030\001 \001(\t:\002\030\001\"g\n\034Get" +
      "UserAuthorizationResponse\022#\n\033licensed_hi" +
      "gher_than_viewer\030\001 \001(\010\022\"\n\032can_user_query" +
      "_other_users\030\002 \001(\010\"D\n%GetIsLicensedHighe" +
      "rThanViewerResponse\022\027\n\017licenced_higher\030\001" +
      " \001(\010:\002\030\001\"*\n\026GetSiteSettingsRequest\022\020\n\010si" +
      "te_uri\030\001 \001(\t\"d\n\027GetSiteSettingsResponse\022&" +
      "\n\036is_derived_permissions_enabled\030\001 \001(\010\022!" +
      "\n\031is_obfuscate_mode_enabled\030\002 \001(\010*\261\002\n\020Au" +
      "thorizableType\022\032\n\026UNRECOGNIZED_AUTH_TYPE" +
      "\020\000\022\022\n\016NAMED_RESOURCE\020\001\022\013\n\007PROJECT\020\002\022\014\n\bW" +
      "ORKBOOK\020\003\022\016\n\nDATASOURCE\020\004\022\010\n\004VIEW\020\005\022\n\n\006" +
      "METRIC\020\006\022\010\n\004FLOW\020\007\022\r\n\tDATA_ROLE\020\010\022\014\n\bDA" +
      "TABASE\020\t\022\t\n\005TABLE\020\n\022\033\n\023PUBLISHEDCONNECTI" +
      "ON\020\013\032\002\010\001\022 \n\030PUBLISHEDCONNECTIONTABLE\020\014\032" +
      "\002\010\001\022\010\n\004LENS\020\r\022\025\n\021VIRTUALCONNECTION\020\016\022\032\n\026" +
      "VIRTUALCONNECTIONTABLE\020\017*\266\001\n\022PermissionS" +
      "etClass\022%\n!UNRECOGNIZED_PERMISSION_SET_CL" +
      "ASS\020\000\022\035\n\031VIEW_PERMISSION_SET_CLASS\020\001\022\'\n#P" +
      "ROJECT_LEADER_PERMISSION_SET_CLASS\020\002\0221\n-I" +
      "NHERITED_PROJECT_LEADER_PERMISSION_SET_CL" +
      "ASS\020\0032\366\n\n\034DatacatalogPermissionService\022\247\001" +
      "\n\032GetPermissionSetIdsForUser\022C.tableau.d" +
      "atacatalogpermission.v1.GetPermissionSetI" +
      "dsForUserRequest\032D.tableau.datacatalogpe" +
      "rmission.v1.GetPermissionSetIdsForUserRes" +
      "ponse\022\254\001\n\032GetOwnerIdsForAuthorizable\022C.ta" +
      "bleau.datacatalogpermission.v1.GetOwnerId" +
      "sForAuthorizableRequest\032D.tableau.dataca" +
      "talogpermission.v1.GetOwnerIdsForAuthoriz" +
      "ableResponse\"\003\210\002\001\022\253\001\n\034GetOwnerIdsForAut" +
      "horizableV2\022C.tableau.datacatalogpermissi" +
      "on.v1.GetOwnerIdsForAuthorizableRequest\032" +
      "F.tableau.datacatalogpermission.v1.GetOwn" +
      "erIdsForAuthorizableResponseV2\022\277\001\n\"GetPe" +
      "rmissionSetIdsForAuthorizable\022K.tableau." +
      "datacatalogpermission.v1.GetPermissionSet" +
      "IdsForAuthorizableRequest\032L.tableau.data" +
      "catalogpermission.v1.GetPermissionSetIdsF" +
      "orAuthorizableResponse\022\263\001\n\036GetIsDerivedP" +
      "ermissionsEnabled\022G.tableau.datacatalogpe" +
      "rmission.v1.GetIsDerivedPermissionsEnable" +
      "dRequest\032H.tableau.datacatalogpermission." +
      "v1.GetIsDerivedPermissionsEnabledResponse" +
      "\022\225\001\n\024GetUserAuthorization\022=.tableau.datac" +
      "atalogpermission.v1.GetUserAuthorizationR" +
      "equest\032>.tableau.datacatalogpermission.v1" +
      ".GetUserAuthorizationResponse\022\265\001\n\035GetIsLi" +
      "censedHigherThanViewer\022F.tableau.datacata" +
      "logpermission.v1.GetIsLicensedHigherThanV" +
      "iewerRequest\032G.tableau.datacatalogpermiss" +
      "ion.v1.GetIsLicensedHigherThanViewerRespo" +
      "nse\"\003\210\002\001\022\206\001\n\017GetSiteSettings\0228.tableau.d" +
      "atacatalogpermission.v1.GetSiteSettingsRe" +
      "quest\0329.tableau.datacatalogpermission.v1." +
      "GetSiteSettingsResponseB)\n%com.vallalor.da" +
      "tacatalogpermission.v1P\001b\006proto3"
    };
    // The empty dependency array supplies no other file descriptors for resolving type references.
    // Every type the data refers to, including the enum used by the request fields, must therefore
    // be defined inside this same data.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // getMessageTypes returns messages in the order they appear in the descriptor data. Index 0
    // therefore has to be the first message encoded there; a reordering would silently attach this
    // descriptor and table to the wrong message.
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array follows the message's field order: UserUri first, SiteUri second. Each name
    // must match an accessor on the message and builder classes, such as getUserUri. A misspelled
    // or missing entry surfaces as a failure when the accessors are first resolved, not here.
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserRequest_descriptor,
        new java.lang.String[] { "UserUri", "SiteUri", });
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // All three names refer to lists of ids, per the repeated-field markers in the descriptor
    // data. The table therefore resolves list-style accessors for them rather than single-value
    // getters.
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForUserResponse_descriptor,
        new java.lang.String[] { "ViewPermissionSetIds", "ProjectLeaderPermissionSetIds", "InheritedProjectLeaderPermissionSetIds", });
    internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Type is listed before AuthorizableUri to match field order. Type is backed by the enum
    // defined alongside the messages in the same descriptor, which the empty dependency array
    // above requires.
    internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableRequest_descriptor,
        new java.lang.String[] { "Type", "AuthorizableUri", });
    internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_descriptor,
        new java.lang.String[] { "OwnerIds", });
    // Index 4 follows the original owner-ids response at index 3. Both responses exist in the
    // descriptor, and each needs its own table because their field names differ.
    internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponseV2_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponseV2_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponseV2_descriptor,
        new java.lang.String[] { "DirectOwnerIds", "DerivedOwnerIds", });
    // The authorizable request at index 5 carries three fields: site, authorizable type and
    // authorizable URI, in that order. The name array must keep exactly that order to line up with
    // the descriptor.
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableRequest_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableRequest_descriptor,
        new java.lang.String[] { "SiteUri", "AuthorizableType", "AuthorizableUri", });
    // Index 6 reuses the same three field names as the per-user response at index 1. The two
    // tables are still distinct because each is bound to a different descriptor.
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_descriptor,
        new java.lang.String[] { "ViewPermissionSetIds", "ProjectLeaderPermissionSetIds", "InheritedProjectLeaderPermissionSetIds", });
    // The response at index 7 comes before its request at index 8, which matches the declaration
    // order above rather than request-then-response.
    internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledResponse_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledResponse_descriptor,
        new java.lang.String[] { "Enabled", });
    // Index 8 is the request with a single SiteUri field, the same single-field shape used by the
    // site-settings request at index 13.
    internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetIsDerivedPermissionsEnabledRequest_descriptor,
        new java.lang.String[] { "SiteUri", });
    // At index 9, the user-authorization request takes only a UserUri field. It has no site field,
    // unlike the per-user permission-set request at index 0.
    internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationRequest_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationRequest_descriptor,
        new java.lang.String[] { "UserUri", });
    // Index 10 is the licensing request; its response is not the next index but index 12. The
    // user-authorization response at index 11 sits between them.
    internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerRequest_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerRequest_descriptor,
        new java.lang.String[] { "UserUri", });
    // Index 11 carries two boolean-backed fields. Their accessor names must appear in the same
    // order as in the descriptor data.
    internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetUserAuthorizationResponse_descriptor,
        new java.lang.String[] { "LicensedHigherThanViewer", "CanUserQueryOtherUsers", });
    // Index 12 is the licensing response, placed after the user-authorization response.
    internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerResponse_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // Names are used exactly as written. The table looks up accessors from this string, so it must
    // match the spelling of the message class's methods character for character.
    internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetIsLicensedHigherThanViewerResponse_descriptor,
        new java.lang.String[] { "LicencedHigher", });
    // Index 13 is the site-settings request, which has a single SiteUri field.
    internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsRequest_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsRequest_descriptor,
        new java.lang.String[] { "SiteUri", });
    // Index 14 is the last message type looked up. Adding a message to the descriptor data
    // requires a new descriptor/table pair at the matching index, while existing indexes stay
    // valid only if the new type is appended at the end.
    internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsResponse_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // This two-field table is the final assignment in the static block. Once it completes, every
    // final static declared above has been set and class initialization finishes.
    internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datacatalogpermission_v1_GetSiteSettingsResponse_descriptor,
        new java.lang.String[] { "IsDerivedPermissionsEnabled", "IsObfuscateModeEnabled", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
