package com.vallalor.messagebus.spring;

import com.vallalor.core.config.AppConfig;
import com.vallalor.core.config.AppConfigMapAdapter;
import com.vallalor.core.config.PropertyExtractor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.AbstractEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.env.PropertySources;
import org.springframework.stereotype.Component;

/**
 * A wrapper of Spring's getEnv() to get the properties.
 * Intended to be used as readonly source of truth for all AppConfig retrievals.
 * Uses {@link AppConfigMapAdapter} to retrieve {@link AppConfigMapAdapter#getPropertyAsList(String, Class, String)}.
 */
@Component
@Primary
public class SpringAppConfig extends AppConfig {
    @Autowired
    private AbstractEnvironment m_environment;

    public Set<String> getMatchingKeys(Predicate<String> predicate) {
        // Only MapPropertySource entries are searched, so keys held in other kinds of sources are
        // visible to getProperty but not here.
        return PropertyExtractor.getMatchingKeys(getProperties(), predicate);
    }

    @Override
    public <T> Optional<T> getProperty(String key, Class<T> type) {
        // Spring returns null for an absent key, which becomes Optional.empty().
        return Optional.ofNullable(m_environment.getProperty(key, type));
    }

    public <T> T getRequiredProperty(String key, Class<T> type) {
        // Spring throws IllegalStateException when the key is absent, instead of returning null.
        return m_environment.getRequiredProperty(key, type);
    }

    public <T> List<T> getPropertyAsList(String key, Class<T> type, String listSeparator) {
        return new AppConfigMapAdapter(getProperties()).getPropertyAsList(key, type, listSeparator);
    }

    /**
     * Get the properties from Spring's {@link AbstractEnvironment}.
     * Collects the properties of every {@link MapPropertySource} into a Map<String, Object>.
     * @return properties map
     */
    private Map<String, Object> getProperties() {
        // The map is rebuilt on every call, so it reflects the current sources at the cost of a
        // full copy each time.
        Map<String, Object> properties = new HashMap<>();
        PropertySources propertySources = m_environment.getPropertySources();
        for (PropertySource<?> propertySource : propertySources) {
            if (propertySource instanceof MapPropertySource) {
                // Sources iterate from highest to lowest precedence, so a key present in several
                // sources keeps the highest-precedence value, as getProperty does.
                ((MapPropertySource)propertySource).getSource().forEach(properties::putIfAbsent);
            }
        }
        return properties;
    }
}
