package com.vallalor.publishing.metrics;

import com.vallalor.publishing.metrics.contracts.IObservedException;

import java.time.Instant;

/**
 * An observed exception represents the exception
 * along with any metadata that may be associated with it:
 * the location where it occurred, and when it occurred.
 */
public class ObservedException implements IObservedException {
  private final Throwable exception;
  private final Instant timestamp;
  private final String locationName;

  /**
   * Arguments are stored unchecked. Metric supplies the time markException was called, not the
   * time the exception was thrown.
   */
  public ObservedException(Throwable exception, Instant timestamp, String locationName) {
    this.exception = exception;
    this.timestamp = timestamp;
    this.locationName = locationName;
  }

  @Override
  public Throwable getException() {
    return exception;
  }

  public Instant getTime() {
    return timestamp;
  }

  @Override
  public String getLocationName() {
    return locationName;
  }
}
