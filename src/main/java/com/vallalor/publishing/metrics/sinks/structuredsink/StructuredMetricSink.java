package com.vallalor.publishing.metrics.sinks.structuredsink;

import com.vallalor.publishing.metrics.contracts.IMetricEvent;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * <p>
 * This class unifies a metric into a simple map of string keys to any value type, then sends that map
 * to a sink designed to handle it.
 * </p>
 *
 * @see SimplifiedMetricEvent for details about the structure of its metrics.
 */
public class StructuredMetricSink implements Consumer<IMetricEvent> {
    private final Function<IMetricEvent, IMetricEvent> filter;
    private final Function<IMetricEvent, SimplifiedMetricEvent> mapper;
    private final Consumer<SimplifiedMetricEvent> sink;

    public StructuredMetricSink(final Function<IMetricEvent, IMetricEvent> filter,
                                final Function<IMetricEvent, SimplifiedMetricEvent> mapper,
                                final Consumer<SimplifiedMetricEvent> sink) {
        this.filter = Objects.requireNonNull(filter);
        this.mapper = Objects.requireNonNull(mapper);
        this.sink = Objects.requireNonNull(sink);
    }

    public StructuredMetricSink(final Function<IMetricEvent, SimplifiedMetricEvent> mapper,
                                final Consumer<SimplifiedMetricEvent> sink) {
        // The default filter passes the event through unchanged.
        this(metricEvent -> metricEvent, mapper, sink);
    }

    @Override
    public void accept(final IMetricEvent metricEvent) {
        // Whatever the filter returns goes straight to the mapper. Nothing here catches
        // exceptions, so filter, mapper or sink failures reach the caller, and CompoundMetricSink
        // logs them when it wraps this sink.
        final IMetricEvent filteredEvent = filter.apply(metricEvent);
        final SimplifiedMetricEvent simplifiedMetricEvent = mapper.apply(filteredEvent);
        sink.accept(simplifiedMetricEvent);
    }
}
