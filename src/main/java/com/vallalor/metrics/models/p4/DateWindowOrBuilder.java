/*
 * Read-only view of a DateWindow offering three alternative window kinds, each with a has check, a
 * getter, and an OrBuilder getter that reads the nested value without building a message. The
 * three belong to one oneof named type, so at most one is set at a time.
 */
package com.vallalor.metrics.models.p4;

public interface DateWindowOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.tableau.metrics.models.p4.DefinedStartWindowType type_defined_start_window = 1;</code>
   */
  boolean hasTypeDefinedStartWindow();
  /**
   * <code>.tableau.metrics.models.p4.DefinedStartWindowType type_defined_start_window = 1;</code>
   */
  DefinedStartWindowType getTypeDefinedStartWindow();
  /**
   * <code>.tableau.metrics.models.p4.DefinedStartWindowType type_defined_start_window = 1;</code>
   */
  DefinedStartWindowTypeOrBuilder getTypeDefinedStartWindowOrBuilder();

  /**
   * <code>.tableau.metrics.models.p4.LatestDataWindowType type_latest_data_window = 2;</code>
   */
  boolean hasTypeLatestDataWindow();
  /**
   * <code>.tableau.metrics.models.p4.LatestDataWindowType type_latest_data_window = 2;</code>
   */
  LatestDataWindowType getTypeLatestDataWindow();
  /**
   * <code>.tableau.metrics.models.p4.LatestDataWindowType type_latest_data_window = 2;</code>
   */
  LatestDataWindowTypeOrBuilder getTypeLatestDataWindowOrBuilder();

  /**
   * <code>.tableau.metrics.models.p4.AllTimeWindowType type_all_time_window = 3;</code>
   */
  boolean hasTypeAllTimeWindow();
  /**
   * <code>.tableau.metrics.models.p4.AllTimeWindowType type_all_time_window = 3;</code>
   */
  AllTimeWindowType getTypeAllTimeWindow();
  /**
   * <code>.tableau.metrics.models.p4.AllTimeWindowType type_all_time_window = 3;</code>
   */
  AllTimeWindowTypeOrBuilder getTypeAllTimeWindowOrBuilder();

  /**
   * Tells which alternative is set; check it first, since the getter of an unset alternative
   * returns a default instance, not null.
   */
  public DateWindow.TypeCase getTypeCase();
}
