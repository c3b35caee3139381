/*
 * Maps a fixed set of capability names to stable integer numbers and back, for use with protobuf.
 * Each named constant keeps its number in the private value field. getNumber, forNumber and the
 * internalValueMap lookup convert between a constant and its number, and forNumber answers null
 * for a number with no constant. UNRECOGNIZED stands for an unknown number and refuses both
 * getNumber and getValueDescriptor. Descriptor access goes through CapabilityOuterClass, and
 * getValueDescriptor and valueOf(EnumValueDescriptor) both index by ordinal, so declaration order
 * must match the descriptor's value order.
 */
package com.vallalor.authorization.v1;

/**
 * Protobuf enum {@code tableau.authorization.v1.Capability}
 */
public enum Capability
    implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * <code>READ = 0;</code>
   */
  READ(0),
  /**
   * <code>WRITE = 1;</code>
   */
  WRITE(1),
  /**
   * <code>FILTER = 2;</code>
   */
  FILTER(2),
  /**
   * <code>EXCLUDE = 3;</code>
   */
  EXCLUDE(3),
  /**
   * <code>KEEP_ONLY = 4;</code>
   */
  KEEP_ONLY(4),
  /**
   * <code>ADD_COMMENT = 5;</code>
   */
  ADD_COMMENT(5),
  /**
   * <code>VIEW_COMMENTS = 6;</code>
   */
  VIEW_COMMENTS(6),
  /**
   * <code>ADMINISTRATOR = 7;</code>
   */
  ADMINISTRATOR(7),
  /**
   * <code>CREATE_GROUPS = 8;</code>
   */
  CREATE_GROUPS(8),
  /**
   * <code>DELETE = 9;</code>
   */
  DELETE(9),
  /**
   * <code>CHANGE_PERMISSIONS = 10;</code>
   */
  CHANGE_PERMISSIONS(10),
  /**
   * <code>RENAME = 11;</code>
   */
  RENAME(11),
  /**
   * <code>TRANSFER_OWNERSHIP = 12;</code>
   */
  TRANSFER_OWNERSHIP(12),
  /**
   * <code>CHANGE_HIERARCHY = 13;</code>
   */
  CHANGE_HIERARCHY(13),
  /**
   * <code>PROJECT_LEADER = 14;</code>
   */
  PROJECT_LEADER(14),
  /**
   * <code>PUBLISH = 15;</code>
   */
  PUBLISH(15),
  /**
   * <code>SHARE_VIEW = 16;</code>
   */
  SHARE_VIEW(16),
  /**
   * <code>DRAW = 17;</code>
   */
  DRAW(17),
  /**
   * <code>ADD_TAG = 18;</code>
   */
  ADD_TAG(18),
  /**
   * <code>ADD_FAVORITE = 19;</code>
   */
  ADD_FAVORITE(19),
  /**
   * <code>SELECT = 20;</code>
   */
  SELECT(20),
  /**
   * <code>TOOLTIP = 21;</code>
   */
  TOOLTIP(21),
  /**
   * <code>HIGHLIGHT = 22;</code>
   */
  HIGHLIGHT(22),
  /**
   * <code>URL_LINK = 23;</code>
   */
  URL_LINK(23),
  /**
   * <code>CONTENT_ADMIN = 24;</code>
   */
  CONTENT_ADMIN(24),
  /**
   * <code>STATEFUL_URL = 25;</code>
   */
  STATEFUL_URL(25),
  /**
   * <code>CONNECT = 26;</code>
   */
  CONNECT(26),
  /**
   * <code>EXPORT_DATA = 27;</code>
   */
  EXPORT_DATA(27),
  /**
   * <code>EXPORT_IMAGE = 28;</code>
   */
  EXPORT_IMAGE(28),
  /**
   * <code>EXPORT_XML = 29;</code>
   */
  EXPORT_XML(29),
  /**
   * <code>VUD = 30;</code>
   */
  VUD(30),
  /**
   * <code>WEB_AUTHORING = 31;</code>
   */
  WEB_AUTHORING(31),
  /**
   * <code>INHERITED_PROJECT_LEADER = 32;</code>
   */
  INHERITED_PROJECT_LEADER(32),
  /**
   * <code>ADD_NEW_DATASOURCE = 33;</code>
   */
  ADD_NEW_DATASOURCE(33),
  /**
   * <code>CREATE_DATA_ALERT = 34;</code>
   */
  CREATE_DATA_ALERT(34),
  /**
   * <code>EXECUTE = 35;</code>
   */
  EXECUTE(35),
  /**
   * <code>WEB_AUTHORING_FOR_FLOWS = 36;</code>
   */
  WEB_AUTHORING_FOR_FLOWS(36),
  /**
   * <code>ASK_DATA = 37;</code>
   */
  ASK_DATA(37),
  /**
   * <code>CREATE = 38;</code>
   */
  CREATE(38),
  /**
   * <code>EDIT_PUBLISHED_CONNECTION = 39;</code>
   */
  EDIT_PUBLISHED_CONNECTION(39),
  /**
   * <code>PERSONAL_SPACE = 40;</code>
   */
  PERSONAL_SPACE(40),
  /**
   * <code>WRITE_PERSONAL_SPACE = 41;</code>
   */
  WRITE_PERSONAL_SPACE(41),
  /**
   * <code>XML_SAVE_AS = 42;</code>
   */
  XML_SAVE_AS(42),
  /**
   * <code>CREATE_REFRESH_METRICS = 43;</code>
   */
  CREATE_REFRESH_METRICS(43),
  /**
   * <code>EXPLAIN_DATA = 44;</code>
   */
  EXPLAIN_DATA(44),
  /**
   * <code>OPERATE_EDGE_POOL = 45;</code>
   */
  OPERATE_EDGE_POOL(45),
  /**
   * <code>CAN_VIEW_ALL_CONTENT = 46;</code>
   */
  CAN_VIEW_ALL_CONTENT(46),
  /**
   * <code>CAN_QUERY_OTHER_USERS = 47;</code>
   */
  CAN_QUERY_OTHER_USERS(47),
  /**
   * UNRECOGNIZED is declared last, so its ordinal is 48, one past the last named constant.
   * getNumber throws for it rather than handing out -1, and forNumber(-1) returns null, not this
   * constant.
   */
  UNRECOGNIZED(-1),
  /**
   * For each named constant the number equals the ordinal: READ is ordinal 0 with value 0, and
   * CAN_QUERY_OTHER_USERS is ordinal 47 with value 47. The int constants that follow repeat each
   * number as a compile-time constant, which can serve as a switch case label.
   */
  ;

  /**
   * <code>READ = 0;</code>
   */
  public static final int READ_VALUE = 0;
  /**
   * <code>WRITE = 1;</code>
   */
  public static final int WRITE_VALUE = 1;
  /**
   * <code>FILTER = 2;</code>
   */
  public static final int FILTER_VALUE = 2;
  /**
   * <code>EXCLUDE = 3;</code>
   */
  public static final int EXCLUDE_VALUE = 3;
  /**
   * <code>KEEP_ONLY = 4;</code>
   */
  public static final int KEEP_ONLY_VALUE = 4;
  /**
   * <code>ADD_COMMENT = 5;</code>
   */
  public static final int ADD_COMMENT_VALUE = 5;
  /**
   * <code>VIEW_COMMENTS = 6;</code>
   */
  public static final int VIEW_COMMENTS_VALUE = 6;
  /**
   * <code>ADMINISTRATOR = 7;</code>
   */
  public static final int ADMINISTRATOR_VALUE = 7;
  /**
   * <code>CREATE_GROUPS = 8;</code>
   */
  public static final int CREATE_GROUPS_VALUE = 8;
  /**
   * <code>DELETE = 9;</code>
   */
  public static final int DELETE_VALUE = 9;
  /**
   * <code>CHANGE_PERMISSIONS = 10;</code>
   */
  public static final int CHANGE_PERMISSIONS_VALUE = 10;
  /**
   * <code>RENAME = 11;</code>
   */
  public static final int RENAME_VALUE = 11;
  /**
   * <code>TRANSFER_OWNERSHIP = 12;</code>
   */
  public static final int TRANSFER_OWNERSHIP_VALUE = 12;
  /**
   * <code>CHANGE_HIERARCHY = 13;</code>
   */
  public static final int CHANGE_HIERARCHY_VALUE = 13;
  /**
   * <code>PROJECT_LEADER = 14;</code>
   */
  public static final int PROJECT_LEADER_VALUE = 14;
  /**
   * <code>PUBLISH = 15;</code>
   */
  public static final int PUBLISH_VALUE = 15;
  /**
   * <code>SHARE_VIEW = 16;</code>
   */
  public static final int SHARE_VIEW_VALUE = 16;
  /**
   * <code>DRAW = 17;</code>
   */
  public static final int DRAW_VALUE = 17;
  /**
   * <code>ADD_TAG = 18;</code>
   */
  public static final int ADD_TAG_VALUE = 18;
  /**
   * <code>ADD_FAVORITE = 19;</code>
   */
  public static final int ADD_FAVORITE_VALUE = 19;
  /**
   * <code>SELECT = 20;</code>
   */
  public static final int SELECT_VALUE = 20;
  /**
   * <code>TOOLTIP = 21;</code>
   */
  public static final int TOOLTIP_VALUE = 21;
  /**
   * <code>HIGHLIGHT = 22;</code>
   */
  public static final int HIGHLIGHT_VALUE = 22;
  /**
   * <code>URL_LINK = 23;</code>
   */
  public static final int URL_LINK_VALUE = 23;
  /**
   * <code>CONTENT_ADMIN = 24;</code>
   */
  public static final int CONTENT_ADMIN_VALUE = 24;
  /**
   * <code>STATEFUL_URL = 25;</code>
   */
  public static final int STATEFUL_URL_VALUE = 25;
  /**
   * <code>CONNECT = 26;</code>
   */
  public static final int CONNECT_VALUE = 26;
  /**
   * <code>EXPORT_DATA = 27;</code>
   */
  public static final int EXPORT_DATA_VALUE = 27;
  /**
   * <code>EXPORT_IMAGE = 28;</code>
   */
  public static final int EXPORT_IMAGE_VALUE = 28;
  /**
   * <code>EXPORT_XML = 29;</code>
   */
  public static final int EXPORT_XML_VALUE = 29;
  /**
   * <code>VUD = 30;</code>
   */
  public static final int VUD_VALUE = 30;
  /**
   * <code>WEB_AUTHORING = 31;</code>
   */
  public static final int WEB_AUTHORING_VALUE = 31;
  /**
   * <code>INHERITED_PROJECT_LEADER = 32;</code>
   */
  public static final int INHERITED_PROJECT_LEADER_VALUE = 32;
  /**
   * <code>ADD_NEW_DATASOURCE = 33;</code>
   */
  public static final int ADD_NEW_DATASOURCE_VALUE = 33;
  /**
   * <code>CREATE_DATA_ALERT = 34;</code>
   */
  public static final int CREATE_DATA_ALERT_VALUE = 34;
  /**
   * <code>EXECUTE = 35;</code>
   */
  public static final int EXECUTE_VALUE = 35;
  /**
   * <code>WEB_AUTHORING_FOR_FLOWS = 36;</code>
   */
  public static final int WEB_AUTHORING_FOR_FLOWS_VALUE = 36;
  /**
   * <code>ASK_DATA = 37;</code>
   */
  public static final int ASK_DATA_VALUE = 37;
  /**
   * <code>CREATE = 38;</code>
   */
  public static final int CREATE_VALUE = 38;
  /**
   * <code>EDIT_PUBLISHED_CONNECTION = 39;</code>
   */
  public static final int EDIT_PUBLISHED_CONNECTION_VALUE = 39;
  /**
   * <code>PERSONAL_SPACE = 40;</code>
   */
  public static final int PERSONAL_SPACE_VALUE = 40;
  /**
   * <code>WRITE_PERSONAL_SPACE = 41;</code>
   */
  public static final int WRITE_PERSONAL_SPACE_VALUE = 41;
  /**
   * <code>XML_SAVE_AS = 42;</code>
   */
  public static final int XML_SAVE_AS_VALUE = 42;
  /**
   * <code>CREATE_REFRESH_METRICS = 43;</code>
   */
  public static final int CREATE_REFRESH_METRICS_VALUE = 43;
  /**
   * <code>EXPLAIN_DATA = 44;</code>
   */
  public static final int EXPLAIN_DATA_VALUE = 44;
  /**
   * <code>OPERATE_EDGE_POOL = 45;</code>
   */
  public static final int OPERATE_EDGE_POOL_VALUE = 45;
  /**
   * <code>CAN_VIEW_ALL_CONTENT = 46;</code>
   */
  public static final int CAN_VIEW_ALL_CONTENT_VALUE = 46;
  /**
   * <code>CAN_QUERY_OTHER_USERS = 47;</code>
   */
  public static final int CAN_QUERY_OTHER_USERS_VALUE = 47;


  /**
   * Returns the number stored in value; for example, DELETE gives 9.
   */
  public final int getNumber() {
    // The stored -1 of UNRECOGNIZED is not a real number, so it is refused with
    // IllegalArgumentException instead of being returned.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    // For a named constant this equals ordinal().
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static Capability valueOf(int value) {
    // Deprecated alias that delegates straight to forNumber, so it also returns null for an
    // unknown number.
    return forNumber(value);
  }

  /**
   * Looks up a number with a switch over each declared number from 0 to 47. For example,
   * forNumber(27) returns EXPORT_DATA, while 48, any negative number and -1 itself fall to the
   * default and return null. Callers must therefore handle null rather than expect UNRECOGNIZED.
   */
  public static Capability forNumber(int value) {
    switch (value) {
      case 0: return READ;
      case 1: return WRITE;
      case 2: return FILTER;
      case 3: return EXCLUDE;
      case 4: return KEEP_ONLY;
      case 5: return ADD_COMMENT;
      case 6: return VIEW_COMMENTS;
      case 7: return ADMINISTRATOR;
      case 8: return CREATE_GROUPS;
      case 9: return DELETE;
      case 10: return CHANGE_PERMISSIONS;
      case 11: return RENAME;
      case 12: return TRANSFER_OWNERSHIP;
      case 13: return CHANGE_HIERARCHY;
      case 14: return PROJECT_LEADER;
      case 15: return PUBLISH;
      case 16: return SHARE_VIEW;
      case 17: return DRAW;
      case 18: return ADD_TAG;
      case 19: return ADD_FAVORITE;
      case 20: return SELECT;
      case 21: return TOOLTIP;
      case 22: return HIGHLIGHT;
      case 23: return URL_LINK;
      case 24: return CONTENT_ADMIN;
      case 25: return STATEFUL_URL;
      case 26: return CONNECT;
      case 27: return EXPORT_DATA;
      case 28: return EXPORT_IMAGE;
      case 29: return EXPORT_XML;
      case 30: return VUD;
      case 31: return WEB_AUTHORING;
      case 32: return INHERITED_PROJECT_LEADER;
      case 33: return ADD_NEW_DATASOURCE;
      case 34: return CREATE_DATA_ALERT;
      case 35: return EXECUTE;
      case 36: return WEB_AUTHORING_FOR_FLOWS;
      case 37: return ASK_DATA;
      case 38: return CREATE;
      case 39: return EDIT_PUBLISHED_CONNECTION;
      case 40: return PERSONAL_SPACE;
      case 41: return WRITE_PERSONAL_SPACE;
      case 42: return XML_SAVE_AS;
      case 43: return CREATE_REFRESH_METRICS;
      case 44: return EXPLAIN_DATA;
      case 45: return OPERATE_EDGE_POOL;
      case 46: return CAN_VIEW_ALL_CONTENT;
      case 47: return CAN_QUERY_OTHER_USERS;
      // Every number outside 0 to 47 ends here.
      default: return null;
    }
  }

  /**
   * Returns the single shared EnumLiteMap instance, whose lookups answer exactly as forNumber
   * does.
   */
  public static com.google.protobuf.Internal.EnumLiteMap<Capability>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * One stateless anonymous map, created at class initialization and reused by every caller of
   * internalGetValueMap.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      Capability> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Capability>() {
          public Capability findValueByNumber(int number) {
            // Delegating keeps the map and forNumber in agreement, so an unknown number gives null
            // here too.
            return Capability.forNumber(number);
          }
        };

  /**
   * Finds this constant's descriptor by indexing the descriptor's value list with ordinal(), so
   * READ, at ordinal 0, gets the first entry. This relies on the named constants being declared in
   * the same order as the descriptor's values.
   */
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // UNRECOGNIZED is rejected with IllegalStateException before its ordinal can be used as an
    // index.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    return getDescriptor().getValues().get(ordinal());
  }
  /**
   * Instance form of getDescriptor, so every constant returns the same enum descriptor.
   */
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    // Takes enum type 0 of the file descriptor held by CapabilityOuterClass, so this enum must be
    // that file's first enum type. Calling CapabilityOuterClass.getDescriptor initializes that
    // class first if it has not been initialized yet, and that initialization builds the file
    // descriptor.
    return com.vallalor.authorization.v1.CapabilityOuterClass.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Caches values() once, because each values() call returns a fresh array copy.
   * valueOf(EnumValueDescriptor) indexes this cache by descriptor index.
   */
  private static final Capability[] VALUES = values();

  /**
   * Maps a value descriptor back to a constant by its index, the reverse of getValueDescriptor.
   */
  public static Capability valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Identity check: a descriptor of any other enum type is refused with
    // IllegalArgumentException.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 maps to UNRECOGNIZED instead of reaching the array, where it would throw.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Otherwise the index is used directly as an ordinal; for example, index 9 gives DELETE. Index
    // 48 would give UNRECOGNIZED, and anything larger would throw ArrayIndexOutOfBoundsException.
    return VALUES[desc.getIndex()];
  }

  /**
   * Number given in each constant's declaration; it is -1 only for UNRECOGNIZED.
   */
  private final int value;

  private Capability(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:tableau.authorization.v1.Capability)
}
