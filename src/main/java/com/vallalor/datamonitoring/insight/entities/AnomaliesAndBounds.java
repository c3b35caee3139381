/*
 * Pairs a list of anomalies with a list of bounds as one value; equality and hash cover both
 * lists, so element order and element equality in each list both count.
 */
package com.vallalor.datamonitoring.insight.entities;

import java.util.List;
import java.util.Objects;

public class AnomaliesAndBounds {
  private final List<IAnomaly> m_anomalies;
  private final List<Bounds> m_bounds;

  /**
   * The lists are stored without copying, so later changes by the caller show through the getters.
   */
  public AnomaliesAndBounds(List<IAnomaly> signals, List<Bounds> bounds) {
    m_anomalies = signals;
    m_bounds = bounds;
  }

  public List<IAnomaly> getAnomalies() {
    return m_anomalies;
  }

  public List<Bounds> getBounds() {
    return m_bounds;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AnomaliesAndBounds)) {
      return false;
    }
    AnomaliesAndBounds that = (AnomaliesAndBounds) o;
    // Both lists must be non-null here, since equals is called on them directly.
    return getAnomalies().equals(that.getAnomalies()) &&
            getBounds().equals(that.getBounds());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getAnomalies(), getBounds());
  }
}
