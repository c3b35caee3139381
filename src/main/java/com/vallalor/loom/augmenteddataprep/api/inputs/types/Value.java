package com.vallalor.loom.augmenteddataprep.api.inputs.types;

import java.util.Objects;

/**
 * One value of a field (null for a null). Values are equal when they hold equal values, so a field's
 * value counts are keyed by them.
 */
public class Value<T> {
    private final T value;

    public Value(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Value && Objects.equals(value, ((Value<?>) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
