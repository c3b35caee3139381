package com.vallalor.loom.nodeCache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The in-process counterpart of LRUHashInRedis: per key (a session) a map of fields to values.
 * Each field map keeps at most MAX_ENTRIES values and drops the least recently used one beyond
 * that.
 *
 * @param <V> type of the stored values
 */
public class LRUMapInMemory<V> {
    private static final int MAX_ENTRIES = 1000;

    private final Map<String, LinkedHashMap<String, V>> maps = new HashMap<>();

    public synchronized V get(String key, String field) {
        LinkedHashMap<String, V> map = maps.get(key);
        return map == null ? null : map.get(field);
    }

    public synchronized void put(String key, String field, V value) {
        maps.computeIfAbsent(key, k -> new LinkedHashMap<String, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
                return size() > MAX_ENTRIES;
            }
        }).put(field, value);
    }

    public synchronized void clear(String key) {
        maps.remove(key);
    }

    public synchronized void removeFieldStartsWith(String key, String fieldPrefix) {
        LinkedHashMap<String, V> map = maps.get(key);
        if (map != null) {
            map.keySet().removeIf(field -> field.startsWith(fieldPrefix));
        }
    }
}
