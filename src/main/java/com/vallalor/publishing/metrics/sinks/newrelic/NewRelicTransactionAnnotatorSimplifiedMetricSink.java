/*
 * Adds each non-null attribute of a simplified event as a custom parameter on the current NewRelic
 * transaction. Null values are skipped entirely.
 */
package com.vallalor.publishing.metrics.sinks.newrelic;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEvent;

import java.util.Objects;
import java.util.function.Consumer;

class NewRelicTransactionAnnotatorSimplifiedMetricSink implements Consumer<SimplifiedMetricEvent> {
    @Override
    public void accept(SimplifiedMetricEvent metricEvent) {
        metricEvent.getAttributes().forEach((key, value) -> {
            if (value != null) {
                addToNewRelic(key, value);
            }
        });
    }

    private void addToNewRelic(String key, Object value) {
        // Only Number keeps its type. A Boolean or any other value is sent as its toString text,
        // so true becomes "true".
        if (value instanceof Number) {
            NewRelic.addCustomParameter(key, (Number) value);
        } else {
            NewRelic.addCustomParameter(key, Objects.toString(value));
        }
    }
}
