/*
 * Holds settings that apply across the whole messagebus, independent of any topic, and is the
 * value returned by IConfiguration.getGlobalConfiguration. Instances are made by filling a
 * GlobalConfigurationBuilder through its chained setters and calling build, which hands the
 * builder to the public constructor; the constructor then reads the builder's private fields
 * directly. Any setter not called leaves its Java default in the result: false for the development
 * flag, and null for the prefix and both maps.
 */
package com.vallalor.messagebus.config;

import java.util.Map;

/**
 * Contains messagebus platform-wide configurations. These configurations are independent of
 * topic-specific or publisher/subscriber/scaling group specific configurations.
 */
public class GlobalConfiguration {

    private final boolean m_developmentModeEnabled;

    private final String m_resourceCanonicalPrefix;

    /**
     * Both maps are stored as the same Map objects passed to the builder, not copies, so a later
     * change to a map given to setResourceTags or setPlatformProperties shows up through the
     * getters here.
     */
    private final Map<String, String> m_resourceTags;

    private final Map<String, String> m_platformProperties;

    public GlobalConfiguration(GlobalConfigurationBuilder globalConfigurationBuilder) {
        this.m_developmentModeEnabled = globalConfigurationBuilder.m_developmentModeEnabled;
        this.m_resourceCanonicalPrefix = globalConfigurationBuilder.m_resourceCanonicalPrefix;
        this.m_resourceTags = globalConfigurationBuilder.m_resourceTags;
        this.m_platformProperties = globalConfigurationBuilder.m_platformProperties;
    }

    public boolean isDevelopmentModeEnabled() {
        return this.m_developmentModeEnabled;
    }

    public String getResourceCanonicalPrefix() {
        return m_resourceCanonicalPrefix;
    }

    public Map<String, String> getResourceTags() {
        return this.m_resourceTags;
    }

    public Map<String, String> getPlatformProperties() {
        return this.m_platformProperties;
    }

        /**
         * Each build call creates a new instance from the builder's current values, so one builder
         * can produce several configurations, each keeping the boolean and string set at that
         * moment while sharing the same map objects.
         */
        public static class GlobalConfigurationBuilder {

        private boolean m_developmentModeEnabled;
        private String m_resourceCanonicalPrefix;
        private Map<String, String> m_resourceTags;
        private Map<String, String> m_platformProperties;

        public static GlobalConfigurationBuilder newBuilder() {
            return new GlobalConfigurationBuilder();
        }

        public GlobalConfigurationBuilder setDevelopmentModeEnabled(boolean developmentModeEnabled) {
            this.m_developmentModeEnabled = developmentModeEnabled;
            return this;
        }

        public GlobalConfigurationBuilder setResourceCanonicalPrefix(String resourceCanonicalPrefix) {
            this.m_resourceCanonicalPrefix = resourceCanonicalPrefix;
            return this;
        }

        public GlobalConfigurationBuilder setResourceTags(Map<String, String> resourceTags) {
            this.m_resourceTags = resourceTags;
            return this;
        }

        public GlobalConfigurationBuilder setPlatformProperties(Map<String, String> platformProperties) {
            this.m_platformProperties = platformProperties;
            return this;
        }

        public GlobalConfiguration build() {
            return new GlobalConfiguration(this);
        }
    }
}
