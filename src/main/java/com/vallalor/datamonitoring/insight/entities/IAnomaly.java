/*
 * Common type for anomalies, each reporting its kind through getType; OUT_OF_BOUNDS is the only
 * kind.
 */
package com.vallalor.datamonitoring.insight.entities;

public interface IAnomaly {
  AnomalyType getType();

  enum AnomalyType {
    OUT_OF_BOUNDS
  }
}
