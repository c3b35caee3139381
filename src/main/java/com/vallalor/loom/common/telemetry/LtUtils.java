package com.vallalor.loom.common.telemetry;

/**
 * Helpers for reading telemetry settings.
 */
public final class LtUtils {
    private LtUtils() {}

    /** Tells whether a setting's value is usable. */
    @FunctionalInterface
    public interface ConfigurationChecker<T> {
        boolean isValid(T value);
    }
}
