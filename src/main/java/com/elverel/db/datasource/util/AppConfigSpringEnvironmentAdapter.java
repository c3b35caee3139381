/*
 * Adapts a Spring Environment to the AppConfig API. Key listing walks the environment's property
 * sources, and each lookup goes through Environment.getProperty before the text is converted to
 * the requested type.
 */
package com.elverel.db.datasource.util;

import com.vallalor.core.config.AppConfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.Environment;
import org.springframework.core.env.PropertySource;

/**
 * Reads the app configuration from a Spring {@link Environment}; values are resolved through the environment,
 * so its source precedence decides. Only keys of enumerable property sources are listed.
 */
public class AppConfigSpringEnvironmentAdapter extends AppConfig {
    private final Environment m_environment;

    public AppConfigSpringEnvironmentAdapter(Environment environment) {
        m_environment = environment;
    }

    @Override
    public Set<String> getMatchingKeys(Predicate<String> predicate) {
        Set<String> keys = new HashSet<>();
        // A plain Environment exposes no property sources, so for it this returns an empty set
        // whatever the predicate.
        if (m_environment instanceof ConfigurableEnvironment) {
            for (PropertySource<?> source : ((ConfigurableEnvironment) m_environment).getPropertySources()) {
                if (source instanceof EnumerablePropertySource) {
                    // Keys are collected into one set, so a key defined in several sources is
                    // listed once.
                    keys.addAll(Arrays.asList(((EnumerablePropertySource<?>) source).getPropertyNames()));
                }
            }
        }
        return keys.stream().filter(predicate).collect(Collectors.toSet());
    }

    @Override
    public <T> Optional<T> getProperty(String key, Class<T> type) {
        String value = m_environment.getProperty(key);
        // A missing key gives an empty Optional, and so does a converter that returns null,
        // through ofNullable.
        return value == null ? Optional.empty() : Optional.ofNullable(m_converters.findConverter(type).convert(value));
    }
}
