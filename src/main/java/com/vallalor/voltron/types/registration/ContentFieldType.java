/*
 * Names the value types a content field can hold and converts loose input into one Java form per
 * type: String, Long, Double, Boolean or OffsetDateTime. fromJavaType picks the field type for a
 * Java class. attemptToParse checks and converts an incoming value, unwrapping lists element by
 * element; parse does the per-type conversion and throws on any unsuitable value, which
 * attemptToParse turns into a failed result instead of an exception.
 */
package com.vallalor.voltron.types.registration;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Value types a content field can hold. attemptToParse accepts a single value or, for list
 * fields, a list of values.
 */
public enum ContentFieldType {
    STRING,
    WHOLE_NUMBER,
    DECIMAL,
    BOOLEAN,
    DATE;

    public static ContentFieldType fromJavaType(Class<?> type) {
        if (type == String.class) {
            return STRING;
        }
        // Boxed and primitive forms of each width are both accepted, so int and Integer both give
        // WHOLE_NUMBER.
        if (type == Long.class || type == long.class || type == Integer.class || type == int.class
                || type == Short.class || type == short.class) {
            return WHOLE_NUMBER;
        }
        if (type == Double.class || type == double.class || type == Float.class || type == float.class) {
            return DECIMAL;
        }
        if (type == Boolean.class || type == boolean.class) {
            return BOOLEAN;
        }
        if (type == OffsetDateTime.class || type == Date.class || type == Instant.class) {
            return DATE;
        }
        // Any other class, such as Byte, BigDecimal or List, has no field type and throws here.
        throw new IllegalArgumentException("No content field type for " + type.getName());
    }

    public IParsingResult attemptToParse(Object value) {
        // Lists are checked before null, so an empty list succeeds as a new empty list; the first
        // failing element ends the loop and its failure is returned, and nested lists come back as
        // nested lists.
        if (value instanceof List) {
            List<Object> parsed = new ArrayList<>();
            for (Object element : (List<?>) value) {
                IParsingResult result = attemptToParse(element);
                if (!result.isSuccessful()) {
                    return result;
                }
                parsed.add(result.getParsedValue());
            }
            return ParsingResult.success(parsed);
        }
        if (value == null) {
            // Null is a success with a null value, so a null parsed value does not mean failure.
            return ParsingResult.success(null);
        }
        try {
            return ParsingResult.success(parse(value));
        } catch (RuntimeException e) {
            // Any RuntimeException from parse becomes a failure, for example "value [abc] is not a
            // valid WHOLE_NUMBER".
            return ParsingResult.failure(String.format("value [%s] is not a valid %s", value, name()));
        }
    }

    private Object parse(Object value) {
        switch (this) {
            case STRING:
                if (value instanceof String) {
                    return value;
                }
                break;
            case WHOLE_NUMBER:
                // Integral boxes become Long directly, without going through double.
                if (value instanceof Long || value instanceof Integer || value instanceof Short) {
                    return ((Number) value).longValue();
                }
                // Other numbers pass only if integral as a double, so 3.0 gives 3 while 3.5 falls
                // through to the exception.
                if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
                    return ((Number) value).longValue();
                }
                if (value instanceof String) {
                    // Text must be a plain integer: "42" gives 42, while "3.0" throws
                    // NumberFormatException and fails.
                    return Long.parseLong((String) value);
                }
                break;
            case DECIMAL:
                // Any Number widens to a Double, and text such as "2.5" is parsed.
                if (value instanceof Number) {
                    return ((Number) value).doubleValue();
                }
                if (value instanceof String) {
                    return Double.parseDouble((String) value);
                }
                break;
            case BOOLEAN:
                if (value instanceof Boolean) {
                    return value;
                }
                // Other values are compared by their text, ignoring case, so "TRUE" gives true
                // while "yes" or 1 fails.
                if ("true".equalsIgnoreCase(String.valueOf(value)) || "false".equalsIgnoreCase(String.valueOf(value))) {
                    return Boolean.parseBoolean(String.valueOf(value));
                }
                break;
            case DATE:
                if (value instanceof OffsetDateTime) {
                    return value;
                }
                if (value instanceof Date) {
                    // Date and Instant values are placed at the UTC offset.
                    return ((Date) value).toInstant().atOffset(ZoneOffset.UTC);
                }
                if (value instanceof Instant) {
                    return ((Instant) value).atOffset(ZoneOffset.UTC);
                }
                if (value instanceof Number) {
                    // Numbers are epoch milliseconds at UTC, so 1000 is one second after the
                    // epoch.
                    return Instant.ofEpochMilli(((Number) value).longValue()).atOffset(ZoneOffset.UTC);
                }
                if (value instanceof String) {
                    // Text with an offset parses directly; otherwise it is retried as an instant,
                    // and if that also fails its DateTimeParseException becomes the failure.
                    try {
                        return OffsetDateTime.parse((String) value);
                    } catch (DateTimeParseException e) {
                        return Instant.parse((String) value).atOffset(ZoneOffset.UTC);
                    }
                }
                break;
            default:
                break;
        }
        // Reached when the value's Java type does not fit this field type, for example a Long for
        // STRING, since no conversion to text is attempted.
        throw new IllegalArgumentException();
    }

    /**
     * A success carries the value and no error, a failure carries a message and a null value, so
     * callers must test isSuccessful rather than the value.
     */
    private static class ParsingResult implements IParsingResult {
        private final boolean successful;
        private final Object value;
        private final String error;

        private ParsingResult(boolean successful, Object value, String error) {
            this.successful = successful;
            this.value = value;
            this.error = error;
        }

        static ParsingResult success(Object value) {
            return new ParsingResult(true, value, null);
        }

        static ParsingResult failure(String error) {
            return new ParsingResult(false, null, error);
        }

        @Override
        public boolean isSuccessful() {
            return successful;
        }

        @Override
        public Object getParsedValue() {
            return value;
        }

        @Override
        public String getParsingError() {
            return error;
        }
    }
}
