/*
 * Holds the timeout, back-off, user agent and base path settings for an API client in final
 * fields, built only through the nested Builder. newBuilder(Properties) fills the five numeric
 * settings from properties, falling back to mutable static defaults, and mergeConfig layers one
 * config over another field by field. Nothing is validated at build time; isValid is the check
 * callers apply before use, and it looks only at the numeric fields.
 */
package com.vallalor.cometa.contentMetadata.client;

import com.google.common.base.Strings;

import java.util.Objects;
import java.util.Properties;
import java.util.function.Supplier;

/**
 * Immutable configuration for API client
 */
public final class ClientConfig {
    protected static final String CLIENT_CONNECTION_TIMEOUT_MS_PROPERTY =
            "contentmetadata.client.connection_timeout_ms";
    protected static final String CLIENT_READ_TIMEOUT_MS_PROPERTY =
            "contentmetadata.client.read_timeout_ms";
    protected static final String CLIENT_MAX_ELAPSED_TIME_MS_PROPERTY =
            "contentmetadata.client.max_elapsed_time_ms";
    protected static final String CLIENT_MAX_INTERVAL_MS_PROPERTY =
            "contentmetadata.client.max_interval_ms";
    protected static final String CLIENT_INITIAL_INTERVAL_MS_PROPERTY =
            "contentmetadata.client.initial_interval_ms";

    /**
     * Defaults used only by newBuilder(Properties) when a key is absent; they are read at call
     * time, so changing them affects builders created afterwards. Example: no connection timeout
     * key gives 10000 ms.
     */
    protected static Integer s_clientConnectionTimeoutMs = 10000;
    protected static Integer s_clientReadTimeoutMs = 2000;
    protected static Integer s_clientInitialIntervalMs = 200;
    protected static Integer s_clientMaxIntervalMs = 500;
    protected static Integer s_clientMaxElapsedTimeMs = 1000;

    private final String m_userAgent;
    private final Integer m_connectionTimeoutMs;
    private final Integer m_readTimeoutMs;
    private final Supplier<String> m_basePathSupplier;
    private final Integer m_initialIntervalMs;
    private final Integer m_maxIntervalMs;
    private final Integer m_maxElapsedTimeMs;

    /**
     * Private, so instances come only from Builder.build, which passes its fields through as they
     * are.
     */
    private ClientConfig(String userAgent,
            Integer connectionTimeoutMs,
            Integer readTimeoutMs,
            Supplier<String> basePathSupplier,
            Integer initialIntervalMs,
            Integer maxIntervalMs,
            Integer maxElapsedTimeMs) {
        m_userAgent = userAgent;
        m_connectionTimeoutMs = connectionTimeoutMs;
        m_readTimeoutMs = readTimeoutMs;
        m_basePathSupplier = basePathSupplier;
        m_initialIntervalMs = initialIntervalMs;
        m_maxIntervalMs = maxIntervalMs;
        m_maxElapsedTimeMs = maxElapsedTimeMs;
    }

    /**
     * Validates if config has correct values for fields
     * @return {@code true} if config is valid or {@code false} otherwise
     */
    public boolean isValid() {
        // Timeouts may be 0 but not negative, while the three back-off values must be at least 1.
        // Example: read timeout 0 with the other defaults is valid; initial interval 0 is not.
        // User agent and base path supplier are not checked.
        return m_connectionTimeoutMs != null && m_readTimeoutMs != null &&
                m_initialIntervalMs != null && m_maxIntervalMs != null &&
                m_maxElapsedTimeMs != null &&
                m_connectionTimeoutMs >= 0 && m_readTimeoutMs >= 0 &&
                m_initialIntervalMs > 0 && m_maxIntervalMs > 0 && m_maxElapsedTimeMs > 0;
    }

    /**
     * Merges two configs in a new one.
     * User agent, base path supplier, timeout and backoff values from {@code overrideConfig} override values from
     * {@code baseConfig} if they are set.
     */
    public static ClientConfig mergeConfig(ClientConfig baseConfig, ClientConfig overrideConfig) {
        // Starts from every base value, so both configs must be non-null and baseConfig must carry
        // a base path supplier, since the builder's setter throws NullPointerException on null.
        Builder builder = newBuilder()
            .setUserAgent(baseConfig.getUserAgent())
            .setBasePathSupplier(baseConfig.getBasePathSupplier())
            .setConnectionTimeoutMs(baseConfig.getConnectionTimeoutMs())
            .setReadTimeoutMs(baseConfig.getReadTimeout())
            .setInitialIntervalMs(baseConfig.getInitialIntervalMs())
            .setMaxIntervalMs(baseConfig.getMaxIntervalMs())
            .setMaxElapsedTimeMs(baseConfig.getMaxElapsedTimeMs());
        // For the user agent an empty override counts as unset, while the numeric fields are
        // replaced whenever non-null. Example: an override user agent of "" keeps the base's, but
        // an override read timeout of 0 replaces the base 2000.
        if (!Strings.nullToEmpty(overrideConfig.getUserAgent()).isEmpty()) {
            builder.setUserAgent(overrideConfig.getUserAgent());
        }
        if (overrideConfig.getBasePathSupplier() != null) {
            builder.setBasePathSupplier(overrideConfig.getBasePathSupplier());
        }
        if (overrideConfig.getConnectionTimeoutMs() != null) {
            builder.setConnectionTimeoutMs(overrideConfig.getConnectionTimeoutMs());
        }
        if (overrideConfig.getReadTimeout() != null) {
            builder.setReadTimeoutMs(overrideConfig.getReadTimeout());
        }
        if (overrideConfig.getInitialIntervalMs() != null) {
            builder.setInitialIntervalMs(overrideConfig.getInitialIntervalMs());
        }
        if (overrideConfig.getMaxIntervalMs() != null) {
            builder.setMaxIntervalMs(overrideConfig.getMaxIntervalMs());
        }
        if (overrideConfig.getMaxElapsedTimeMs() != null) {
            builder.setMaxElapsedTimeMs(overrideConfig.getMaxElapsedTimeMs());
        }
        // The merged result is not validated here; ApiClientFactory checks it before building a
        // client.
        return builder.build();
    }

    /**
     * User agent to be applied for all requests
     */
    public String getUserAgent() {
        return m_userAgent;
    }

    /**
     * Connection timeout in ms
     */
    public Integer getConnectionTimeoutMs() {
        return m_connectionTimeoutMs;
    }

    /**
     * Read timeout in ms for each request
     */
    public Integer getReadTimeout() {
        return m_readTimeoutMs;
    }

    /**
     * Supplier of the base path for requests
     */
    public Supplier<String> getBasePathSupplier() {
        return m_basePathSupplier;
    }

    /**
     * Initial interval in ms for exponential backoff
     */
    public Integer getInitialIntervalMs() {
        return m_initialIntervalMs;
    }

    /**
     * Maximum interval in ms for exponential backoff
     */
    public Integer getMaxIntervalMs() {
        return m_maxIntervalMs;
    }

    /**
     * Maximum elapsed time in ms for exponential backoff
     */
    public Integer getMaxElapsedTimeMs() {
        return m_maxElapsedTimeMs;
    }

    @Override
    public String toString() {
        // The base path supplier is left out; a null numeric field prints as null.
        return String.format("ClientConfig: user_agent=`%s` connection_timeout_ms=%d read_timeout_ms=%d "
                + "initial_interval_ms=%d max_interval_ms=%d max_elapsed_time_ms=%d",
                m_userAgent, m_connectionTimeoutMs, m_readTimeoutMs,
                m_initialIntervalMs, m_maxIntervalMs, m_maxElapsedTimeMs);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A missing key yields the default's text, which Integer.valueOf parses back, e.g. absent read
     * timeout gives "2000" and then 2000. A present but non-numeric value, including empty or
     * space-padded text, throws NumberFormatException.
     */
    private static Integer readProperty(Properties properties, String key, Integer defaultValue) {
        return Integer.valueOf(properties.getProperty(key, String.valueOf(defaultValue)));
    }

    /**
     * Sets only the five numeric fields; user agent and base path supplier stay unset until set on
     * the returned builder, and until then such a config cannot serve as the base of mergeConfig.
     */
    public static Builder newBuilder(Properties properties) {
        Builder builder = newBuilder();
        builder.setConnectionTimeoutMs(readProperty(properties, CLIENT_CONNECTION_TIMEOUT_MS_PROPERTY,
                        s_clientConnectionTimeoutMs))
                .setReadTimeoutMs(readProperty(properties, CLIENT_READ_TIMEOUT_MS_PROPERTY,
                        s_clientReadTimeoutMs))
                .setInitialIntervalMs(readProperty(properties, CLIENT_INITIAL_INTERVAL_MS_PROPERTY,
                        s_clientInitialIntervalMs))
                .setMaxIntervalMs(readProperty(properties, CLIENT_MAX_INTERVAL_MS_PROPERTY,
                        s_clientMaxIntervalMs))
                .setMaxElapsedTimeMs(readProperty(properties, CLIENT_MAX_ELAPSED_TIME_MS_PROPERTY,
                        s_clientMaxElapsedTimeMs));
        return builder;
    }

    /**
     * Builder for ClientConfig instances
     */
    public static class Builder {
        private String m_userAgent;
        private Integer m_connectionTimeoutMs;
        private Integer m_readTimeoutMs;
        private Supplier<String> m_basePathSupplier;
        private Integer m_initialIntervalMs;
        private Integer m_maxIntervalMs;
        private Integer m_maxElapsedTimeMs;

        public Builder setUserAgent(String userAgent) {
            // Null becomes the empty string, so a user agent that was set is never null, though
            // one never set stays null.
            m_userAgent = Strings.nullToEmpty(userAgent);
            return this;
        }

        public String getUserAgent() {
            return m_userAgent;
        }

        public Builder setConnectionTimeoutMs(Integer connectionTimeoutMs) {
            m_connectionTimeoutMs = connectionTimeoutMs;
            return this;
        }

        public Integer getConnectionTimeoutMs() {
            return m_connectionTimeoutMs;
        }

        public Builder setReadTimeoutMs(Integer readTimeoutMs) {
            m_readTimeoutMs = readTimeoutMs;
            return this;
        }

        public Integer getReadTimeoutMsUserAgent() {
            return m_readTimeoutMs;
        }

        public Builder setBasePathSupplier(Supplier<String> basePathSupplier) {
            // Unlike the other setters, null is rejected with NullPointerException, which is why
            // mergeConfig copies an override supplier only when it is non-null.
            m_basePathSupplier = Objects.requireNonNull(basePathSupplier);
            return this;
        }

        public Supplier<String> getBasePathSupplier() {
            return m_basePathSupplier;
        }

        public Builder setInitialIntervalMs(Integer initialIntervalMs) {
            m_initialIntervalMs = initialIntervalMs;
            return this;
        }

        public Integer getInitialIntervalMs() {
            return m_initialIntervalMs;
        }

        public Builder setMaxIntervalMs(Integer maxIntervalMs) {
            m_maxIntervalMs = maxIntervalMs;
            return this;
        }

        public Integer getMaxIntervalMs() {
            return m_maxIntervalMs;
        }

        public Builder setMaxElapsedTimeMs(Integer maxElapsedTimeMs) {
            m_maxElapsedTimeMs = maxElapsedTimeMs;
            return this;
        }

        public Integer getMaxElapsedTimeMs() {
            return m_maxElapsedTimeMs;
        }

        /**
         * Performs no checks; call isValid on the result before use.
         */
        public ClientConfig build() {
            return new ClientConfig(m_userAgent, m_connectionTimeoutMs, m_readTimeoutMs, m_basePathSupplier,
                    m_initialIntervalMs, m_maxIntervalMs, m_maxElapsedTimeMs);
        }
    }
}
