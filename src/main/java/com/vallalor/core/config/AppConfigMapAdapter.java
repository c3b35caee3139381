package com.vallalor.core.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * {@link IAppConfig} over a map of properties. Values that are not already of the requested type are converted
 * from their text.
 */
public class AppConfigMapAdapter extends AppConfig {
    private final Map<String, ?> m_properties;

    public AppConfigMapAdapter(Map<String, ?> properties) {
        m_properties = properties;
    }

    protected Map<String, ?> getPropertyMap() {
        return m_properties;
    }

    @Override
    public Set<String> getMatchingKeys(Predicate<String> predicate) {
        return PropertyExtractor.getMatchingKeys(getPropertyMap(), predicate);
    }

    @Override
    public <T> Optional<T> getProperty(String key, Class<T> type) {
        Object value = getPropertyMap().get(key);
        if (value == null) {
            return Optional.empty();
        }
        if (type.isInstance(value)) {
            return Optional.of(type.cast(value));
        }
        return Optional.ofNullable(m_converters.findConverter(type).convert(value.toString()));
    }

    @Override
    public <T> T getRequiredProperty(String key, Class<T> type) {
        return getProperty(key, type).orElseThrow(
                () -> new NoSuchElementException("Reading non-existent " + type.getName() + " key: " + key));
    }

    /**
     * A missing or blank value gives an empty list; items are trimmed.
     */
    @Override
    public <T> List<T> getPropertyAsList(String key, Class<T> type, String separator) {
        String text = getProperty(key, String.class).map(String::trim).orElse("");
        if (text.isEmpty()) {
            return Collections.emptyList();
        }
        return Arrays.stream(text.split(Pattern.quote(separator)))
                     .map(String::trim)
                     .map(m_converters.findConverter(type)::convert)
                     .collect(Collectors.toList());
    }
}
