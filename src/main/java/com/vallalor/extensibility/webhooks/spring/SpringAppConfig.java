package com.vallalor.extensibility.webhooks.spring;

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

/*
* AppConfig backed by the Spring environment.
* Marked @Primary so it is the default AppConfig bean for injection.*/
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
        // An absent key yields empty here, while getRequiredProperty throws IllegalStateException
        // instead.
        return Optional.ofNullable(m_environment.getProperty(key, type));
    }

    @Override
    public <T> T getRequiredProperty(String key, Class<T> type) {
        return m_environment.getRequiredProperty(key, type);
    }

    @Override
    public <T> List<T> getPropertyAsList(final String key, final Class<T> type, final String listSeparator) {
        // Builds a fresh merged map on every call, so list lookups see only map-backed sources,
        // not the full environment.
        final AppConfigMapAdapter appConfigMapAdapter = new AppConfigMapAdapter(this.getProperties());
        return appConfigMapAdapter.getPropertyAsList(key, type, listSeparator);
    }

    /**
     * Only MapPropertySource entries are merged; other source kinds are skipped. Iteration follows
     * the environment's source order, and putIfAbsent means a key in several sources keeps the value
     * from the first one iterated, which is the highest-precedence source.
     */
    private Map<String, Object> getProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();
        PropertySources propertySources = m_environment.getPropertySources();
        for (PropertySource<?> propertySource : propertySources) {
            if (propertySource instanceof MapPropertySource) {
                ((MapPropertySource) propertySource).getSource().forEach(properties::putIfAbsent);
            }
        }
        return properties;
    }
}
