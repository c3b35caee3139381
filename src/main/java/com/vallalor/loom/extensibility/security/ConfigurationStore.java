package com.vallalor.loom.extensibility.security;

import java.util.Map;

/** Where an extension's settings are kept: the whole set is read and written at once. */
public interface ConfigurationStore {
    /** The stored values; empty when nothing was stored. */
    Map<String, String> get();

    /** Replaces the stored values with the given ones. */
    void put(Map<String, String> values);
}
