/*
 * Collects a database name, an optional application name and a repository user through chained
 * setters, then opens a new connection from them and the current settings on each
 * buildConnection() call.
 */
package com.elverel.service.repository.connection;

import com.elverel.service.repository.user.IRepositoryUser;
import com.vallalor.core.config.IAppConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens a JDBC connection to the repository database: host and port from the "pgsql.host" and
 * "pgsql.port" settings, name and password from the settings the user names (no password setting
 * means none is sent).
 */
public class PgsqlConnectionBuilder {
    private final IAppConfig appConfig;
    private String applicationName;
    private String database;
    /**
     * Must be set before buildConnection(), which reads its setting keys.
     */
    private IRepositoryUser user;

    public PgsqlConnectionBuilder(IAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public PgsqlConnectionBuilder withApplicationName(String applicationName) {
        this.applicationName = applicationName;
        return this;
    }

    public PgsqlConnectionBuilder withDatabase(String database) {
        this.database = database;
        return this;
    }

    public PgsqlConnectionBuilder withUser(IRepositoryUser user) {
        this.user = user;
        return this;
    }

    public Connection buildConnection() throws SQLException {
        // Host, port and database fill the URL's three parts; the settings are read on each call,
        // so a changed host applies to the next connection.
        String url = String.format("jdbc:postgresql://%s:%d/%s", appConfig.getString("pgsql.host"),
                appConfig.getInt("pgsql.port"), database);
        Properties properties = new Properties();
        properties.setProperty("user", appConfig.getString(user.getUsernameKey()));
        appConfig.getProperty(user.getPasswordKey(), String.class).ifPresent(p -> properties.setProperty("password", p));
        if (applicationName != null) {
            // ApplicationName is the PostgreSQL driver property that labels the session on the
            // server, where it shows in pg_stat_activity.
            properties.setProperty("ApplicationName", applicationName);
        }
        // The caller owns the returned connection and must close it.
        return DriverManager.getConnection(url, properties);
    }
}
