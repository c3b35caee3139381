package com.vallalor.grpc.conversion;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.util.Timestamps;

import java.time.Instant;
import java.util.UUID;

/**
 * Helpers to set Java values on protobuf message builders.
 */
public final class ConversionUtils {

    private ConversionUtils() {
    }

    /**
     * Returns the name of the builder method that sets the given field: "set" + the field's Java
     * name for a single field, "addAll" + the Java name for a repeated field and "putAll" + the Java
     * name for a map field. For example, "site_luid" gives "setSiteLuid".
     *
     * @param fieldName the protobuf field name
     * @param builder a builder of the message that holds the field
     * @return the setter name
     * @throws IllegalArgumentException if the message has no such field
     */
    public static String getProtobufFieldSetterMethodName(String fieldName, Message.Builder builder) {
        final Descriptors.FieldDescriptor field = builder.getDescriptorForType().findFieldByName(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Message " + builder.getDescriptorForType().getFullName()
                    + " has no field '" + fieldName + "'");
        }
        final String javaName = toJavaName(field.getName());
        if (field.isMapField()) {
            return "putAll" + javaName;
        }
        return (field.isRepeated() ? "addAll" : "set") + javaName;
    }

    /**
     * @return true if the value is of a Java type that is set on messages as another protobuf type:
     * a UUID as its string form, an Instant as a Timestamp
     */
    public static boolean isConvertibleToProtoBuf(Object value) {
        return value instanceof UUID || value instanceof Instant;
    }

    /**
     * Converts a value for which {@link #isConvertibleToProtoBuf(Object)} holds; other values are
     * returned unchanged.
     */
    public static Object convertJavaToProtoBuf(Object value) {
        if (value instanceof UUID) {
            return value.toString();
        }
        if (value instanceof Instant) {
            final Instant instant = (Instant) value;
            return Timestamps.fromNanos(instant.getEpochSecond() * 1_000_000_000L + instant.getNano());
        }
        return value;
    }

    /**
     * Applies protoc's rule for Java accessor names: underscores are dropped and the letter after
     * an underscore or a digit is upper-cased, as is the first letter.
     */
    private static String toJavaName(String fieldName) {
        final StringBuilder result = new StringBuilder(fieldName.length());
        boolean capitalizeNext = true;
        for (char c : fieldName.toCharArray()) {
            if (c == '_') {
                capitalizeNext = true;
            } else if (Character.isDigit(c)) {
                result.append(c);
                capitalizeNext = true;
            } else {
                result.append(capitalizeNext ? Character.toUpperCase(c) : c);
                capitalizeNext = false;
            }
        }
        return result.toString();
    }
}
