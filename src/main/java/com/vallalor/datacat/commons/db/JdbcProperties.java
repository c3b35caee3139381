package com.vallalor.datacat.commons.db;

import com.google.common.base.Preconditions;

import lombok.Data;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;

/**
 * Encapsulates supported jdbc configurations with a single data structure
 */
@Data
class JdbcProperties {
    private static final Logger LOGGER = LoggerFactory.getLogger(JdbcProperties.class);

    /* The SSL mode. Can be disable, require, verify-ca, or verify-full
     *
     * Behaviors for each mode:
     *   - disable: only try a non-SSL connection
     *   - require: only try an SSL connection. Verify that we established an SSL connection
     *   - verify-ca: only try an SSL connection, and verify that the server certificate is issued by a trusted CA
     *   - verify-full: only try an SSL connection, verify that the server certificate is issued by a trusted CA and
     *   that the server host name matches that in the certificate.
     */
    private static final String SSL_ENABLED_CONFIG_NAME = "pgsql.ssl.enabled";
    private static final String SSL_MODE_CONFIG_NAME = "pgsql.ssl.sslmode";

    /* Username / Password configs
    --- Online Credential Configs
    --- On-Prem Credential Configs
    */
    private static final String ONLINE_USERNAME_KEY = "jdbc.username";
    private static final String ONLINE_PASSWORD_KEY = "jdbc.password";
    private static final String ON_PREM_USERNAME_KEY = "relationship.jdbc.app.username";
    private static final String ON_PREM_PASSWORD_KEY = "relationship.jdbc.app.password";

    /* Override for jdbc connection credentials
    The default behavior:
        - Online -  Use Online Configs as noted above
        - On Prem - Use On-Prem Configs as noted above

    Valid values include:
        - jdbc.username: use WG credentials
        - relationship.jdbc.app.username: use app credentials
     */
    private static final String RELATIONSHIP_USERNAME_KEY = "relationship.jdbc.username.override.key";

    private final String driverClassName;
    private final String username;
    private final String password;
    private final String databaseName;
    private final String url;
    private final int maxTotalConnections;
    private final PropertyResolver propertyResolver;

    JdbcProperties(PropertyResolver propertyResolver) {

        this.driverClassName = propertyResolver.getProperty("jdbc.driverClassName");

        String tmpUsername;
        String tmpPassword;
        // Order of precedence: with saas.enabled, the jdbc.* pair is used. Otherwise the app pair
        // is used if its username key is present. Otherwise the legacy jdbc.* pair is used. The
        // username and password always come from the same pair.
        if (propertyResolver.getProperty("saas.enabled", boolean.class, false)) {
            // Online environment
            tmpUsername = propertyResolver.getProperty(ONLINE_USERNAME_KEY);
            tmpPassword = propertyResolver.getProperty(ONLINE_PASSWORD_KEY);

            LOGGER.info("Online environment detected. JDBC username will be read from {}", ONLINE_USERNAME_KEY);
        } else if (propertyResolver.getProperty(ON_PREM_USERNAME_KEY) != null) {
            // On-prem environment with app credentials
            tmpUsername = propertyResolver.getProperty(ON_PREM_USERNAME_KEY);
            tmpPassword = propertyResolver.getProperty(ON_PREM_PASSWORD_KEY);

            LOGGER.info("On-prem environment detected. JDBC username will be read from {}", ON_PREM_USERNAME_KEY);
        } else {
            // backward compatibility for on-prem environments using legacy config key 'jdbc.username'
            tmpUsername = propertyResolver.getProperty(ONLINE_USERNAME_KEY);
            tmpPassword = propertyResolver.getProperty(ONLINE_PASSWORD_KEY);

            LOGGER.info("On-prem environment with legacy config keys detected. JDBC username will be read from {}",
                    ONLINE_USERNAME_KEY);
        }

        // The override runs after the environment choice and wins over it. A value that matches
        // neither key keeps the earlier choice but is still logged as an override.
        String usernameKey = propertyResolver.getProperty(RELATIONSHIP_USERNAME_KEY);
        if (usernameKey != null) {
            if (ONLINE_USERNAME_KEY.equals(usernameKey)) {
                // If we are overriding to WG credential make sure you have a WG credential username and
                // password in config

                tmpUsername = propertyResolver.getProperty(ONLINE_USERNAME_KEY);
                tmpPassword = propertyResolver.getProperty(ONLINE_PASSWORD_KEY);
            }
            if (ON_PREM_USERNAME_KEY.equals(usernameKey)) {
                // If we are overriding to App credential make sure you have a App credential username and
                // password in config

                tmpUsername = propertyResolver.getProperty(ON_PREM_USERNAME_KEY);
                tmpPassword = propertyResolver.getProperty(ON_PREM_PASSWORD_KEY);
            }

            LOGGER.info("JDBC connection info has been overridden by specifying config: {}", RELATIONSHIP_USERNAME_KEY);
        }
        this.username = tmpUsername;
        this.password = tmpPassword;

        this.databaseName = propertyResolver.getProperty("relationship.graphsource.database_name");

        this.url = propertyResolver.getProperty("relationship.graphsource.database_url");

        // This property is required. getProperty returns null when it is absent, and unboxing null
        // into the int field throws NullPointerException.
        this.maxTotalConnections = propertyResolver.getProperty("jdbc.wg.connections", Integer.class);

        this.propertyResolver = propertyResolver;

    }

    /**
     * An explicit database_url is returned unchanged. Host, port, database name and SSL settings
     * apply only when the URL is built here.
     */
    String getUrl(String dbHostName, int dbPort) {
        return this.url != null ? this.url
                : constructJdbcUrl(dbHostName, dbPort, databaseName, this.propertyResolver);
    }

    private static String constructJdbcUrl(String hostName, int port, String databaseName,
            PropertyResolver propertyResolver) {
        // SSL defaults to off. When it is on, a non-blank sslmode must be configured.
        final boolean sslEnabled = propertyResolver.getProperty(SSL_ENABLED_CONFIG_NAME, Boolean.class, false);
        final String sslMode = propertyResolver.getProperty(SSL_MODE_CONFIG_NAME, String.class, "");

        return constructJdbcUrl(hostName, port, databaseName, sslEnabled, sslMode);
    }

    private static String constructJdbcUrl(String hostName, int port, String databaseName, boolean sslEnabled,
                                           String sslMode) {
        return String.format("jdbc:postgresql://%s:%d/%s%s",
                hostName,
                port,
                databaseName,
                formatSslQuery(sslEnabled, sslMode)
        );
    }

    private static String formatSslQuery(boolean sslEnabled, String sslMode) {
        if (sslEnabled) {
            // Fails before building a URL that would carry an empty sslmode.
            if (StringUtils.isBlank(sslMode)) {
                throw new IllegalArgumentException("sslMode is required.");
            }
            return "?" + formatSslPart(sslMode);
        } else {
            return "";
        }
    }

    private static String formatSslPart(String sslMode) {
        Preconditions.checkArgument(StringUtils.isNotBlank(sslMode), "sslMode is required");

        // For example, mode require gives "ssl=true&sslmode=require&sslfactory=...". The named
        // factory uses the JVM's default SSL socket factory.
        return String.format(
                "ssl=true&sslmode=%s&sslfactory=org.postgresql.ssl.DefaultJavaSSLFactory",
                sslMode
        );
    }
}
