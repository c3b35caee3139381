/*
 * Answers configuration lookups for the rest of the service from the Spring Environment.
 * Single-key reads go straight to the Environment, which converts values to the requested type.
 * Key matching and list reads instead work on a merged map built only from MapPropertySource
 * entries. A key held by any other kind of source is therefore seen by getProperty but not by
 * those two.
 */
package com.vallalor.analyticsextensions;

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
public class SpringAppConfig extends AppConfig
    {
    /**
     * Every method reads through this field, so an instance only works once Spring has injected
     * it.
     */
    @Autowired
    private AbstractEnvironment m_environment;

    @Override
    public Set<String> getMatchingKeys(Predicate<String> predicate)
        {
        return PropertyExtractor.getMatchingKeys(getProperties(), predicate);
        }

    @Override
    public <T> Optional<T> getProperty(String key, Class<T> type)
        {
        // A missing key gives an empty Optional instead of null.
        return Optional.ofNullable(m_environment.getProperty(key, type));
        }

    @Override
    public <T> T getRequiredProperty(String key, Class<T> type)
        {
        // Unlike getProperty, a missing key makes the Environment throw IllegalStateException.
        return m_environment.getRequiredProperty(key, type);
        }

    @Override
    public <T> List<T> getPropertyAsList(String key, Class<T> type, String listSeparator)
        {
        // Use the Map version of config
        return new AppConfigMapAdapter(getProperties()).getPropertyAsList(key, type, listSeparator);
        }

    /**
     Gets all the properties for the application from its map property sources.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> getProperties()
        {
        // If a key appears in several map sources, the source iterated first (highest precedence)
        // wins, because keys already present are kept.
        final Map<String, Object> properties = new HashMap<>();
        // The map is rebuilt on every call, so it reflects sources added after startup but costs a
        // full pass over all sources each time.
        final PropertySources propertySources = m_environment.getPropertySources();
        for (PropertySource<?> propertySource : propertySources)
            {
            if (propertySource instanceof MapPropertySource)
                {
                ((MapPropertySource)propertySource).getSource().forEach(properties::putIfAbsent);
                }
            }

        return properties;
        }
    }
