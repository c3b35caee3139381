package com.vallalor.microservice.postgres;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.context.environment.EnvironmentChangeEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.core.env.PropertyResolver;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;
import org.springframework.util.Assert;

/**
 * a Spring data source that routes database connection requests from a property value using strings as dictionary keys.
 * This class watches for spring environment changes containing the watched key; the value of that key is used
 * to look up the target data source for subsequent connection requests.
 *
 * The {@link PropertyWatchingRoutingDataSource} requires an {@link org.springframework.core.env.PropertyResolver} to lookup
 * values, the watchedKey string to use to observe the environment.  It requires a Map with string keys and
 * DataSource values to use to create the set of choices of data source for routing.
 */
public final class PropertyWatchingRoutingDataSource
        extends AbstractRoutingDataSource
        implements ApplicationListener<EnvironmentChangeEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PropertyWatchingRoutingDataSource.class);
    private final PropertyResolver m_environment;
    private final String m_watchedKey;
    /**
     * Written by the environment-change listener and read by every connection request, so the
     * current lookup key is shared through an atomic reference.
     */
    private final AtomicReference<String> m_watchedAtomicValue;
    private final Set<Object> m_keySet;

    /**
     * creates an instance
     * @param environment A spring-core PropertyResolver object that can find properties by key.  Must not be null.
     * @param watchedKey A string containing the environment key whose value selects the data source.
     *                   Must not be null or empty.  If its value is missing or unknown, an arbitrary
     *                   target data source becomes the default.
     * @param targetDataSources A map of target data sources to use for routing.
     *                          The keys are environment property values from the watched key entry.
     *                          Must not be null or empty.
     */
    public PropertyWatchingRoutingDataSource(PropertyResolver environment, String watchedKey,
                                             Map<Object, Object> targetDataSources) {
        Assert.notNull(environment, "environment must not be null");
        Assert.hasLength(watchedKey, "propertyKey must not be null or empty");
        Assert.notEmpty(targetDataSources, "targetDataSources must not be null or empty");

        // Used only to check values and write warnings. Routing itself resolves keys through the
        // target map given to the parent class.
        m_keySet = targetDataSources.keySet();
        m_environment = environment;
        m_watchedKey = watchedKey;
        final String initialValue = environment.getProperty(m_watchedKey);
        m_watchedAtomicValue = new AtomicReference<>(initialValue);
        // AtomicReference formats as its current value, so an absent property logs as "null".
        LOGGER.info(String.format("Initial datasource \"%s=%s\"", m_watchedKey, m_watchedAtomicValue));

        setTargetDataSources(targetDataSources);

        final Object defaultTargetDataSource;
        if (initialValue != null && targetDataSources.containsKey(initialValue)) {
            defaultTargetDataSource = targetDataSources.get(initialValue);
        } else {
            // The map is asserted non-empty, so next() always finds an entry. Which entry comes
            // first follows the map's iteration order, and for a HashMap that order is not the
            // insertion order.
            final Map.Entry<Object, Object> datasourceEntry = targetDataSources.entrySet().iterator().next();
            defaultTargetDataSource = datasourceEntry.getValue();
            LOGGER.warn(String.format(
                    "Datasource lookup value \"%1$s=%2$s\" is not in set of known datasources %3$s. " +
                            "Selecting random default datasource \"%1$s=%4$s\". " +
                            "Check spelling and value of %1$s and " +
                            "com.vallalor.microservice.postgres.watchedKey in configuration.",
                    m_watchedKey, m_watchedAtomicValue, m_keySet, datasourceEntry.getKey()));
        }

        // AbstractRoutingDataSource falls back to this default when the lookup key is null or not
        // a known key.
        setDefaultTargetDataSource(defaultTargetDataSource);
    }

    /**
     * Update the data source lookup key when the watched property changes value.
     * @param event The corresponding environment change event.
     */
    @Override
    public void onApplicationEvent(EnvironmentChangeEvent event) {
        // Events list every changed key, so unrelated changes leave routing alone. The new value
        // is read from the resolver because the event carries only key names.
        if (event.getKeys().contains(m_watchedKey)) {
            // Becomes null if the property was removed, which routes to the default target.
            m_watchedAtomicValue.set(m_environment.getProperty(m_watchedKey));
            LOGGER.info(String.format("Datasource lookup key changed to \"%s=%s\"", m_watchedKey, m_watchedAtomicValue));
            // An unknown value is kept and only logged, so later requests depend on the parent's
            // fallback and are never rejected here.
            if (!m_keySet.contains(m_watchedAtomicValue.get())) {
                LOGGER.warn(String.format("Datasource lookup value \"%1$s=%2$s\" is not in set of known datasources %3$s. " +
                                "Persistence calls may fail or fall back to initial default. " +
                                "Check spelling and value of %1$s in changed configuration.",
                        m_watchedKey, m_watchedAtomicValue, m_keySet));
            }
        }
    }

    @Override
    protected Object determineCurrentLookupKey() {
        // Called on each connection request, so a change takes effect on the next getConnection
        // without rebuilding pools.
        return m_watchedAtomicValue.get();
    }
}
