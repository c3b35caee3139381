package com.vallalor.publishing.metrics.sinks.newrelic;

import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.exceptions.IExceptionMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEvent;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.StructuredMetricSink;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.FirstAndLastObservedExceptionMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.TimeSegmentDurationMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.TimeSegmentVerboseMapper;

import java.util.function.Function;

/**
 * <p>
 * This class emits a single event in structured format,
 * with each metric attribute contained as a single attribute in the NewRelic event.
 * </p>
 * <p>
 * See the {@link com.newrelic.api.agent.Insights} class it uses for more details.
 * </p>
 * <p>
 * NewRelic has a 256 attribute-per-metric limit. If this is surpassed, this sink will emit a warning
 * before recording the event.
 * </p>
 * <p>
 * This class will attempt to parse metric attribute value types to match the exact types required in the NewRelic API.
 * <i>Boolean</i> and <i>Number</i> values are passed as they are, while all others will be coerced to
 * <i>String</i> (based on their implementation of <code>toString()</code>).
 * </p>
 * @see SimplifiedMetricEvent for details about the structure of its metrics.
 */
public class NewRelicCustomEventMetricSink extends StructuredMetricSink {
    public NewRelicCustomEventMetricSink(IExceptionMapper exceptionMapper) {
        // Unlike LoggerMetricSink, listed segments go through TimeSegmentDurationMapper while the
        // overall segment keeps TimeSegmentVerboseMapper. Exceptions go through
        // FirstAndLastObservedExceptionMapper around the given exceptionMapper.
        this(new SimplifiedMetricEventMapper(
                new TimeSegmentVerboseMapper(),
                new TimeSegmentDurationMapper(),
                new FirstAndLastObservedExceptionMapper(exceptionMapper)));
    }

    public NewRelicCustomEventMetricSink(Function<IMetricEvent, SimplifiedMetricEvent> mapper) {
        // Value conversion, the attribute-limit warning and the catching of send failures all
        // happen in NewRelicCustomEventSimplifiedMetricSink. Errors from the filter or mapper
        // still propagate from StructuredMetricSink.
        super(mapper, new NewRelicCustomEventSimplifiedMetricSink());
    }
}
