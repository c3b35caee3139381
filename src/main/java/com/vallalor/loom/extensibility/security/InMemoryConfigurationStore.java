package com.vallalor.loom.extensibility.security;

import java.util.HashMap;
import java.util.Map;

/** Keeps the values in this process only (secrets that must not reach the disk). */
public class InMemoryConfigurationStore implements ConfigurationStore {
    private Map<String, String> values = new HashMap<>();

    @Override
    public synchronized Map<String, String> get() {
        return new HashMap<>(values);
    }

    @Override
    public synchronized void put(Map<String, String> values) {
        this.values = new HashMap<>(values);
    }
}
