/*
 * Counts pipeline errors in an atomic counter and, once the count reaches a threshold, sleeps the
 * calling thread for a delay that grows with each error past that threshold. Callers raise the
 * count with incrementErrorCount, clear it with resetErrorCount and call checkForBackoff to pause.
 * The delay comes from an exponential function capped at a maximum.
 */
package com.vallalor.datacat.eventing.pipeline.util;

import com.google.common.annotations.VisibleForTesting;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class PipelineBackoff {
    private final AtomicInteger errorCount = new AtomicInteger();

    private final int errorThreshold;
    private final Function<Integer, Duration> backoffCalculation;

    public static PipelineBackoff withExponentialBackoff(Duration baseBackoff, Duration maxBackoff) {
        // With threshold 1 and base 2.0, the first error waits baseBackoff and each later one
        // doubles the wait, up to maxBackoff.
        return withExponentialBackoff(1, 2.0, baseBackoff, maxBackoff);
    }

    public static PipelineBackoff withExponentialBackoff(int errorThreshold,
                                                         double exponentBase,
                                                         Duration baseBackoff,
                                                         Duration maxBackoff) {
        return new PipelineBackoff(
            errorThreshold,
            new ExponentialBackoff(exponentBase, baseBackoff, maxBackoff));
    }

    private PipelineBackoff(int errorThreshold, Function<Integer, Duration> backoffCalculation) {
        // The threshold has to be at least 1, because checkForBackoff derives a step count of 1 or
        // more from it.
        if (errorThreshold < 1) {
            throw new IllegalArgumentException("Must set error threshold >= 1");
        }

        this.errorThreshold = errorThreshold;
        this.backoffCalculation = backoffCalculation;
    }

    public void resetErrorCount() {
        errorCount.set(0);
    }

    public int incrementErrorCount() {
        return errorCount.incrementAndGet();
    }

    @VisibleForTesting
    void checkForBackoff(Consumer<Long> backoffConsumer) {
        int curr = errorCount.get();
        if (curr >= errorThreshold) {
            // Shifts the count so that the first error at the threshold is step 1. For example,
            // threshold 3 and count 5 give step 3.
            int errorCount = curr - errorThreshold + 1;
            Duration backoffDuration = backoffCalculation.apply(errorCount);
            long backoffMillis = backoffDuration.toMillis();
            // A result of zero milliseconds skips the consumer, so there is no sleep and no log
            // line.
            if (backoffMillis > 0) {
                backoffConsumer.accept(backoffMillis);
            }
        }
    }

    public void checkForBackoff() {
        checkForBackoff((backoffMillis) -> {
            try {
                log.info("Backing off from pipeline for " + backoffMillis + " milliseconds.");
                // An interruption cuts the sleep short and is not rethrown.
                Thread.sleep(backoffMillis);
            } catch (InterruptedException e) {
                // Ignore
            }
        });
    }

    private static class ExponentialBackoff implements Function<Integer, Duration> {
        private final double exponentBase;
        private final Duration baseBackoff;
        private final Duration maxBackoff;

        private ExponentialBackoff(double exponentBase, Duration baseBackoff, Duration maxBackoff) {
            this.exponentBase = exponentBase;
            this.baseBackoff = baseBackoff;
            this.maxBackoff = maxBackoff;
        }

        @Override
        public Duration apply(Integer errorCount) {
            // Example: base 100 ms, exponent base 2.0 and step 4 give 100 * 2^3 = 800 ms before
            // the cap by maxBackoff; the double is then truncated to whole milliseconds.
            double backoffMillis = Math.min(
                maxBackoff.toMillis(),
                baseBackoff.toMillis() * Math.pow(exponentBase, errorCount - 1));
            return Duration.ofMillis((long) backoffMillis);
        }
    }
}
