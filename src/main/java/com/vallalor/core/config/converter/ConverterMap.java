/*
 * Maps a target class to the function that turns configuration text into that type. It starts with
 * String, Boolean and the six numeric wrapper types, and lookup is by exact class.
 */
package com.vallalor.core.config.converter;

import java.util.HashMap;
import java.util.Map;

/**
 * Converters from configuration text to the types the configuration is read as.
 */
public class ConverterMap {
    private final Map<Class<?>, IValueConverter<?>> m_converters = new HashMap<>();

    public ConverterMap() {
        // String is returned as given, without trimming; the numeric converters trim first, so "
        // 42 " reads as 42.
        register(String.class, value -> value);
        register(Boolean.class, ConverterMap::toBoolean);
        register(Integer.class, value -> Integer.valueOf(value.trim()));
        register(Long.class, value -> Long.valueOf(value.trim()));
        register(Short.class, value -> Short.valueOf(value.trim()));
        register(Byte.class, value -> Byte.valueOf(value.trim()));
        register(Double.class, value -> Double.valueOf(value.trim()));
        register(Float.class, value -> Float.valueOf(value.trim()));
    }

    /**
     * Registering a type again replaces its converter; returns this so calls can be chained.
     */
    public <T> ConverterMap register(Class<T> type, IValueConverter<T> converter) {
        m_converters.put(type, converter);
        return this;
    }

    /**
     * Finds the converter for a type; enums convert by constant name.
     *
     * @throws IllegalArgumentException when no converter handles the type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> IValueConverter<T> findConverter(Class<T> type) {
        // Matches the exact class only, so int.class or a subclass is not found here.
        IValueConverter<?> converter = m_converters.get(type);
        if (converter != null) {
            return (IValueConverter<T>) converter;
        }
        if (type.isEnum()) {
            // Enum names are matched case-sensitively after trimming; an unknown name makes
            // Enum.valueOf throw IllegalArgumentException.
            return value -> (T) Enum.valueOf((Class) type, value.trim());
        }
        throw new IllegalArgumentException("No configuration value converter for " + type.getName());
    }

    private static Boolean toBoolean(String value) {
        String trimmed = value.trim();
        // Accepts only true or false, in any letter case; text such as "yes" or "1" throws.
        if ("true".equalsIgnoreCase(trimmed)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(trimmed)) {
            return Boolean.FALSE;
        }
        throw new IllegalArgumentException("Not a boolean value: " + value);
    }
}
