package com.vallalor.recommendations.datamonitoring.insights.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

import java.util.List;

/**
 * Read-only view shared by ListMarkSignalsResponse and its builder. signals is an empty list, not
 * null, when the page holds no signals, and the index getters throw for positions outside 0 to
 * getSignalsCount() minus 1. next_page_token reads as an empty string when unset, and
 * currently_monitored reads false when unset, so neither can tell an absent value from a default
 * one. Only last_successful_datafetch_time tracks presence, so check
 * hasLastSuccessfulDatafetchTime before trusting its value.
 */
public interface ListMarkSignalsResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.recommendations.datamonitoring.insights.v1.ListMarkSignalsResponse)
    MessageOrBuilder {

  /**
   * <code>repeated .tableau.recommendations.datamonitoring.insights.v1.MarkSignal signals = 1;</code>
   */
  List<MarkSignal>
      getSignalsList();
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.insights.v1.MarkSignal signals = 1;</code>
   */
  MarkSignal getSignals(int index);
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.insights.v1.MarkSignal signals = 1;</code>
   */
  int getSignalsCount();
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.insights.v1.MarkSignal signals = 1;</code>
   */
  List<? extends MarkSignalOrBuilder>
      getSignalsOrBuilderList();
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.insights.v1.MarkSignal signals = 1;</code>
   */
  MarkSignalOrBuilder getSignalsOrBuilder(
      int index);

  /**
   * <pre>
   * The`next_page_token` value can be used in subsequent calls to `ListMarkSignals` to find mark signals
   * </pre>
   *
   * <code>string next_page_token = 2;</code>
   * @return The nextPageToken.
   */
  String getNextPageToken();
  /**
   * <pre>
   * The`next_page_token` value can be used in subsequent calls to `ListMarkSignals` to find mark signals
   * </pre>
   *
   * <code>string next_page_token = 2;</code>
   * @return The bytes for nextPageToken.
   */
  ByteString
      getNextPageTokenBytes();

  /**
   * <pre>
   * True if insights service is tracking metadata for this item and is capable of returning
   * data monitoring from it; False if not.
   * </pre>
   *
   * <code>bool currently_monitored = 3;</code>
   * @return The currentlyMonitored.
   */
  boolean getCurrentlyMonitored();

  /**
   * <pre>
   * The latest successful datafetch time
   * </pre>
   *
   * <code>.google.protobuf.Timestamp last_successful_datafetch_time = 4;</code>
   * @return Whether the lastSuccessfulDatafetchTime field is set.
   */
  boolean hasLastSuccessfulDatafetchTime();
  /**
   * <pre>
   * The latest successful datafetch time
   * </pre>
   *
   * <code>.google.protobuf.Timestamp last_successful_datafetch_time = 4;</code>
   * @return The lastSuccessfulDatafetchTime.
   */
  Timestamp getLastSuccessfulDatafetchTime();
  /**
   * <pre>
   * The latest successful datafetch time
   * </pre>
   *
   * <code>.google.protobuf.Timestamp last_successful_datafetch_time = 4;</code>
   */
  TimestampOrBuilder getLastSuccessfulDatafetchTimeOrBuilder();
}
