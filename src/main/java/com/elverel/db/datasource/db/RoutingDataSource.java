package com.elverel.db.datasource.db;

import com.elverel.db.datasource.config.DataSourceOptions;
import com.elverel.service.repository.user.IRepositoryUser;
import com.vallalor.core.config.IAppConfig;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import org.springframework.jdbc.datasource.DelegatingDataSource;

/**
 * The workgroup database's data source: routes every connection to a pool on the database the
 * options name, logged in as the options' repository user. Connections are available after init().
 */
public class RoutingDataSource extends DelegatingDataSource {
    private final IAppConfig m_appConfig;
    private final DataSourceOptions m_options;

    public RoutingDataSource(IAppConfig appConfig, DataSourceOptions options) {
        m_appConfig = appConfig;
        m_options = options;
    }

    public void init() {
        HikariConfig config = new HikariConfig();
        config.setJdbcUrl(m_options.getJdbcUrl());
        IRepositoryUser user = m_options.getConnectionUser();
        config.setUsername(user == null ? m_options.getUsername()
            : m_appConfig.getProperty(user.getUsernameKey(), String.class).orElse(m_options.getUsername()));
        config.setPassword(user == null ? m_options.getPassword()
            : m_appConfig.getProperty(user.getPasswordKey(), String.class).orElse(m_options.getPassword()));
        config.setMaximumPoolSize(m_options.getMaxConnections());
        setTargetDataSource(new HikariDataSource(config));
    }
}
