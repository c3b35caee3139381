/*
 * A stateless singleton: the constructor is private, so INSTANCE is its only object, and each
 * typed getter hands back its default argument untouched, whatever the key or the scope
 * parameters. A key that the sources above it in a CompositeSource do not know therefore ends with
 * the caller's default.
 */
package com.vallalor.config.source;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The last source of every {@link CompositeSource}: knows no key and answers every read with the caller's
 * default value.
 */
final class DefaultValueSource extends AbstractConfigSource {
    static final DefaultValueSource INSTANCE = new DefaultValueSource();

    private DefaultValueSource() {
    }

    @Override
    protected boolean isExactKeyKnown(@NotNull String exactKey) {
        // No key counts as known, whatever its spelling.
        return false;
    }

    @Override
    public boolean getBool(@NotNull String key, Map<String, Object> params, boolean defaultValue) {
        return defaultValue;
    }

    @Override
    public double getDouble(@NotNull String key, Map<String, Object> params, double defaultValue) {
        return defaultValue;
    }

    @Override
    public int getInt(@NotNull String key, Map<String, Object> params, int defaultValue) {
        return defaultValue;
    }

    @Override
    public long getLong(@NotNull String key, Map<String, Object> params, long defaultValue) {
        return defaultValue;
    }

    @NotNull
    @Override
    public String getString(@NotNull String key, Map<String, Object> params, @NotNull String defaultValue) {
        return defaultValue;
    }

    @NotNull
    @Override
    public JsonElement getJson(@NotNull String key, Map<String, Object> params, @NotNull JsonElement defaultValue) {
        return defaultValue;
    }

    @NotNull
    @Override
    public Map<String, JsonElement> getAllValues(Map<String, Object> params) {
        // A new, empty, mutable map on each call, so a caller that adds to it changes no shared
        // state.
        return new HashMap<>();
    }
}
