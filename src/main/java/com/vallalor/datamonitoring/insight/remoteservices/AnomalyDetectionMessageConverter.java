/*
 * Translates between the monitoring domain types and the signal detector's v2 protobuf messages,
 * in both directions. Outbound, each map entry of mark id to values becomes one MarkData, and the
 * training settings are copied field by field onto the request. Inbound, the response's anomalies
 * are first filtered to the out-of-bounds kind and then mapped to OutOfBoundsAnomaly, while every
 * bound becomes a Bounds. All methods are static and keep no state between calls.
 */
package com.vallalor.datamonitoring.insight.remoteservices;

import com.google.protobuf.Timestamp;
import com.google.protobuf.util.Timestamps;
import com.vallalor.datamonitoring.data.entities.MarkValue;
import com.vallalor.datamonitoring.insight.entities.AnomaliesAndBounds;
import com.vallalor.datamonitoring.insight.entities.Bounds;
import com.vallalor.datamonitoring.insight.entities.IAnomaly;
import com.vallalor.datamonitoring.insight.entities.OutOfBoundsAnomaly;
import com.vallalor.datamonitoring.insight.entities.TrainingConfigs;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.Anomaly;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.Bound;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.DetectAnomaliesRequest;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.DetectAnomaliesResponse;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.MarkData;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnomalyDetectionMessageConverter {
  private static final Logger LOGGER = LoggerFactory.getLogger(AnomalyDetectionMessageConverter.class);

  /**
   * Builds one MarkData per map entry in the map's iteration order, so an empty map yields a
   * request with no mark data. trainingConfigs must be non-null because its getters are read while
   * the request is built.
   */
  public static DetectAnomaliesRequest convertToDetectAnomaliesRequest(
      Map<UUID, List<MarkValue>> data, int siteId, String siteLuid, int viewId, String viewLuid,
      TrainingConfigs trainingConfigs) {
    List<MarkData> markData = new ArrayList<>();
    for (Map.Entry<UUID, List<MarkValue>> entry : data.entrySet()) {
      markData.add(createMarkData(entry.getKey(), entry.getValue()));
    }
    return DetectAnomaliesRequest.newBuilder().addAllMarkData(markData).setSiteId(siteId).setSiteLuid(siteLuid)
        .setViewId(viewId).setViewLuid(viewLuid)
        .setTrainingConfigs(createSignalDetectorTrainingConfigs(trainingConfigs)).build();
  }

  /**
   * The UUID key is sent as its string form, and values keep the collection's iteration order.
   */
  private static MarkData createMarkData(UUID markId, Collection<MarkValue> values) {
    List<com.vallalor.recommendations.datamonitoring.signaldetector.v2.MarkValue> markValues =
        new ArrayList<>();
    for (MarkValue value : values) {
      markValues.add(createMarkValue(value));
    }
    return MarkData.newBuilder().setMarkId(markId.toString()).addAllMarkValues(markValues).build();
  }

  private static com.vallalor.recommendations.datamonitoring.signaldetector.v2.MarkValue createMarkValue(
      MarkValue markValue) {
    // The timestamp's millisecond value becomes protobuf seconds and nanos, e.g. 1500 ms gives
    // seconds 1 and nanos 500000000, so precision finer than a millisecond is not carried.
    Timestamp timestamp = Timestamps.fromMillis(markValue.getTimestamp().getTime());
    return com.vallalor.recommendations.datamonitoring.signaldetector.v2.MarkValue.newBuilder().setTime(
        timestamp)
        .setValue(markValue.getValue()).build();
  }

  private static com.vallalor.recommendations.datamonitoring.signaldetector.v2.TrainingConfigs createSignalDetectorTrainingConfigs(
      TrainingConfigs trainingConfigs) {
    // Copies the five thresholds one to one, with no defaults or range checks applied here.
    return com.vallalor.recommendations.datamonitoring.signaldetector.v2.TrainingConfigs.newBuilder()
        .setMinimumDataPoints(trainingConfigs.getMinimumDataPoints())
        .setMinimumDays(trainingConfigs.getMinimumDays())
        .setMinimumDataPointsInBounds(trainingConfigs.getMinimumDataPointsInBounds())
        .setUnexpectednessThreshold(trainingConfigs.getUnexpectednessThreshold())
        .setMaximumAnomalies(trainingConfigs.getMaximumAnomalies()).build();
  }

  public static AnomaliesAndBounds convertFromDetectAnomaliesResponse(DetectAnomaliesResponse response) {
    // Unsupported kinds are dropped before mapping, so createAnomaly's error branch is not reached
    // from this path.
    List<IAnomaly> anomalies = response.getAnomaliesList().stream()
        .filter(AnomalyDetectionMessageConverter::isAnomalySupported)
        .map(AnomalyDetectionMessageConverter::createAnomaly)
        .collect(Collectors.toList());
    // Compares against the raw count to log how many were skipped, e.g. 5 anomalies of which 3 are
    // out of bounds logs 2.
    if (anomalies.size() < response.getAnomaliesCount()) {
      // Only out of bounds anomalies are supported
      LOGGER.warn("{} unsupported anomalies were found and ignored.",
          response.getAnomaliesCount() - anomalies.size());
    }
    List<Bounds> bounds = response.getBoundsList().stream()
        .map(AnomalyDetectionMessageConverter::createBound)
        .collect(Collectors.toList());
    return new AnomaliesAndBounds(anomalies, bounds);
  }

  private static boolean isAnomalySupported(Anomaly grpcAnomaly) {
    return grpcAnomaly.hasOutOfBounds();
  }

  /**
   * Guard for callers that skip isAnomalySupported: an anomaly without an out-of-bounds payload
   * aborts with a RuntimeException instead of being returned as null.
   */
  @SuppressWarnings("squid:S1166")
  private static IAnomaly createAnomaly(Anomaly grpcAnomaly) { // NOSONAR
    if (grpcAnomaly.hasOutOfBounds()) {
      return createOutOfBoundsAnomaly(grpcAnomaly);
    } else {
      String msg = "An unsupported anomaly has passed through the filter. Aborting.";
      LOGGER.error(msg);
      throw new RuntimeException(msg);
    }
  }

  /**
   * Signal id and value come from the out-of-bounds payload, while mark id, time and expected
   * range come from its nested bound. UUID.fromString throws IllegalArgumentException on a
   * malformed id, which fails the whole response conversion.
   */
  private static OutOfBoundsAnomaly createOutOfBoundsAnomaly(Anomaly grpcAnomaly) {
    return new OutOfBoundsAnomaly(
        UUID.fromString(grpcAnomaly.getOutOfBounds().getSignalId()),
        UUID.fromString(grpcAnomaly.getOutOfBounds().getBound().getMarkId()),
        grpcAnomaly.getOutOfBounds().getValue(),
        Instant.ofEpochSecond(
            grpcAnomaly.getOutOfBounds().getBound().getTime().getSeconds(),
            grpcAnomaly.getOutOfBounds().getBound().getTime().getNanos()),
        grpcAnomaly.getOutOfBounds().getBound().getExpectedMin(),
        grpcAnomaly.getOutOfBounds().getBound().getExpectedMax()
    );
  }

  /**
   * Rebuilds the instant from protobuf seconds and nanos, so sub-second precision is kept, and a
   * malformed mark id throws just as in createOutOfBoundsAnomaly.
   */
  private static Bounds createBound(Bound grpcBound) {
    return new Bounds(
        UUID.fromString(grpcBound.getMarkId()),
        Instant.ofEpochSecond(
            grpcBound.getTime().getSeconds(), grpcBound.getTime().getNanos()),
        grpcBound.getExpectedMin(),
        grpcBound.getExpectedMax()
    );
  }
}
