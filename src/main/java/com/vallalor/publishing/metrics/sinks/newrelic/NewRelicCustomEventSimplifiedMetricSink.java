/*
 * Records each simplified event as a NewRelic custom event whose event type is the event id.
 * Attribute values are first converted to Number, Boolean or String. Any exception thrown while
 * checking, converting or recording is logged as a warning and swallowed, so a NewRelic failure
 * does not reach the caller.
 */
package com.vallalor.publishing.metrics.sinks.newrelic;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEvent;

import java.util.Map;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NewRelicCustomEventSimplifiedMetricSink implements Consumer<SimplifiedMetricEvent> {
    private static final int NEWRELIC_ATTRIBUTES_LIMIT = 256;
    private final NewRelicEntryValueHandler valueHandler = new NewRelicEntryValueHandler();

    private final Logger m_logger = LoggerFactory.getLogger(NewRelicCustomEventSimplifiedMetricSink.class);

    @Override
    public void accept(SimplifiedMetricEvent metricEvent) {
        try {
            // This check only warns. With 300 attributes it logs "Received 300 ... max of 256",
            // but all 300 are still converted and passed to recordCustomEvent.
            if (metricEvent.getAttributes().size() > NEWRELIC_ATTRIBUTES_LIMIT) {
                m_logger.warn("Received {} attributes, but NewRelic has a max of {}. Some attributes were truncated.",
                        metricEvent.getAttributes().size(),
                        NEWRELIC_ATTRIBUTES_LIMIT);
            }
            Map<String, Object> cleanedMap = valueHandler.apply(metricEvent.getAttributes());
            NewRelic.getAgent().getInsights().recordCustomEvent(metricEvent.getId(), cleanedMap);
        } catch (Exception e) {
            m_logger.warn("Failed to record NewRelic custom event.", e);
        }
    }
}
