/*
 * Immutable bundle of seven integer limits, set once by the constructor and read directly as
 * public final fields, with no range or sign checks on any of them.
 */
package com.vallalor.querypolicy.domainmodel.common;

public class LimitGuardValues {
  public final int DISPLAY_NAME_LIMIT;
  public final int DESCRIPTION_LIMIT;
  public final int EXPRESSION_LIMIT;
  public final int QUERY_POLICY_LIMIT;
  public final int TABLE_ASSOCIATION_LIMIT;
  public final int POLICY_COLUMN_LIMIT;
  public final int COLUMN_MAPPING_LIMIT;

  /**
   * All seven parameters are ints, so swapping two arguments at a call site still compiles and
   * quietly stores the wrong limit in a field.
   */
  public LimitGuardValues(int DISPLAY_NAME_LIMIT,
                          int DESCRIPTION_LIMIT,
                          int EXPRESSION_LIMIT,
                          int QUERY_POLICY_LIMIT,
                          int TABLE_ASSOCIATION_LIMIT,
                          int POLICY_COLUMN_LIMIT,
                          int COLUMN_MAPPING_LIMIT){
    this.DISPLAY_NAME_LIMIT = DISPLAY_NAME_LIMIT;
    this.DESCRIPTION_LIMIT = DESCRIPTION_LIMIT;
    this.EXPRESSION_LIMIT = EXPRESSION_LIMIT;
    this.QUERY_POLICY_LIMIT = QUERY_POLICY_LIMIT;
    this.TABLE_ASSOCIATION_LIMIT = TABLE_ASSOCIATION_LIMIT;
    this.POLICY_COLUMN_LIMIT = POLICY_COLUMN_LIMIT;
    this.COLUMN_MAPPING_LIMIT = COLUMN_MAPPING_LIMIT;
  }
}
