package com.vallalor.loom.lang.api.logicalmodel;

/**
 * The comparison of a join condition: equal fields, or all rows (a cross join). str is the op of
 * the AQL condition.
 */
public enum ConditionType {
  cEq("eq"),
  cAll("all");

  public final String str;

  ConditionType(String str) {
    this.str = str;
  }

  /** The comparison a join condition's comparator names: "==" or "=" (equal), its op or its name. */
  public static ConditionType fromString(String comparator) {
    if ("==".equals(comparator) || "=".equals(comparator)) {
      return cEq;
    }
    for (ConditionType type : values()) {
      if (type.str.equalsIgnoreCase(comparator) || type.name().equalsIgnoreCase(comparator)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown join comparator: " + comparator);
  }

  /** The comparator as a condition shows it to the user: "=" for equal fields. */
  public static String getDisplayString(String comparator) {
    return "==".equals(comparator) || cEq.str.equalsIgnoreCase(comparator) ? "=" : comparator;
  }
}
