package com.vallalor.loom.lang.api.logicalmodel;

/** The kind of a join, as the flow document names it. */
public enum JoinType {
  InnerJoin("inner"),
  LeftJoin("left"),
  RightJoin("right"),
  FullJoin("full"),
  LeftOnly("leftOnly"),
  RightOnly("rightOnly"),
  NotInner("notInner");

  private final String value;

  JoinType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /** The join type for its document name (case ignored) or its constant name. */
  public static JoinType fromString(String value) {
    for (JoinType joinType : values()) {
      if (joinType.value.equalsIgnoreCase(value) || joinType.name().equalsIgnoreCase(value)) {
        return joinType;
      }
    }
    throw new IllegalArgumentException("Unknown join type: " + value);
  }
}
