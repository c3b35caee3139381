/*
 * Adapts the Spring environment to the AppConfig interface. Single-key lookups go straight to the
 * environment, so every property source and placeholder resolution take part. Key matching and
 * list parsing work on a flattened map instead, built from the map-backed sources only, so keys
 * held by other kinds of sources never appear in those two results.
 */
package com.vallalor.datacat.spring;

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
    @Autowired
    private AbstractEnvironment environment;

    @Override
    public Set<String> getMatchingKeys(Predicate<String> predicate)
    {
        return PropertyExtractor.getMatchingKeys(getProperties(), predicate);
    }

    @Override
    public <T> Optional<T> getProperty(final String key, final Class<T> type)
    {
        // A missing key, or one whose value is null, yields an empty Optional rather than an
        // exception.
        return Optional.ofNullable(environment.getProperty(key, type));
    }

    @Override
    public <T> T getRequiredProperty(final String key, final Class<T> type)
    {
        // Unlike getProperty, a missing key here makes Spring throw IllegalStateException.
        return environment.getRequiredProperty(key, type);
    }

    @Override
    public <T> List<T> getPropertyAsList(final String key, final Class<T> type, final String listSeparator)
    {
        // The list is parsed from a fresh snapshot of the map, so it sees the sources as they are
        // at the time of the call.
        return new AppConfigMapAdapter(getProperties()).getPropertyAsList(key, type, listSeparator);
    }

    /**
     * The map is rebuilt on every call. Only MapPropertySource contents are copied and other
     * source kinds are left out. When a key appears in several sources, the first one iterated
     * (highest precedence) wins.
     */
    private Map<String, Object> getProperties()
    {
        // putIfAbsent treats a key mapped to null as absent, so a null value from a higher source
        // can be replaced by a lower source's value.
        final Map<String, Object> properties = new HashMap<>();
        final PropertySources propertySources = environment.getPropertySources();
        for (final PropertySource propertySource : propertySources)
        {
            if (propertySource instanceof MapPropertySource)
            {
                ((MapPropertySource) propertySource).getSource().forEach(properties::putIfAbsent);
            }
        }
        return properties;
    }
}
