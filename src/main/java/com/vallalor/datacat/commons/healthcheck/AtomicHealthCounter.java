/*
 * Counts events over a time window and reports the count together with the window length, starting
 * a new window on each report. The current counter is held in an AtomicReference, so increments
 * and the report swap need no locks.
 */
package com.vallalor.datacat.commons.healthcheck;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class AtomicHealthCounter {
    private AtomicReference<HealthCounter> healthCounter;
    private IHealthCheckTimeSource timeSource;

    private final static class HealthCounter {
        public final long startTsNano;
        public AtomicLong count;

        public HealthCounter(final long currentTimeNanos) {
            startTsNano = currentTimeNanos;
            count = new AtomicLong(0);
        }
    }

    public final static class Report {
        public final long durationMillis;
        public final long counter;

        public Report(final long durationMillis, final long counter) {
            this.durationMillis = durationMillis;
            this.counter = counter;
        }
    }

    public AtomicHealthCounter(final IHealthCheckTimeSource timeSource) {
        this.timeSource = timeSource;
        healthCounter = new AtomicReference<HealthCounter>(new HealthCounter(this.timeSource.getTimeNanos()));
    }

    public AtomicHealthCounter() {
        this(new HealthCheckTimeSource());
    }

    public void increment() {
        healthCounter.get().count.incrementAndGet();
    }

    public Report getReportAndResetCounter() {
        final HealthCounter newHealthCounter = new HealthCounter(timeSource.getTimeNanos());
        // Swapping in the new counter before reading the old one sends new increments to the fresh
        // window while the old count is read.
        final HealthCounter oldHealthCounter = healthCounter.getAndSet(newHealthCounter);

        long endTsNano = timeSource.getTimeNanos();
        // Nanoseconds become milliseconds with truncation, for example 2,500,000 ns gives 2 ms.
        // The window runs from the old counter's creation until now.
        long durationMillis = (endTsNano - oldHealthCounter.startTsNano) / 1000000;
        return new Report(durationMillis, oldHealthCounter.count.get());
    }
}
