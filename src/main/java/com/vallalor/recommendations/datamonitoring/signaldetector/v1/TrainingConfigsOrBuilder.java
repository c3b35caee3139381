package com.vallalor.recommendations.datamonitoring.signaldetector.v1;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder, so callers can accept either. Each getter
 * returns 0 when unset.
 */
public interface TrainingConfigsOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>int32 minimum_data_points = 1;</code>
   */
  int getMinimumDataPoints();

  /**
   * <code>int32 minimum_days = 2;</code>
   */
  int getMinimumDays();

  /**
   * <code>int32 minimum_data_points_in_bounds = 3;</code>
   */
  int getMinimumDataPointsInBounds();

  /**
   * <code>double unexpectedness_threshold = 4;</code>
   */
  double getUnexpectednessThreshold();

  /**
   * <code>int32 maximum_anomalies = 5;</code>
   */
  int getMaximumAnomalies();
}
