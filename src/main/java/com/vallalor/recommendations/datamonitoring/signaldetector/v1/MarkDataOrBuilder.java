package com.vallalor.recommendations.datamonitoring.signaldetector.v1;

/**
 * Read access shared by MarkData and its Builder, so code can take either. Lists returned through
 * it are read-only, and indexed getters throw for an index outside 0 to count - 1.
 */
public interface MarkDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.recommendations.datamonitoring.signaldetector.v1.MarkData)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * ID of Mark Data.
   * </pre>
   *
   * <code>string mark_id = 1;</code>
   * @return The markId.
   */
  java.lang.String getMarkId();
  /**
   * <pre>
   * ID of Mark Data.
   * </pre>
   *
   * <code>string mark_id = 1;</code>
   * @return The bytes for markId.
   */
  com.google.protobuf.ByteString
      getMarkIdBytes();

  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  java.util.List<MarkValue> 
      getMarkValuesList();
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  MarkValue getMarkValues(int index);
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  int getMarkValuesCount();
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  java.util.List<? extends MarkValueOrBuilder> 
      getMarkValuesOrBuilderList();
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  MarkValueOrBuilder getMarkValuesOrBuilder(
      int index);
}
