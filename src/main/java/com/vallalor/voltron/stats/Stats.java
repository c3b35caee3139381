/*
 * Collects one named event's values in two maps, text and whole numbers, picked by which add
 * overload is called; getAllStats merges both into one map.
 */
package com.vallalor.voltron.stats;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One named stats event holding categorical (text) and numeric values.
 */
public class Stats {
    private final String name;
    /**
     * Keeps insertion order, and the getters return these live maps.
     */
    private final Map<String, String> categoricalStats = new LinkedHashMap<>();
    private final Map<String, Long> numericStats = new LinkedHashMap<>();

    public Stats(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void add(String key, String value) {
        categoricalStats.put(key, value);
    }

    /**
     * Adding a key again replaces its earlier value here; the same key may also sit in the text
     * map.
     */
    public void add(String key, long value) {
        numericStats.put(key, value);
    }

    public Map<String, String> getCategoricalStats() {
        return categoricalStats;
    }

    public Map<String, Long> getNumericStats() {
        return numericStats;
    }

    public Map<String, Object> getAllStats() {
        // The merged HashMap loses insertion order, and when a key is in both maps putAll lets the
        // numeric value replace the text one.
        Map<String, Object> all = new HashMap<>(categoricalStats);
        all.putAll(numericStats);
        return all;
    }
}
