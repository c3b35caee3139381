package com.elverel.db.datasource.config;

import com.elverel.service.repository.user.IRepositoryUser;
import com.vallalor.core.config.IAppConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * How a service connects to the repository database. Settings left unset are read from the app configuration
 * when the data source is created: "pgsql.host", "pgsql.port", "pgsql.database", "jdbc.username",
 * "jdbc.password", "jdbc.wg.connections" and "pgsql.ssl.enabled".
 */
public class DataSourceOptions {
    static final String HOST_KEY = "pgsql.host";
    static final String PORT_KEY = "pgsql.port";
    static final String DATABASE_KEY = "pgsql.database";
    static final String USERNAME_KEY = "jdbc.username";
    static final String PASSWORD_KEY = "jdbc.password";
    static final String MAX_CONNECTIONS_KEY = "jdbc.wg.connections";
    static final String SSL_ENABLED_KEY = "pgsql.ssl.enabled";

    static final String DEFAULT_HOST = "localhost";
    static final int DEFAULT_PORT = 5432;
    static final String DEFAULT_DATABASE = "workgroup";
    static final int DEFAULT_MAX_CONNECTIONS = 10;

    private final String m_applicationName;
    private final Set<String> m_packagesToScan;
    private String m_host;
    private Integer m_port;
    private String m_databaseName;
    private String m_username;
    private String m_password;
    private Integer m_maxConnections;
    private Boolean m_sslEnabled;
    private IRepositoryUser m_connectionUser;

    public DataSourceOptions(String applicationName) {
        this(applicationName, new HashSet<>());
    }

    /**
     * @param packagesToScan packages of the JPA entities of the service.
     */
    public DataSourceOptions(String applicationName, Set<String> packagesToScan) {
        m_applicationName = applicationName == null ? "" : applicationName;
        m_packagesToScan = packagesToScan == null ? new HashSet<>() : new HashSet<>(packagesToScan);
    }

    /**
     * Options with the connection settings the configuration holds.
     */
    public static DataSourceOptions fromAppConfig(IAppConfig appConfig, String applicationName) {
        DataSourceOptions options = new DataSourceOptions(applicationName);
        options.fillFrom(appConfig);
        return options;
    }

    /**
     * Fills the settings still unset from the configuration, then from the defaults (localhost:5432/workgroup).
     */
    public DataSourceOptions fillFrom(IAppConfig appConfig) {
        if (m_host == null) {
            m_host = appConfig.getProperty(HOST_KEY, String.class).orElse(DEFAULT_HOST);
        }
        if (m_port == null) {
            m_port = appConfig.getProperty(PORT_KEY, Integer.class).orElse(DEFAULT_PORT);
        }
        if (m_databaseName == null) {
            m_databaseName = appConfig.getProperty(DATABASE_KEY, String.class).orElse(DEFAULT_DATABASE);
        }
        if (m_username == null) {
            m_username = appConfig.getProperty(USERNAME_KEY, String.class).orElse(null);
        }
        if (m_password == null) {
            m_password = appConfig.getProperty(PASSWORD_KEY, String.class).orElse(null);
        }
        if (m_maxConnections == null) {
            m_maxConnections = appConfig.getProperty(MAX_CONNECTIONS_KEY, Integer.class).orElse(DEFAULT_MAX_CONNECTIONS);
        }
        if (m_sslEnabled == null) {
            m_sslEnabled = appConfig.getProperty(SSL_ENABLED_KEY, Boolean.class).orElse(Boolean.FALSE);
        }
        return this;
    }

    public String getJdbcUrl() {
        return String.format("jdbc:postgresql://%s:%d/%s?ApplicationName=%s%s", m_host, m_port, m_databaseName,
                             m_applicationName, Boolean.TRUE.equals(m_sslEnabled) ? "&ssl=true" : "");
    }

    public String getApplicationName() {
        return m_applicationName;
    }

    public Set<String> getPackagesToScan() {
        return Collections.unmodifiableSet(m_packagesToScan);
    }

    public void setDatabaseName(String databaseName) {
        m_databaseName = databaseName;
    }

    public String getUsername() {
        return m_username;
    }

    public String getPassword() {
        return m_password;
    }

    /**
     * The user name the connections log in with: the connection user's setting when one is set and configured,
     * else jdbc.username.
     */
    public String getUsername(IAppConfig appConfig) {
        return m_connectionUser == null ? m_username
            : appConfig.getProperty(m_connectionUser.getUsernameKey(), String.class).orElse(m_username);
    }

    /**
     * The password the connections log in with: the connection user's setting when one is set and configured,
     * else jdbc.password.
     */
    public String getPassword(IAppConfig appConfig) {
        return m_connectionUser == null ? m_password
            : appConfig.getProperty(m_connectionUser.getPasswordKey(), String.class).orElse(m_password);
    }

    public int getMaxConnections() {
        return m_maxConnections == null ? DEFAULT_MAX_CONNECTIONS : m_maxConnections;
    }

    /**
     * The repository user the connections log in as: its user name and password settings take the place of
     * jdbc.username and jdbc.password.
     */
    public void setConnectionUser(IRepositoryUser connectionUser) {
        m_connectionUser = connectionUser;
    }
}
