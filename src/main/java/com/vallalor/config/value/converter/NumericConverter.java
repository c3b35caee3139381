/*
 * Strings, plain or inside a JsonPrimitive, are read as BigDecimal after trimming, so " 42 " and
 * "1e3" convert while "abc" and "NaN" do not. canConvert and doConvert each parse the text, and a
 * string that fails to parse makes convert throw.
 */
package com.vallalor.config.value.converter;

import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

/**
 * Numbers, and numeric strings, as Java or JSON values.
 */
public final class NumericConverter extends ValueConverter<Number> {
    public static final NumericConverter INSTANCE = new NumericConverter();

    private NumericConverter() {
    }

    @Override
    public boolean canConvert(@Nullable Object value) {
        if (value instanceof Number) {
            return true;
        }
        if (value instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) value;
            return primitive.isNumber() || (primitive.isString() && parse(primitive.getAsString()) != null);
        }
        return value instanceof String && parse((String) value) != null;
    }

    @Override
    protected Number doConvert(Object value) {
        if (value instanceof Number) {
            // Java numbers pass through with their own type, so an Integer stays an Integer.
            return (Number) value;
        }
        JsonPrimitive primitive = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (primitive != null && primitive.isNumber()) {
            // A JSON number comes back as Gson gives it, not as a BigDecimal.
            return primitive.getAsNumber();
        }
        return parse(primitive != null ? primitive.getAsString() : (String) value);
    }

    private static BigDecimal parse(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException ex) {
            // Null signals unparsable text to canConvert.
            return null;
        }
    }
}
