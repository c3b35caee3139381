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
}
