package com.vallalor.dataprofiling.config;

import com.vallalor.core.config.AppConfig;
import com.vallalor.core.config.AppConfigMapAdapter;
import com.vallalor.core.config.PropertyExtractor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import org.springframework.core.env.AbstractEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.env.PropertySources;

/**
 * IAppConfig backed by the live Spring Environment, so values changed by a refresh are seen on the
 * next read.
 */
public class SpringAppConfig extends AppConfig
{
    private final AbstractEnvironment m_environment;

    public SpringAppConfig(AbstractEnvironment environment)
    {
        m_environment = environment;
    }

    /**
     * Works on the merged map below, so only keys from map-backed sources are visible here, unlike
     * getProperty.
     */
    public Set<String> getMatchingKeys(Predicate<String> predicate) {
        return PropertyExtractor.getMatchingKeys(getProperties(), predicate);
    }

    @Override
    public <T> Optional<T> getProperty(String key, Class<T> type) {
        // A missing key gives Optional.empty; a value that cannot convert to type throws instead.
        T prop = m_environment.getProperty(key, type);
        return Optional.ofNullable(prop);
    }

    public <T> T getRequiredProperty(String key, Class<T> type) {
        // Throws IllegalStateException when the key is absent.
        return m_environment.getRequiredProperty(key, type);
    }

    public <T> List<T> getPropertyAsList(String key, Class<T> type, String listSeparator) {
        return new AppConfigMapAdapter(getProperties()).getPropertyAsList(key, type, listSeparator);
    }

    /**
     * Method to extract all the properties from the Spring Environment
     * @return The map of all the properties specified in environment
     */
    private Map<String, Object> getProperties() {
        Map<String, Object> properties = new HashMap<>();
        PropertySources propertySources = m_environment.getPropertySources();
        // Rebuilt on every call. Sources that are not MapPropertySource are skipped, and when two
        // sources share a key, the value from the earlier (higher-precedence) one is kept.
        for (PropertySource<?> propertySource : propertySources) {
            if (propertySource instanceof MapPropertySource) {
                ((MapPropertySource) propertySource).getSource().forEach(properties::putIfAbsent);
            }
        }

        return properties;
    }
}
