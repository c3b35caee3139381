/*
 * Supplies AppConfig values from the Spring environment. Single-value reads go straight to the
 * environment, which converts values to the requested type. Key matching and list reads instead
 * work on a map built from the environment's map-based property sources. Because of that split, a
 * key held only in a source that is not a MapPropertySource can be read with getProperty but is
 * not seen by getMatchingKeys or getPropertyAsList.
 */
package com.vallalor.extensions.referencedextensions.spring;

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

@Component
@Primary
public class SpringAppConfig extends AppConfig {

    @Autowired
    private AbstractEnvironment m_environment;

    @Override
    public Set<String> getMatchingKeys(Predicate<String> predicate) {
        return PropertyExtractor.getMatchingKeys(getProperties(), predicate);
    }

    @Override
    public <T> Optional<T> getProperty(String key, Class<T> type) {
        // A missing key gives an empty Optional, whereas getRequiredProperty throws
        // IllegalStateException for it.
        return Optional.ofNullable(m_environment.getProperty(key, type));
    }

    @Override
    public <T> T getRequiredProperty(String key, Class<T> type) {
        return m_environment.getRequiredProperty(key, type);
    }

    @Override
    public <T> List<T> getPropertyAsList(String key, Class<T> type, String listSeparator) {
        // The property map is rebuilt from the sources on every call, so the list reflects the
        // environment at call time.
        return new AppConfigMapAdapter(getProperties()).getPropertyAsList(key, type, listSeparator);
    }

    /**
     * Collects the properties of all map-based property sources of the environment.
     *
     * @see AppConfigMapAdapter#AppConfigMapAdapter(Map)
     */
    private Map<String, Object> getProperties() {
        // Property sources are iterated from highest precedence first, so putIfAbsent keeps the
        // value of the highest-precedence source for a key. Sources that are not a MapPropertySource
        // are skipped.
        Map<String, Object> properties = new HashMap<>();
        PropertySources propertySources = m_environment.getPropertySources();
        for (PropertySource<?> propertySource : propertySources) {
            if (propertySource instanceof MapPropertySource) {
                ((MapPropertySource) propertySource).getSource().forEach(properties::putIfAbsent);
            }
        }

        return properties;
    }
}
