package com.vallalor.loom.plugin.utils;

/**
 * A function that may throw, such as a call to an extension server.
 */
@FunctionalInterface
public interface PluginFunction<T, R> {
    R apply(T value) throws Exception;
}
