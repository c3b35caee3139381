/*
 * Exposes a Spring ConfigurableEnvironment through IAppConfig. Each typed read checks that the key
 * exists, fetches the raw string from the environment and turns it into the requested type with
 * the converter the ConverterMap finds for that class. Scalar getters go through
 * getRequiredProperty and throw when the key is absent, while the optional, list and map readers
 * return empty results instead. Key enumeration for getMatchingKeys and getAllProperties comes
 * from getKeys, which only sees enumerable property sources.
 */
package com.vallalor.querypolicy.config;

import com.google.common.base.Splitter;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.core.config.converter.ConverterMap;
import com.vallalor.core.config.converter.IValueConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import lombok.val;

import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;

/**
 * Adapts {@link org.springframework.core.env.Environment} to {@link IAppConfig} interface.
 */
public class AppConfigSpringEnvironmentAdapter implements IAppConfig {
    /**
     * Shared by every reader; each read asks it for the converter of the requested class, so the
     * supported types are whatever this map provides.
     */
    private final ConverterMap m_converters;
    private final ConfigurableEnvironment m_environment;

    public AppConfigSpringEnvironmentAdapter(ConfigurableEnvironment environment, ConverterMap converters) {
        m_environment = environment;
        m_converters = converters;
    }

    /**
     * Uses a freshly built ConverterMap, so conversions are limited to what its default setup
     * supplies.
     */
    public AppConfigSpringEnvironmentAdapter(ConfigurableEnvironment environment) {
        this(environment, new ConverterMap());
    }

    @Override
    public Set<String> getMatchingKeys(Predicate<String> pred) {
        // Names come only from enumerable sources, so a key served by a non-enumerable source can
        // be read with getProperty yet never matches here.
        val propertyNames = getKeys();

        return propertyNames.stream()
                            .filter(pred)
                            .collect(Collector.of(HashSet<String>::new,
                                                  (container, value) -> container.add(value),
                                                  (left, right) -> {
                                                      left.addAll(right);
                                                      return left;
                                                  }));
    }

    @Override
    public Boolean getBool(String key) {
        // Like every scalar getter here, delegates to getRequiredProperty, so a missing key throws
        // NoSuchElementException instead of returning null.
        return this.getRequiredProperty(key, Boolean.class);
    }

    @Override
    public Double getDouble(String key) {
        return this.getRequiredProperty(key, Double.class);
    }

    @Override
    public Float getFloat(String key) {
        return this.getRequiredProperty(key, Float.class);
    }

    @Override
    public Properties getAllProperties() {
        val propertyNames = getKeys();

        // Each value is read back through the environment, so a name defined in several sources
        // gets the value Spring resolves by source precedence, not the value from the source that
        // listed it.
        val result = propertyNames.stream()
                                  .collect(Collector.of(Properties::new,
                                                        (container, key) -> container.setProperty(key, m_environment.getProperty(key)),
                                                        (left, right) -> {
                                                            left.putAll(right);
                                                            return left;
                                                        }));

        return result;
    }

    @Override
    public Integer getInt(String key) {
        return this.getRequiredProperty(key, Integer.class);
    }

    @Override
    public Long getLong(String key) {
        return this.getRequiredProperty(key, Long.class);
    }

    @Override
    public <T> Optional<T> getProperty(String key, Class<T> type) {
        // A present key whose converter yields null gives an empty Optional; a missing key never
        // reaches the converter.
        if (m_environment.containsProperty(key)) {
            val value = m_environment.getProperty(key);
            return Optional.ofNullable(m_converters.findConverter(type).convert(value));
        }

        return Optional.empty();
    }

    @Override
    public <T> List<T> getPropertyAsList(String key, Class<T> type) {
        // Defaults to a comma, so "a, b ,c" yields the three elements a, b and c after per-element
        // trimming.
        return getPropertyAsList(key, type, ",");
    }

    @Override
    public <T> List<T> getPropertyAsList(String key, Class<T> type, String separator) {
        if (m_environment.containsProperty(key)) {
            // Trimming first means a blank value yields the empty list instead of one empty
            // element.
            String valueString = m_environment.getProperty(key).trim();
            if (!valueString.isEmpty()) {
                val converter = m_converters.findConverter(type);
                // String.split treats the separator as a regular expression and drops trailing
                // empty strings: with "," the value "a,,b," gives a, an empty string handed to the
                // converter, and b.
                String[] values = valueString.split(separator);
                return Arrays.stream(values)
                             .map(String::trim)
                             .map(converter::convert)
                             .collect(Collectors.toList());
            }
        }

        return Collections.emptyList();
    }

    @Override
    public <T, U> Map<T, U> getPropertyAsMap(String key, Class<T> keyType, Class<U> valueType, String elementsSeparator, String keyValueSeparator) {
        if (m_environment.containsProperty(key)) {
            String valueString = m_environment.getProperty(key).trim();
            if (!valueString.isEmpty()) {
                // Guava's Splitter takes both separators literally, unlike the regex split in the
                // list reader, and rejects a chunk without the key-value separator or a repeated
                // key. Keys are then lowercased, so "A=1,a=2" passes Guava but makes toMap throw
                // IllegalStateException on the duplicate.
                Map<String, String> propsMap = Splitter.on(elementsSeparator).withKeyValueSeparator(keyValueSeparator)
                                                       .split(valueString)
                                                       .entrySet()
                                                       .stream()
                                                       .collect(Collectors.toMap(entry -> entry.getKey().toLowerCase(), entry -> entry.getValue()));

                val keyConverter = m_converters.findConverter(keyType);
                val valueConverter = m_converters.findConverter(valueType);
                Map<T, U> convertedMap = new HashMap<>();
                propsMap.forEach((k, v) -> {
                    // Entries are not trimmed, so "a=1, b=2" stores the key " b", while "a=1,b="
                    // reaches the else branch and throws.
                    if (!k.isEmpty() && !v.isEmpty()) {
                        convertedMap.put(keyConverter.convert(k), valueConverter.convert(v));
                    } else {
                        throw new IllegalArgumentException("empty key or value is not allowed.");
                    }
                });
                return convertedMap;
            }
        }

        return Collections.emptyMap();
    }

    @Override
    public <T> T getRequiredProperty(String key, Class<T> type) {
        // Unlike getProperty, a converter result of null is returned as is.
        if (m_environment.containsProperty(key)) {
            val value = m_environment.getProperty(key);
            val converter = m_converters.findConverter(type);
            return converter.convert(value);
        }

        throw new NoSuchElementException("Reading non-existent " + type.getName() + " key: " + key);
    }

    @Override
    public String getString(String key) {
        return this.getRequiredProperty(key, String.class);
    }

    /*
     * Helper method that will get all available keys
     */
    @SuppressWarnings("unchecked")
    private Set<String> getKeys() {

        // Only EnumerablePropertySource instances can list their names, and the set removes names
        // repeated across sources, such as one overridden by a higher-precedence source.
        Set<String> propertyNames = StreamSupport.stream(m_environment.getPropertySources().spliterator(), false)
                                                 .filter(source -> source instanceof EnumerablePropertySource)
                                                 .map(source -> ((EnumerablePropertySource<Object>) source).getPropertyNames())
                                                 .collect(Collector.of(HashSet<String>::new,
                                                                       (container, value) -> container.addAll(Arrays.asList(value)),
                                                                       (left, right) -> {
                                                                           left.addAll(right);
                                                                           return left;
                                                                       }));
        return propertyNames;
    }
}
