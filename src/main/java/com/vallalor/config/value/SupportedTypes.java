package com.vallalor.config.value;

import com.google.gson.JsonElement;

import org.jetbrains.annotations.Nullable;

/**
 * The value types a config scope may hold: null, strings, booleans, numbers and JSON.
 */
public final class SupportedTypes {
    private SupportedTypes() {
    }

    public static boolean isSupportedValue(@Nullable Object value) {
        return value == null || value instanceof String || value instanceof Boolean || value instanceof Number
                || value instanceof JsonElement;
    }

    /**
     * @throws IllegalArgumentException when the value's type is not supported.
     */
    public static void assertIsSupportedValue(@Nullable Object value) {
        if (!isSupportedValue(value)) {
            throw new IllegalArgumentException(
                    "The type '" + value.getClass().getName() + "' is not a supported config value type.");
        }
    }
}
