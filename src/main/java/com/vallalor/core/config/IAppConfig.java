/*
 * Declares reads of configuration values by key, as typed values, lists, maps or a full property
 * listing. getProperty reports a missing key with an empty Optional.
 */
package com.vallalor.core.config;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Read access to the application's configuration properties.
 */
public interface IAppConfig {
    /**
     * Returns the keys the predicate accepts; a predicate that always returns true lists every
     * key.
     */
    Set<String> getMatchingKeys(Predicate<String> predicate);

    Boolean getBool(String key);

    Double getDouble(String key);

    Float getFloat(String key);

    Integer getInt(String key);

    Long getLong(String key);

    String getString(String key);

    Properties getAllProperties();

    <T> Optional<T> getProperty(String key, Class<T> type);

    /**
     * @throws java.util.NoSuchElementException when the key is not set.
     */
    <T> T getRequiredProperty(String key, Class<T> type);

    <T> List<T> getPropertyAsList(String key, Class<T> type);

    <T> List<T> getPropertyAsList(String key, Class<T> type, String separator);

    <T, U> Map<T, U> getPropertyAsMap(String key, Class<T> keyType, Class<U> valueType, String elementsSeparator,
                                     String keyValueSeparator);
}
