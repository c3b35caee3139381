/*
 * Serves the configuration from a Properties object by copying its string entries into a fresh map
 * on every lookup, so later changes to that object are seen. The null passed to the parent is
 * never read, because the map getter is overridden.
 */
package com.vallalor.core.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * {@link IAppConfig} over a {@link Properties} object, read live.
 */
public class AppConfigPropertiesAdapter extends AppConfigMapAdapter {
    private final Properties m_source;

    public AppConfigPropertiesAdapter(Properties properties) {
        super(null);
        m_source = properties;
    }

    @Override
    protected Map<String, ?> getPropertyMap() {
        Map<String, String> map = new HashMap<>();
        for (String name : m_source.stringPropertyNames()) {
            map.put(name, m_source.getProperty(name));
        }
        return map;
    }
}
