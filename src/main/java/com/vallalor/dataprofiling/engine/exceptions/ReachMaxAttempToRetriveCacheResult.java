/*
 * Error carrying the number of attempts made to fetch a cached result; a count of 3 yields "tried
 * 3 times" in the message.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class ReachMaxAttempToRetriveCacheResult extends DataProfilingException {

  public ReachMaxAttempToRetriveCacheResult(int tryTime) {
    super(String.format("Reach max attemp to retrive result from cache, tried %d times", tryTime));

    this.tryTime = tryTime;
  }

  private final int tryTime;
}
