package com.vallalor.loom.common.timingStructure;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A span of wall-clock time in epoch milliseconds: set by start() and end(); 0 until set.
 */
public abstract class Timing {
  @JsonProperty("start")
  protected long start = 0L;

  @JsonProperty("end")
  protected long end = 0L;

  public void start() {
    this.start = System.currentTimeMillis();
  }

  public void end() {
    this.end = System.currentTimeMillis();
  }

  public long getEnd() {
    return end;
  }

  /** Milliseconds from start to end; 0 while either is unset. */
  @JsonProperty("duration")
  public long getDuration() {
    return (start == 0L || end == 0L) ? 0L : end - start;
  }
}
