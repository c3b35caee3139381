package com.vallalor.publishing.metrics;

import com.vallalor.publishing.metrics.contracts.IStoppable;

import java.time.Instant;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * A Stopwatch represents a stopwatch started at the time it's created, and is stopped by calling the stop function.
 */
class Stopwatch implements IStoppable {
  private final Consumer<Instant> timerStopConsumer;

  /**
   * The consumer decides what stopping means. Every stop() passes it a fresh current time;
   * repeated calls are not filtered here.
   */
  public Stopwatch(Consumer<Instant> timerStopConsumer) {
    Objects.requireNonNull(timerStopConsumer);
    this.timerStopConsumer = timerStopConsumer;
  }

  @Override
  public void stop() {
    Instant end = Instant.now();
    timerStopConsumer.accept(end);
  }
}
