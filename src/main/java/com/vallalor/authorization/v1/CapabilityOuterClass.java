/*
 * Holds the file descriptor from which Capability.getDescriptor takes its enum type. The static
 * initializer builds it once by parsing the concatenated descriptorData strings, with no
 * dependency files. The class offers only static access and cannot be instantiated. Both
 * registerAllExtensions overloads end in the ExtensionRegistryLite version, whose body is empty,
 * so registering adds nothing to the registry.
 */
package com.vallalor.authorization.v1;

public final class CapabilityOuterClass {
  /**
   * Private so no instance can be created, since every member is static.
   */
  private CapabilityOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Casting to the lite registry type makes both overloads share the one empty body.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static block below and read through getDescriptor. It is not final, but
   * nothing else in this class writes it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n)tableau/authorization/v1/Capability.pr" +
      "oto\022\030tableau.authorization.v1*\353\006\n\nCapabi" +
      "lity\022\010\n\004READ\020\000\022\t\n\005WRITE\020\001\022\n\n\006FILTER\020\002\022\013\n" +
      "\007EXCLUDE\020\003\022\r\n\tKEEP_ONLY\020\004\022\017\n\013ADD_COMMEN" +
      "T\020\005\022\021\n\rVIEW_COMMENTS\020\006\022\021\n\rADMINISTRATOR\020" +
      "\007\022\021\n\rCREATE_GROUPS\020\010\022\n\n\006DELETE\020\t\022\026\n\022CHAN" +
      "GE_PERMISSIONS\020\n\022\n\n\006RENAME\020\013\022\026\n\022TRANSFE" +
      "R_OWNERSHIP\020\014\022\024\n\020CHANGE_HIERARCHY\020\r\022\022\n\016P" +
      "ROJECT_LEADER\020\016\022\013\n\007PUBLISH\020\017\022\016\n\nSHARE_VI" +
      "EW\020\020\022\010\n\004DRAW\020\021\022\013\n\007ADD_TAG\020\022\022\020\n\014ADD_FAVO" +
      "RITE\020\023\022\n\n\006SELECT\020\024\022\013\n\007TOOLTIP\020\025\022\r\n\tHIGH" +
      "LIGHT\020\026\022\014\n\010URL_LINK\020\027\022\021\n\rCONTENT_ADMIN\020" +
      "\030\022\020\n\014STATEFUL_URL\020\031\022\013\n\007CONNECT\020\032\022\017\n\013EXPO" +
      "RT_DATA\020\033\022\020\n\014EXPORT_IMAGE\020\034\022\016\n\nEXPORT_XM" +
      "L\020\035\022\007\n\003VUD\020\036\022\021\n\rWEB_AUTHORING\020\037\022\034\n\030INHER" +
      "ITED_PROJECT_LEADER\020 \022\026\n\022ADD_NEW_DATASOU" +
      "RCE\020!\022\025\n\021CREATE_DATA_ALERT\020\"\022\013\n\007EXECUTE\020" +
      "#\022\033\n\027WEB_AUTHORING_FOR_FLOWS\020$\022\014\n\010ASK_DAT" +
      "A\020%\022\n\n\006CREATE\020&\022\035\n\031EDIT_PUBLISHED_CONNEC" +
      "TION\020\'\022\022\n\016PERSONAL_SPACE\020(\022\030\n\024WRITE_PERSO" +
      "NAL_SPACE\020)\022\017\n\013XML_SAVE_AS\020*\022\032\n\026CREATE_RE" +
      "FRESH_METRICS\020+\022\020\n\014EXPLAIN_DATA\020,\022\025\n\021OPER" +
      "ATE_EDGE_POOL\020-\022\030\n\024CAN_VIEW_ALL_CONTENT\020." +
      "\022\031\n\025CAN_QUERY_OTHER_USERS\020/B{\n\034com.tablea" +
      "u.authorization.v1P\001ZYgitlab.internalvc" +
      "s.example/authorization/authorization" +
      "-service-go-interface/authorizationb\006pro" +
      "to3"
    };
    // The library call parses the joined string pieces into a FileDescriptor, and the empty array
    // means this file depends on no other descriptor files. A parse failure here surfaces during
    // class initialization, so no getDescriptor call returns before the descriptor exists.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
