package com.vallalor.publishing.metrics.sinks.newrelic;

import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.exceptions.IExceptionMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEvent;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.StructuredMetricSink;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.FirstAndLastObservedExceptionMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.IgnoreAllTimeSegmentsMapper;

import java.util.function.Function;

/**
 * <p>
 * This class annotates NewRelic transactions with metric attributes.
 * </p>
 * <p>
 * See the {@link com.newrelic.api.agent.NewRelic#addCustomParameter} method it uses for more details.
 * </p>
 * @see SimplifiedMetricEvent for details about the structure of its metrics.
 */
public class NewRelicTransactionAnnotatorMetricSink extends StructuredMetricSink {
    public NewRelicTransactionAnnotatorMetricSink(IExceptionMapper exceptionMapper) {
        // Both time-segment slots use IgnoreAllTimeSegmentsMapper. Exceptions go through
        // FirstAndLastObservedExceptionMapper around the given exceptionMapper.
        this(new SimplifiedMetricEventMapper(
                new IgnoreAllTimeSegmentsMapper(),
                new IgnoreAllTimeSegmentsMapper(),
                new FirstAndLastObservedExceptionMapper(exceptionMapper)));
    }

    public NewRelicTransactionAnnotatorMetricSink(Function<IMetricEvent, SimplifiedMetricEvent> mapper) {
        // Unlike the custom-event sink, nothing here catches exceptions, so failures reach the
        // caller of accept.
        super(mapper, new NewRelicTransactionAnnotatorSimplifiedMetricSink());
    }
}
