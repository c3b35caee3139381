package com.vallalor.config.value.converter;

import org.jetbrains.annotations.Nullable;

/**
 * Converts config values (Java values or their JSON form) to one type.
 */
public abstract class ValueConverter<T> {
    public abstract boolean canConvert(@Nullable Object value);

    /**
     * @throws IllegalArgumentException when {@link #canConvert(Object)} is false for the value.
     */
    public T convert(@Nullable Object value) {
        if (!canConvert(value)) {
            throw new IllegalArgumentException("Cannot convert '" + value + "' with " + getClass().getSimpleName());
        }
        return doConvert(value);
    }

    protected abstract T doConvert(Object value);
}
