package com.vallalor.core.config;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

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
}
