package com.vallalor.recommendations.datamonitoring.insights.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

/**
 * Read-only view shared by ListMarkSignalsRequest and its builder. Field numbers do not follow
 * declaration order: begin_time and end_time carry 6 and 7, while page_size and page_token carry 4
 * and 5. Any new field therefore needs the next unused number, not the next position. The
 * deprecated time_window (3) still sits beside begin_time and end_time, and nothing here stops a
 * request from setting both. Unset strings read as empty, never null, and an unset page_size reads
 * as 0. The Timestamp and TimeWindow getters return a default instance when unset, so use the has
 * methods to tell a missing value from a real one.
 */
public interface ListMarkSignalsRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.recommendations.datamonitoring.insights.v1.ListMarkSignalsRequest)
    MessageOrBuilder {

  /**
   * <pre>
   * Siteluid is the site luid the data mark belongs to
   * </pre>
   *
   * <code>string site_luid = 1;</code>
   * @return The siteLuid.
   */
  String getSiteLuid();

  /**
   * <pre>
   * Siteluid is the site luid the data mark belongs to
   * </pre>
   *
   * <code>string site_luid = 1;</code>
   * @return The bytes for siteLuid.
   */
  ByteString
      getSiteLuidBytes();

  /**
   * <pre>
   * Viewluid is the view luid the data mark belongs to, i.e. the dashboard/worksheet.
   * </pre>
   *
   * <code>string view_luid = 2;</code>
   * @return The viewLuid.
   */
  String getViewLuid();

  /**
   * <pre>
   * Viewluid is the view luid the data mark belongs to, i.e. the dashboard/worksheet.
   * </pre>
   *
   * <code>string view_luid = 2;</code>
   * @return The bytes for viewLuid.
   */
  ByteString
      getViewLuidBytes();

  /**
   * <pre>
   * The time window to query.
   * </pre>
   *
   * <code>.tableau.recommendations.datamonitoring.insights.v1.TimeWindow time_window = 3 [deprecated = true];</code>
   * @return Whether the timeWindow field is set.
   */
  @Deprecated boolean hasTimeWindow();
  /**
   * <pre>
   * The time window to query.
   * </pre>
   *
   * <code>.tableau.recommendations.datamonitoring.insights.v1.TimeWindow time_window = 3 [deprecated = true];</code>
   * @return The timeWindow.
   */
  @Deprecated TimeWindow getTimeWindow();
  /**
   * <pre>
   * The time window to query.
   * </pre>
   *
   * <code>.tableau.recommendations.datamonitoring.insights.v1.TimeWindow time_window = 3 [deprecated = true];</code>
   */
  @Deprecated TimeWindowOrBuilder getTimeWindowOrBuilder();

  /**
   * <code>.google.protobuf.Timestamp begin_time = 6;</code>
   * @return Whether the beginTime field is set.
   */
  boolean hasBeginTime();
  /**
   * <code>.google.protobuf.Timestamp begin_time = 6;</code>
   * @return The beginTime.
   */
  Timestamp getBeginTime();
  /**
   * <code>.google.protobuf.Timestamp begin_time = 6;</code>
   */
  TimestampOrBuilder getBeginTimeOrBuilder();

  /**
   * <code>.google.protobuf.Timestamp end_time = 7;</code>
   * @return Whether the endTime field is set.
   */
  boolean hasEndTime();
  /**
   * <code>.google.protobuf.Timestamp end_time = 7;</code>
   * @return The endTime.
   */
  Timestamp getEndTime();
  /**
   * <code>.google.protobuf.Timestamp end_time = 7;</code>
   */
  TimestampOrBuilder getEndTimeOrBuilder();

  /**
   * <pre>
   * The maximum number of signal to return at once.
   * </pre>
   *
   * <code>int32 page_size = 4;</code>
   * @return The pageSize.
   */
  int getPageSize();

  /**
   * <pre>
   * The next_page_token value returned from a previous request, if any.
   * </pre>
   *
   * <code>string page_token = 5;</code>
   * @return The pageToken.
   */
  String getPageToken();

  /**
   * <pre>
   * The next_page_token value returned from a previous request, if any.
   * </pre>
   *
   * <code>string page_token = 5;</code>
   * @return The bytes for pageToken.
   */
  ByteString
      getPageTokenBytes();
}
