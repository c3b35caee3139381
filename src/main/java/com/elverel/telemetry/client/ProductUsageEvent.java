package com.elverel.telemetry.client;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One product usage event: a category and its named properties, in the order they were set.
 * Setting a property again replaces its value.
 */
public class ProductUsageEvent {

    private final TelemetryEventCategory category;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public ProductUsageEvent(TelemetryEventCategory category) {
        this.category = category;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public TelemetryEventCategory getCategory() {
        return category;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
