/*
 * Turns metric events into one slf4j log line each. It builds a StructuredMetricSink whose mapper
 * flattens the event into a single attribute map, which LoggerSimplifiedMetricSink then formats.
 * Both constructors end in the superclass's two-argument constructor, which applies no filtering.
 */
package com.vallalor.publishing.metrics.sinks.logging;

import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.exceptions.IExceptionMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEvent;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.StructuredMetricSink;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.FirstAndLastObservedExceptionMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.TimeSegmentVerboseMapper;

import java.util.function.Function;

/**
 * <p>
 * This class emits metrics in structured format using slf4j.
 * </p>
 * @see SimplifiedMetricEvent for details about the structure of its metrics.
 */
public class LoggerMetricSink extends StructuredMetricSink {
    /**
     * The verbose time-segment mapper type is used for both the overall segment and the list of
     * segments.
     */
    public LoggerMetricSink(IExceptionMapper exceptionMapper) {
        this(new SimplifiedMetricEventMapper(
                new TimeSegmentVerboseMapper(),
                new TimeSegmentVerboseMapper(),
                new FirstAndLastObservedExceptionMapper(exceptionMapper)));
    }

    public LoggerMetricSink(Function<IMetricEvent, SimplifiedMetricEvent> mapper) {
        super(mapper, new LoggerSimplifiedMetricSink());
    }
}
