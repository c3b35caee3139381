/*
 * A singleton with a private constructor; canConvert accepts only booleans and trimmed,
 * case-insensitive true or false text, so numbers, JSON numbers and text such as yes make convert
 * throw.
 */
package com.vallalor.config.value.converter;

import com.google.gson.JsonPrimitive;

import org.jetbrains.annotations.Nullable;

/**
 * Booleans, and the strings "true" and "false" in any case, as Java or JSON values.
 */
public final class BooleanConverter extends ValueConverter<Boolean> {
    public static final BooleanConverter INSTANCE = new BooleanConverter();

    private BooleanConverter() {
    }

    @Override
    public boolean canConvert(@Nullable Object value) {
        if (value instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) value;
            return primitive.isBoolean() || (primitive.isString() && isBooleanText(primitive.getAsString()));
        }
        return value instanceof Boolean || (value instanceof String && isBooleanText((String) value));
    }

    @Override
    protected Boolean doConvert(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Reached only for values canConvert passed, so a non-Boolean here is a String or a
        // JsonPrimitive holding text, and parseBoolean, itself case-insensitive, reads " TRUE " as
        // true.
        String text = value instanceof JsonPrimitive ? ((JsonPrimitive) value).getAsString() : (String) value;
        return Boolean.parseBoolean(text.trim());
    }

    private static boolean isBooleanText(String text) {
        return "true".equalsIgnoreCase(text.trim()) || "false".equalsIgnoreCase(text.trim());
    }
}
