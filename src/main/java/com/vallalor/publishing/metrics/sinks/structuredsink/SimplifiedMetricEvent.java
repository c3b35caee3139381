package com.vallalor.publishing.metrics.sinks.structuredsink;

import java.util.Map;
import java.util.Objects;

/**
 * <p>
 * This is a simplified metric format that groups all of a metric's information - such as
 * annotations, time segments, and exceptions - into one simplified string-key-to-any-value-type
 * map called <i>unifiedAttributes</i>.
 * This unifying step is done by the related {@link SimplifiedMetricEventMapper} class.
 * </p>
 * <p>
 * Structured metric emitters like {@link LoggerSimplifiedMetricSink} will derive straight-forward,
 * human-friendly output from the custom metric format.
 * This works best with sinks that support structured or KV pair formatting.
 * As such, {@link StructuredMetricSink} is recommended to wrap these sinks, so as to perform the
 * {@link IMetricEvent} to {@link SimplifiedMetricEvent} conversion under the hood.
 * </p>
 */
public class SimplifiedMetricEvent {
    private final String id;
    private final Map<String, Object> unifiedAttributes;

    public SimplifiedMetricEvent(final String id, final Map<String, Object> unifiedAttributes) {
        // Both fields are required. The map is kept as given, not copied.
        this.id = Objects.requireNonNull(id);
        this.unifiedAttributes = Objects.requireNonNull(unifiedAttributes);
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored map itself, so changes made by one sink are seen by any later user of the
     * same event.
     */
    public Map<String, Object> getAttributes() {
        return unifiedAttributes;
    }
}
