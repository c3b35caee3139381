package com.vallalor.publishing.metrics.sinks;

import com.vallalor.publishing.metrics.contracts.IMetricEvent;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This class wraps multiple metric-emitting {@link Consumer}&lt;{@link IMetricEvent}&gt; objects,
 * and delivers incoming metrics to each one of them in sequence.
 * </p>
 * <p>
 * Additionally, this class will catch any exceptions thrown by child sinks and log it.
 * This prevents an exception thrown by one of the child sinks from preventing the others from
 * doing their work.
 * </p>
 * <p>
 * This class also adheres to the generic contract of {@link Consumer}, meaning it accepts any
 * given metric object and passes it to all child sinks without modifying it.
 * </p>
 */
public class CompoundMetricSink implements Consumer<IMetricEvent> {
    private final Logger m_logger = LoggerFactory.getLogger(CompoundMetricSink.class);

    /**
     * Kept as the entry-set view of the map given to the constructor, so later changes to that map
     * show up here, and delivery follows that map's iteration order.
     */
    private final Set<Map.Entry<String, Consumer<IMetricEvent>>> sinks;

    public CompoundMetricSink(final Map<String, Consumer<IMetricEvent>> sinks) {
        Objects.requireNonNull(sinks);
        this.sinks = sinks.entrySet();
    }

    @Override
    public void accept(final IMetricEvent metric) {
        for (Map.Entry<String, Consumer<IMetricEvent>> sink : sinks) {
            // Only Exception is caught; an Error from a child sink still ends the loop and reaches
            // the caller.
            try {
                sink.getValue().accept(metric);
            } catch (Exception error) {
                m_logger.warn("Caught exception trying to emit metrics through {} emitter; " +
                        "continuing.", sink.getKey(), error);
            }
        }
    }
}
