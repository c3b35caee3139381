/*
 * Named set of metrics whose values are either longs or strings, kept in one concurrent map. The
 * getters return new maps, split by value type.
 */
package com.vallalor.content.collections.stats;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.stream.Collectors;

public class Stats {

    private String name;

    public Stats(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Adding a name that is already present replaces its value, even across types, so each name
     * appears in at most one typed view. The concurrent map rejects null, so a null name or string
     * value throws NullPointerException.
     */
    private Map<String, Object> stats = Maps.newConcurrentMap();

    /**
     * The long is boxed to Long, which is the type getNumericStats filters on.
     */
    public void add(String name, long value) {
        stats.put(name, value);
    }

    public void add(String name, String value) {
        stats.put(name, value);
    }

    public Map<String, Long> getNumericStats() {
        return stats.entrySet().stream().filter(e -> e.getValue() instanceof Long)
                .collect(Collectors.toMap(e -> e.getKey(), e -> (Long) e.getValue()));
    }

    public Map<String, String> getCategoricalStats() {
        return stats.entrySet().stream().filter(e -> e.getValue() instanceof String)
                .collect(Collectors.toMap(e -> e.getKey(), e -> (String) e.getValue()));
    }

    public Map<String, Object> getAllStats() {
        return stats.entrySet().stream()
                .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue()));
    }
}
