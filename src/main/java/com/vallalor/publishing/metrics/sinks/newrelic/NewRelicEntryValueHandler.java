/*
 * Copies an attribute map into a new HashMap, keeping the keys and converting each value to a type
 * NewRelic accepts. The input map is left unchanged.
 */
package com.vallalor.publishing.metrics.sinks.newrelic;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

class NewRelicEntryValueHandler implements Function<Map<String, Object>, Map<String, Object>> {
    /**
     * Converts attribute values to a format that can be understood by NewRelic.
     */
    @Override
    public Map<String, Object> apply(Map<String, Object> inputMap) {
        Map<String, Object> outputMap = new HashMap<>(inputMap.size());
        inputMap.entrySet().forEach(e -> outputMap.put(e.getKey(), convertValueType(e.getValue())));
        return outputMap;
    }

    private Object convertValueType(Object value) {
        if (value instanceof Number || value instanceof Boolean) {
            return value;
        } else {
            // Objects.toString turns a null value into the text "null", so null attributes are
            // kept as strings rather than dropped.
            return Objects.toString(value);
        }
    }
}
