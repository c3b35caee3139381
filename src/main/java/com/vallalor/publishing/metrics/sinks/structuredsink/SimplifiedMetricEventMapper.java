package com.vallalor.publishing.metrics.sinks.structuredsink;

import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.contracts.IObservedException;
import com.vallalor.publishing.metrics.contracts.ITimeSegment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * <p>
 * Receives a {@link IMetricEvent} and groups all of its information
 * (including annotations, time segments, and exceptions) into one simplified string-key-to-any-value-type map.
 * In other words, this combines the constituent properties of a {@link IMetricEvent} into one {@link SimplifiedMetricEvent}.
 * More details can be found in {@link LoggerSimplifiedMetricSink} for structured format example.
 * </p>
 * <p>
 * If there is a conflict of key names or annotation keys between different groups (<i>annotations</i>,
 * <i>time segments</i>, <i>exceptions</i>, or <i>overall time segment</i>), the value associated with the group
 * with the higher priority will survive.
 * The priority is as follows (from lowest priority to highest): annotations, time segments, exceptions,
 * overall time segment.
 * </p>
 */
public class SimplifiedMetricEventMapper implements Function<IMetricEvent, SimplifiedMetricEvent> {
    /**
     * Encapsulates parsed time segment map
     */
    public static interface ITimeSegmentMapper extends BiConsumer<List<ITimeSegment>, Map<String, Object>> {}

    /**
     * Defines a conversion from a single {@link ITimeSegment} to a string-key-to-any-value-type map.
     */
    public static interface IIndividualTimeSegmentMapper extends BiConsumer<ITimeSegment, Map<String, Object>> {}

    /**
     * Encapsulates parsed exception map
     */
    public static interface IObservedExceptionMapper extends BiConsumer<List<IObservedException>, Map<String, Object>> {}

    /**
     * Adapts a per-segment mapper to the list form by running it once for each segment.
     */
    private static class IndividualTimeSegmentMapperWrapper extends IndividualTimeSegmentMapper {
        private final IIndividualTimeSegmentMapper individualTimeSegmentMapper;

        private IndividualTimeSegmentMapperWrapper(final IIndividualTimeSegmentMapper individualTimeSegmentMapper) {
            this.individualTimeSegmentMapper = individualTimeSegmentMapper;
        }

        @Override
        protected void accept(final ITimeSegment segment, final Map<String, Object> outputMap) {
            this.individualTimeSegmentMapper.accept(segment, outputMap);
        }
    }

    private final IIndividualTimeSegmentMapper overallTimeSegmentMapper;
    private final ITimeSegmentMapper timeSegmentsMapper;
    private final IObservedExceptionMapper exceptionsMapper;

    public SimplifiedMetricEventMapper(final IIndividualTimeSegmentMapper overallTimeSegmentMapper,
                                       final IIndividualTimeSegmentMapper timeSegmentsMapper,
                                       final IObservedExceptionMapper exceptionsMapper) {
        this.overallTimeSegmentMapper = Objects.requireNonNull(overallTimeSegmentMapper);
        // The per-segment mapper is wrapped so that both constructors store the same list-taking
        // type.
        this.timeSegmentsMapper = new IndividualTimeSegmentMapperWrapper(Objects.requireNonNull(timeSegmentsMapper));
        this.exceptionsMapper = Objects.requireNonNull(exceptionsMapper);
    }

    /**
     * Takes a list-level mapper as is, so it sees all segments in one call.
     */
    public SimplifiedMetricEventMapper(final IIndividualTimeSegmentMapper overallTimeSegmentMapper,
                                       final ITimeSegmentMapper timeSegmentsMapper,
                                       final IObservedExceptionMapper exceptionsMapper) {
        this.overallTimeSegmentMapper = Objects.requireNonNull(overallTimeSegmentMapper);
        this.timeSegmentsMapper = Objects.requireNonNull(timeSegmentsMapper);
        this.exceptionsMapper = Objects.requireNonNull(exceptionsMapper);
    }

    @Override
    public SimplifiedMetricEvent apply(final IMetricEvent metricEvent) {
        final Map<String, Object> map = createKeyValueMap(metricEvent);
        // SimplifiedMetricEvent requires a non-null id, so an event with a null id fails here.
        return new SimplifiedMetricEvent(metricEvent.getId(), map);
    }

    private Map<String, Object> createKeyValueMap(final IMetricEvent metricEvent) {
        // Annotations are copied first so the event's own map is not changed and every later
        // mapper can overwrite them.
        final Map<String, Object> map = new HashMap<>(metricEvent.getAnnotations());
        // This order sets the key priority, since each step overwrites keys written before it. If
        // annotations hold k=5 and the overall segment mapper writes k=12, the result has k=12.
        this.timeSegmentsMapper.accept(metricEvent.getTimeSegments(), map);
        this.exceptionsMapper.accept(metricEvent.getExceptions(), map);
        this.overallTimeSegmentMapper.accept(metricEvent.getOverallTimeSegment(), map);
        return map;
    }

    /**
     * Abstract class used to convert {@link ITimeSegment} to a string-key-to-any-value-type map.
     */
    public static abstract class IndividualTimeSegmentMapper implements ITimeSegmentMapper {
        @Override
        public void accept(final List<ITimeSegment> timeSegments, final Map<String, Object> outputMap) {
            // Segments are applied in list order, so a later segment overwrites a key written by
            // an earlier one. An empty list writes nothing.
            timeSegments.forEach(segment -> accept(segment, outputMap));
        }

        protected abstract void accept(final ITimeSegment segment, final Map<String, Object> outputMap);
    }

    /**
     * Abstract class used to convert {@link IObservedException} to a string-key-to-any-value-type map.
     */
    public static abstract class IndividualObservedExceptionMapper implements IObservedExceptionMapper {
        @Override
        public void accept(final List<IObservedException> observedExceptions, final Map<String, Object> outputMap) {
            // The same rule holds for exceptions: list order decides which value survives a shared
            // key, and an empty list adds nothing.
            observedExceptions.forEach(exception -> accept(exception, outputMap));
        }

        protected abstract void accept(final IObservedException exception, final Map<String, Object> outputMap);
    }
}
