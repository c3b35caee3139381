package com.vallalor.voltron.expressions.utils;

import java.util.List;
import java.util.stream.Collectors;

public final class FieldFilterEncoder {
    private FieldFilterEncoder() {
        // hide constructor
    }

    public static String encodeFieldFilterValue(Object value) {
        if(value == null) {
            throw new NullPointerException("value is null");
        }

        // Only strings are quoted; other values use toString(), so 5 encodes as 5.
        return value instanceof String
                ? encodeFieldFilterString((String) value)
                : value.toString();
    }

    public static String encodeFieldFilterValues(List<Object> values) {
        if(values == null) {
            throw new NullPointerException("values is null");
        }

        // Values are joined by commas, so ["x", 3] gives "x",3. An empty list gives an empty
        // string, and a null element throws.
        return values.stream()
                .map(FieldFilterEncoder::encodeFieldFilterValue)
                .collect(Collectors.joining(","));
    }

    /**
     * Produces key:value, so ("name", "Bob") gives name:"Bob".
     */
    public static String encodeFieldFilter(String key, Object value) {
        return String.format("%s:%s", key, encodeFieldFilterValue(value));
    }

    public static String encodeFieldFilter(String key, List<Object> values) {
        return String.format("%s:%s", key, encodeFieldFilterValues(values));
    }

    private static String encodeFieldFilterString(String value) {
        if(value == null) {
            throw new NullPointerException("value is null");
        }

        final String escaped = escapeFieldFilterValue(value);
        return "\"" + escaped + "\"";
    }

    /**
     * Escapes a value for use inside double quotes: a"b becomes a\"b, and an odd run of
     * backslashes before a quote or the end gets one more, so a\ becomes a\\; the parser keeps
     * other backslashes as written. Null stays null.
     */
    public static String escapeFieldFilterValue(String value) {
        return value == null ? null : value.replaceAll("(?<!\\\\)(\\\\\\\\)*\\\\(?=\"|$)", "$0\\\\").replace("\"", "\\\"");
    }
}
