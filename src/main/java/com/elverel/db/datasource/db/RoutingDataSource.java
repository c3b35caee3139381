package com.elverel.db.datasource.db;

import com.elverel.db.datasource.config.DataSourceOptions;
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
        config.setUsername(m_options.getUsername(m_appConfig));
        config.setPassword(m_options.getPassword(m_appConfig));
        config.setMaximumPoolSize(m_options.getMaxConnections());
        setTargetDataSource(new HikariDataSource(config));
    }
}
