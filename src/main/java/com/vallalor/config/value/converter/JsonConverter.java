/*
 * Every value is convertible, so convert never throws from the canConvert check: null becomes
 * JsonNull, JSON values pass through unchanged, strings, booleans and numbers become primitives,
 * and any other object goes through Gson's reflective tree conversion.
 */
package com.vallalor.config.value.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.jetbrains.annotations.Nullable;

/**
 * Converts any value to JSON. Strings holding a JSON object or array are parsed; other strings stay strings.
 */
public final class JsonConverter extends ValueConverter<JsonElement> {
    public static final JsonConverter INSTANCE = new JsonConverter();

    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    @Override
    public boolean canConvert(@Nullable Object value) {
        return true;
    }

    @Override
    public JsonElement convert(@Nullable Object value) {
        // Overrides the base convert so that null maps to JsonNull before doConvert, which expects
        // a non-null value.
        return value == null ? JsonNull.INSTANCE : doConvert(value);
    }

    @Override
    protected JsonElement doConvert(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            // Only text that starts with a brace or bracket after trimming is parsed, so " [1,2] "
            // becomes an array.
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    return JsonParser.parseString(text);
                } catch (JsonParseException ex) {
                    // not JSON after all: kept as a string
                }
            }
            // The untrimmed original is kept, leading and trailing spaces included.
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        return GSON.toJsonTree(value);
    }
}
