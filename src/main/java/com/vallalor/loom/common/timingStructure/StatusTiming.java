package com.vallalor.loom.common.timingStructure;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One status change of a flow run, stamped when it is recorded: the old and new status and how
 * far the status version moved (in milliseconds when versions are nanosecond stamps).
 */
public class StatusTiming {
  @JsonProperty("uuid")
  private final String uuid;

  @JsonProperty("oldStatus")
  private final String oldStatus;

  @JsonProperty("newStatus")
  private final String newStatus;

  @JsonProperty("versionDelta")
  private final double versionDelta;

  @JsonProperty("time")
  private final long time;

  public StatusTiming(String uuid, String oldStatus, String newStatus, double versionDelta) {
    this.uuid = uuid;
    this.oldStatus = oldStatus;
    this.newStatus = newStatus;
    this.versionDelta = versionDelta;
    this.time = System.currentTimeMillis();
  }

  /** A status change as it was recorded, read back from where a run's status is kept. */
  @JsonCreator
  StatusTiming(@JsonProperty("uuid") String uuid, @JsonProperty("oldStatus") String oldStatus,
      @JsonProperty("newStatus") String newStatus, @JsonProperty("versionDelta") double versionDelta,
      @JsonProperty("time") long time) {
    this.uuid = uuid;
    this.oldStatus = oldStatus;
    this.newStatus = newStatus;
    this.versionDelta = versionDelta;
    this.time = time;
  }

  @Override
  public String toString() {
    return oldStatus + " -> " + newStatus + " (" + versionDelta + ")";
  }
}
