/*
 * Keys become strings through String.valueOf, so a null key becomes "null" and the keys 1 and "1"
 * land on one entry, the later one written winning; values go through JsonConverter.
 */
package com.vallalor.config.value;

import com.google.gson.JsonElement;
import com.vallalor.config.value.converter.JsonConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversions of whole property collections.
 */
public final class CoercionUtils {
    private CoercionUtils() {
    }

    public static Map<String, JsonElement> toJsonMap(Map<?, ?> properties) {
        Map<String, JsonElement> result = new HashMap<>();
        properties.forEach((key, value) -> result.put(String.valueOf(key), JsonConverter.INSTANCE.convert(value)));
        return result;
    }
}
