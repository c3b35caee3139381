package com.vallalor.core.config.converter;

/**
 * Converts the text of a configuration value to a typed value.
 */
public interface IValueConverter<T> {
    T convert(String value);
}
