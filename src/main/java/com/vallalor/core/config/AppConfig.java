/*
 * Implements the typed, list, map and full-listing reads on top of two lookups that each subclass
 * supplies: finding keys by a predicate, and reading one key as a given type. Text becomes a typed
 * value through the shared converter map, so list items and map keys and values accept the same
 * types as single reads. Every fixed-type getter goes through getRequiredProperty, so a missing
 * key throws NoSuchElementException instead of returning null.
 */
package com.vallalor.core.config;

import com.vallalor.core.config.converter.ConverterMap;
import com.vallalor.core.config.converter.IValueConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.regex.Pattern;

/**
 * Base of the {@link IAppConfig} implementations: the typed getters, the map and the full property listing are
 * built on the key lookup of the subclass.
 */
public abstract class AppConfig implements IAppConfig {
    /**
     * Used by the two-argument list read; for example, "a, b" read as String gives [a, b].
     */
    protected static final String DEFAULT_LIST_SEPARATOR = ",";

    protected final ConverterMap m_converters = new ConverterMap();

    @Override
    public abstract Set<String> getMatchingKeys(Predicate<String> predicate);

    @Override
    public abstract <T> Optional<T> getProperty(String key, Class<T> type);

    @Override
    public <T> T getRequiredProperty(String key, Class<T> type) {
        // Throws only when the subclass lookup returns an empty Optional; the message names the
        // requested type and the key.
        return getProperty(key, type).orElseThrow(
                () -> new NoSuchElementException("Reading non-existent " + type.getName() + " key: " + key));
    }

    /**
     * A missing or blank value gives an empty list; items are trimmed.
     */
    @Override
    public <T> List<T> getPropertyAsList(String key, Class<T> type, String separator) {
        // Reads the value as String first, so the whole value can be split before each item is
        // converted.
        String text = getProperty(key, String.class).map(String::trim).orElse("");
        if (text.isEmpty()) {
            return Collections.emptyList();
        }
        // The separator is quoted, so characters such as | or . split literally instead of acting
        // as regular expressions; for example, "1|2" with separator "|" read as Integer gives [1,
        // 2]. An empty item, such as the middle one in "1,,2", is passed to the converter as empty
        // text.
        return Arrays.stream(text.split(Pattern.quote(separator)))
                     .map(String::trim)
                     .map(m_converters.findConverter(type)::convert)
                     .collect(Collectors.toList());
    }

    @Override
    public Boolean getBool(String key) {
        return getRequiredProperty(key, Boolean.class);
    }

    @Override
    public Double getDouble(String key) {
        return getRequiredProperty(key, Double.class);
    }

    @Override
    public Float getFloat(String key) {
        return getRequiredProperty(key, Float.class);
    }

    @Override
    public Integer getInt(String key) {
        return getRequiredProperty(key, Integer.class);
    }

    @Override
    public Long getLong(String key) {
        return getRequiredProperty(key, Long.class);
    }

    @Override
    public String getString(String key) {
        return getRequiredProperty(key, String.class);
    }

    @Override
    public Properties getAllProperties() {
        Properties properties = new Properties();
        // Lists every key, then reads each back as String; a key whose lookup comes back empty is
        // left out.
        for (String key : getMatchingKeys(key -> true)) {
            getProperty(key, String.class).ifPresent(value -> properties.setProperty(key, value));
        }
        return properties;
    }

    @Override
    public <T> List<T> getPropertyAsList(String key, Class<T> type) {
        return getPropertyAsList(key, type, DEFAULT_LIST_SEPARATOR);
    }

    /**
     * Reads "k1=v1,k2=v2" style values. An entry without the key-value separator, or with an empty key or value,
     * fails the whole property.
     */
    @Override
    public <T, U> Map<T, U> getPropertyAsMap(String key, Class<T> keyType, Class<U> valueType,
                                            String elementsSeparator, String keyValueSeparator) {
        // A missing or blank value gives an empty map.
        String text = getProperty(key, String.class).map(String::trim).orElse("");
        if (text.isEmpty()) {
            return Collections.emptyMap();
        }
        IValueConverter<T> keyConverter = m_converters.findConverter(keyType);
        IValueConverter<U> valueConverter = m_converters.findConverter(valueType);
        Map<T, U> result = new HashMap<>();
        for (String element : text.split(Pattern.quote(elementsSeparator))) {
            // The limit of 2 keeps any later key-value separators inside the value; for example,
            // "a=b=c" gives key a and value "b=c".
            String[] pair = element.split(Pattern.quote(keyValueSeparator), 2);
            if (pair.length != 2 || pair[0].trim().isEmpty() || pair[1].trim().isEmpty()) {
                throw new IllegalArgumentException("Invalid map entry '" + element + "' in property " + key);
            }
            // A duplicate key keeps the value from its last entry.
            result.put(keyConverter.convert(pair[0].trim()), valueConverter.convert(pair[1].trim()));
        }
        return result;
    }
}
