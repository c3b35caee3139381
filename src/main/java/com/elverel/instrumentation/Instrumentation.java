package com.elverel.instrumentation;

import io.micrometer.core.instrument.Metrics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Records metrics in Micrometer's global registry.
 */
public final class Instrumentation {
    private static final Map<String, AtomicReference<Double>> GAUGES = new ConcurrentHashMap<>();

    private Instrumentation() {
    }

    /** Counts one occurrence of an event. */
    public static void meter(String name) {
        meter(name, 1);
    }

    /** Counts {@code count} occurrences of an event. */
    public static void meter(String name, long count) {
        Metrics.counter(name).increment(count);
    }

    /** Records one measured value, such as a size or a latency, in the distribution of the metric. */
    public static void sample(String name, double value) {
        Metrics.summary(name).record(value);
    }

    /** Sets the current value of the metric. */
    public static void gauge(String name, double value) {
        GAUGES.computeIfAbsent(name, key -> {
            AtomicReference<Double> holder = new AtomicReference<>(0.0);
            Metrics.gauge(key, holder, AtomicReference::get);
            return holder;
        }).set(value);
    }
}
