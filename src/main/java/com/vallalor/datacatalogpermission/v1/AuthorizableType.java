/*
 * Maps the permission service's kinds of authorizable resource to their protobuf wire numbers and
 * back, under protobuf's ProtocolMessageEnum contract. forNumber turns an integer into a constant
 * through a switch, internalValueMap hands that same lookup to the protobuf runtime, and the
 * descriptor methods tie each constant to its entry in the enum descriptor by position.
 * UNRECOGNIZED stands for numbers outside the known set, so it can give neither a number nor a
 * descriptor.
 */
package com.vallalor.datacatalogpermission.v1;

public enum AuthorizableType
    implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * <code>UNRECOGNIZED_AUTH_TYPE = 0;</code>
   */
  UNRECOGNIZED_AUTH_TYPE(0),
  /**
   * <code>NAMED_RESOURCE = 1;</code>
   */
  NAMED_RESOURCE(1),
  /**
   * <code>PROJECT = 2;</code>
   */
  PROJECT(2),
  /**
   * <code>WORKBOOK = 3;</code>
   */
  WORKBOOK(3),
  /**
   * <code>DATASOURCE = 4;</code>
   */
  DATASOURCE(4),
  /**
   * <code>VIEW = 5;</code>
   */
  VIEW(5),
  /**
   * <code>METRIC = 6;</code>
   */
  METRIC(6),
  /**
   * <code>FLOW = 7;</code>
   */
  FLOW(7),
  /**
   * <code>DATA_ROLE = 8;</code>
   */
  DATA_ROLE(8),
  /**
   * <code>DATABASE = 9;</code>
   */
  DATABASE(9),
  /**
   * <code>TABLE = 10;</code>
   */
  TABLE(10),
  /**
   * <code>PUBLISHEDCONNECTION = 11 [deprecated = true];</code>
   */
  @java.lang.Deprecated PUBLISHEDCONNECTION(11),
  /**
   * <code>PUBLISHEDCONNECTIONTABLE = 12 [deprecated = true];</code>
   */
  @java.lang.Deprecated PUBLISHEDCONNECTIONTABLE(12),
  /**
   * <code>LENS = 13;</code>
   */
  LENS(13),
  /**
   * <code>VIRTUALCONNECTION = 14;</code>
   */
  VIRTUALCONNECTION(14),
  /**
   * <code>VIRTUALCONNECTIONTABLE = 15;</code>
   */
  VIRTUALCONNECTIONTABLE(15),
  /**
   * Sentinel for numbers that match no case; its -1 is never handed out, because getNumber throws
   * for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>UNRECOGNIZED_AUTH_TYPE = 0;</code>
   */
  public static final int UNRECOGNIZED_AUTH_TYPE_VALUE = 0;
  /**
   * <code>NAMED_RESOURCE = 1;</code>
   */
  public static final int NAMED_RESOURCE_VALUE = 1;
  /**
   * <code>PROJECT = 2;</code>
   */
  public static final int PROJECT_VALUE = 2;
  /**
   * <code>WORKBOOK = 3;</code>
   */
  public static final int WORKBOOK_VALUE = 3;
  /**
   * <code>DATASOURCE = 4;</code>
   */
  public static final int DATASOURCE_VALUE = 4;
  /**
   * <code>VIEW = 5;</code>
   */
  public static final int VIEW_VALUE = 5;
  /**
   * <code>METRIC = 6;</code>
   */
  public static final int METRIC_VALUE = 6;
  /**
   * <code>FLOW = 7;</code>
   */
  public static final int FLOW_VALUE = 7;
  /**
   * <code>DATA_ROLE = 8;</code>
   */
  public static final int DATA_ROLE_VALUE = 8;
  /**
   * <code>DATABASE = 9;</code>
   */
  public static final int DATABASE_VALUE = 9;
  /**
   * <code>TABLE = 10;</code>
   */
  public static final int TABLE_VALUE = 10;
  /**
   * <code>PUBLISHEDCONNECTION = 11 [deprecated = true];</code>
   */
  @java.lang.Deprecated public static final int PUBLISHEDCONNECTION_VALUE = 11;
  /**
   * <code>PUBLISHEDCONNECTIONTABLE = 12 [deprecated = true];</code>
   */
  @java.lang.Deprecated public static final int PUBLISHEDCONNECTIONTABLE_VALUE = 12;
  /**
   * <code>LENS = 13;</code>
   */
  public static final int LENS_VALUE = 13;
  /**
   * <code>VIRTUALCONNECTION = 14;</code>
   */
  public static final int VIRTUALCONNECTION_VALUE = 14;
  /**
   * <code>VIRTUALCONNECTIONTABLE = 15;</code>
   */
  public static final int VIRTUALCONNECTIONTABLE_VALUE = 15;


  public final int getNumber() {
    // UNRECOGNIZED has no number of its own, so a caller that reaches this has a value that cannot
    // be written back out.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static AuthorizableType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Each known number from 0 to 15 maps to exactly one constant; for example, 3 returns WORKBOOK.
   */
  public static AuthorizableType forNumber(int value) {
    switch (value) {
      case 0: return UNRECOGNIZED_AUTH_TYPE;
      case 1: return NAMED_RESOURCE;
      case 2: return PROJECT;
      case 3: return WORKBOOK;
      case 4: return DATASOURCE;
      case 5: return VIEW;
      case 6: return METRIC;
      case 7: return FLOW;
      case 8: return DATA_ROLE;
      case 9: return DATABASE;
      case 10: return TABLE;
      case 11: return PUBLISHEDCONNECTION;
      case 12: return PUBLISHEDCONNECTIONTABLE;
      case 13: return LENS;
      case 14: return VIRTUALCONNECTION;
      case 15: return VIRTUALCONNECTIONTABLE;
      // Any unlisted number, including -1 and 16, yields null rather than UNRECOGNIZED, so callers
      // must handle null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AuthorizableType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Delegates to forNumber, so lookups through the runtime map and direct calls always agree, null
   * result included.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AuthorizableType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AuthorizableType>() {
          public AuthorizableType findValueByNumber(int number) {
            return AuthorizableType.forNumber(number);
          }
        };

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    // Indexing by ordinal only works while the declaration order of constants matches the
    // descriptor's value order; reordering or inserting constants would shift every mapping.
    // UNRECOGNIZED is last and is excluded by the check above, so it never indexes past the
    // descriptor's values.
    return getDescriptor().getValues().get(ordinal());
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    // Takes the first enum type declared in the service's file descriptor, so this depends on that
    // enum's position in the schema.
    return com.vallalor.datacatalogpermission.v1.DatacatalogPermissionServiceOuterClass.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once because values() returns a new array on every call.
   */
  private static final AuthorizableType[] VALUES = values();

  public static AuthorizableType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Rejects descriptors from other enum types, whose indexes would select the wrong constant.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 marks an unknown value and maps to the sentinel.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // The descriptor index selects the constant at that position; for example, index 10 gives
    // TABLE.
    return VALUES[desc.getIndex()];
  }

  /**
   * Wire number returned by getNumber; it is -1 only for UNRECOGNIZED.
   */
  private final int value;

  private AuthorizableType(int value) {
    this.value = value;
  }
}
