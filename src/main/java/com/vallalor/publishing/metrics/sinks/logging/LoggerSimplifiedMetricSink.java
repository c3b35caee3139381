package com.vallalor.publishing.metrics.sinks.logging;

import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEvent;

import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This class emits metrics in structured format using slf4j.
 * </p>
 * <p>
 * Attributes of metrics will be formatted as key-value pairs delimited by the char |.
 * The entire string is prefixed with [<i>metric id</i>]: .
 * </p>
 * <p>
 *     Additional Details:
 *     <ul>
 *         <li>Occurrences of | inside values will be replaced by {@value PIPE_REPLACEMENT_CHARACTER}</li>
 *         <li>NULL values will be replaced by {@value UNKNOWN_METRICS_VALUE}. Note: we consider {@value UNKNOWN_METRICS_VALUE}
 *         to be a reserved value meaning that the metric value was missing</li>
 *     </ul>
 * </p>
 */
public class LoggerSimplifiedMetricSink implements Consumer<SimplifiedMetricEvent> {
    private static final String UNKNOWN_METRICS_VALUE = "unknown";
    private static final String PIPE_REPLACEMENT_CHARACTER = "&vert;";
    private final Logger m_logger = LoggerFactory.getLogger(LoggerSimplifiedMetricSink.class);

    @Override
    public void accept(SimplifiedMetricEvent simplifiedMetricEvent) {
        Objects.requireNonNull(simplifiedMetricEvent);
        // A null event fails here with NullPointerException before anything is logged.
        m_logger.info(buildString(simplifiedMetricEvent));
    }

    private String buildString(SimplifiedMetricEvent metric) {
        // No space follows the colon. With id "upload" and attributes size=3 and note=null, the
        // line is "[upload]:size=3|note=unknown", with pairs in the map's iteration order.
        String header = "[" + metric.getId() + "]:";
        String attributes = createAttributesString(metric);
        return header + attributes;
    }

    private String createAttributesString(SimplifiedMetricEvent metric) {
        StringJoiner sj = new StringJoiner("|");
        // An empty attribute map leaves just the header, e.g. "[upload]:".
        metric.getAttributes().entrySet().forEach(entry -> sj.add(propEntryString(entry)));
        return sj.toString();
    }

    private String propEntryString(Map.Entry<String, Object> entry) {
        final String value;
        if (entry.getValue() == null) {
            value = UNKNOWN_METRICS_VALUE;
        } else {
            // Only values are escaped, so "a|b" becomes "a&vert;b" and the pipe still splits
            // pairs. Keys are written unchanged.
            value = String
                    .valueOf(entry.getValue())
                    .replace("|", PIPE_REPLACEMENT_CHARACTER);
        }
        return entry.getKey() + "=" + value;
    }
}
