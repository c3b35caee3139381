/*
 * Immutable set of five numeric training thresholds with value equality and a readable toString.
 * Nothing is validated, so zero or negative values are kept as given.
 */
package com.vallalor.datamonitoring.insight.entities;

import java.util.Objects;

public class TrainingConfigs {
  private final int m_minimumDataPoints;
  private final int m_minimumDays;
  private final int m_minimumDataPointsInBounds;
  private final double m_unexpectednessThreshold;
  private final int m_maximumAnomalies;

  /**
   * Four of the parameters are ints, so swapping two of them still compiles; keep the argument
   * order exactly as declared.
   */
  public TrainingConfigs(int minimumDataPoints,
                         int minimumDays,
                         int minimumDataPointsInBounds,
                         double unexpectednessThreshold,
                         int maximumAnomalies) {
    m_minimumDataPoints = minimumDataPoints;
    m_minimumDays = minimumDays;
    m_minimumDataPointsInBounds = minimumDataPointsInBounds;
    m_unexpectednessThreshold = unexpectednessThreshold;
    m_maximumAnomalies = maximumAnomalies;
  }

  public int getMinimumDataPoints() {
    return m_minimumDataPoints;
  }

  public int getMinimumDays() {
    return m_minimumDays;
  }

  public int getMinimumDataPointsInBounds() {
    return m_minimumDataPointsInBounds;
  }

  public double getUnexpectednessThreshold() {
    return m_unexpectednessThreshold;
  }

  public int getMaximumAnomalies() {
    return m_maximumAnomalies;
  }

  @Override
  public int hashCode() {
    // The hash covers the same five fields as equals, with the threshold hashed as a boxed double.
    return Objects.hash(m_minimumDataPoints,
                        m_minimumDays,
                        m_minimumDataPointsInBounds,
                        m_unexpectednessThreshold,
                        m_maximumAnomalies);
  }

  @Override
  public String toString() {
    // For example, new TrainingConfigs(10, 7, 5, 0.5, 3) prints "Training configs: minimum data
    // points: 10 minimum days: 7 minimum data points in bounds: 5 unexpectedness threshold: 0.5
    // maximum anomalies: 3".
    return "Training configs: " +
            "minimum data points: " + getMinimumDataPoints() +
            " minimum days: " + getMinimumDays() +
            " minimum data points in bounds: " + getMinimumDataPointsInBounds() +
            " unexpectedness threshold: " + getUnexpectednessThreshold() +
            " maximum anomalies: " + getMaximumAnomalies();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TrainingConfigs)) {
      return false;
    }
    TrainingConfigs that = (TrainingConfigs) o;
    // The threshold uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0, in step with
    // the boxed hash.
    return getMinimumDataPoints() == that.getMinimumDataPoints() &&
            getMinimumDays() == that.getMinimumDays() &&
            getMinimumDataPointsInBounds() == that.getMinimumDataPointsInBounds() &&
            Double.compare(getUnexpectednessThreshold(), that.getUnexpectednessThreshold()) == 0 &&
            getMaximumAnomalies() == that.getMaximumAnomalies();
  }
}
