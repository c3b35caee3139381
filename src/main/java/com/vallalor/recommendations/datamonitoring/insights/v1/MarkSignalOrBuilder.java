package com.vallalor.recommendations.datamonitoring.insights.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

/**
 * Read-only view shared by MarkSignal and its builder. The details oneof holds at most one member
 * at a time: setting one clears any other. getDetailsCase reports which member is set, or
 * DETAILS_NOT_SET when none is. Check it, or hasExpectedBounds, before reading expected_bounds,
 * because an unset message field returns a default instance rather than null. signal_value and the
 * deprecated confidence read 0 when unset, so a real zero cannot be told from absence. time tracks
 * presence and should be checked with hasTime first.
 */
public interface MarkSignalOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.recommendations.datamonitoring.insights.v1.MarkSignal)
    MessageOrBuilder {

  /**
   * <pre>
   * The unique identifier for the preformed mark and the expected mark
   * </pre>
   *
   * <code>string signal_id = 1;</code>
   * @return The signalId.
   */
  String getSignalId();

  /**
   * <pre>
   * The unique identifier for the preformed mark and the expected mark
   * </pre>
   *
   * <code>string signal_id = 1;</code>
   * @return The bytes for signalId.
   */
  ByteString
      getSignalIdBytes();

  /**
   * <pre>
   * A identifier of dimension filter
   * </pre>
   *
   * <code>string mark_id = 2;</code>
   * @return The markId.
   */
  String getMarkId();

  /**
   * <pre>
   * A identifier of dimension filter
   * </pre>
   *
   * <code>string mark_id = 2;</code>
   * @return The bytes for markId.
   */
  ByteString
      getMarkIdBytes();

  /**
   * <pre>
   * The confidence level for an anomaly
   * </pre>
   *
   * <code>float confidence = 3 [deprecated = true];</code>
   * @return The confidence.
   */
  @Deprecated float getConfidence();

  /**
   * <pre>
   * The mark time for the signal during a specified time window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time = 4;</code>
   * @return Whether the time field is set.
   */
  boolean hasTime();
  /**
   * <pre>
   * The mark time for the signal during a specified time window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time = 4;</code>
   * @return The time.
   */
  Timestamp getTime();
  /**
   * <pre>
   * The mark time for the signal during a specified time window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time = 4;</code>
   */
  TimestampOrBuilder getTimeOrBuilder();

  /**
   * <pre>
   * The expected mark bounds a specified time window
   * </pre>
   *
   * <code>.tableau.recommendations.datamonitoring.insights.v1.ExpectedBounds expected_bounds = 5;</code>
   * @return Whether the expectedBounds field is set.
   */
  boolean hasExpectedBounds();
  /**
   * <pre>
   * The expected mark bounds a specified time window
   * </pre>
   *
   * <code>.tableau.recommendations.datamonitoring.insights.v1.ExpectedBounds expected_bounds = 5;</code>
   * @return The expectedBounds.
   */
  ExpectedBounds getExpectedBounds();
  /**
   * <pre>
   * The expected mark bounds a specified time window
   * </pre>
   *
   * <code>.tableau.recommendations.datamonitoring.insights.v1.ExpectedBounds expected_bounds = 5;</code>
   */
  ExpectedBoundsOrBuilder getExpectedBoundsOrBuilder();

  /**
   * <pre>
   * The preformed signal value
   * </pre>
   *
   * <code>double signal_value = 6;</code>
   * @return The signalValue.
   */
  double getSignalValue();

  /**
   * Which field of the <code>details</code> oneof is set.
   */
  public MarkSignal.DetailsCase getDetailsCase();
}
