/*
 * Collects tags and registers them on an endOfRequest counter, the marker the JSON registry uses
 * to publish one request's meters. The counter needs requestId and requestType tags to be picked
 * up, and its other tags fill that document's header fields.
 */
package com.vallalor.common.metrics;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Tag;

import java.util.ArrayList;
import java.util.List;

public class PerRequestMetric {
    private List<Tag> tags;
    private String metricName;

    public PerRequestMetric() {
        this.metricName = MetricAttributes.REQUEST_END;
        this.tags = new ArrayList<>();
    }

    public PerRequestMetric tag(String name, String value) {
        tags.add(Tag.of(name, value));
        return this;
    }

    public Counter build(MeterRegistry registry) {
        return Counter.builder(metricName)
            .tags(this.tags)
            .register(registry);
    }
}
