package com.elverel.db.datasource.config;

import com.vallalor.core.config.IAppConfig;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The repository data source: a connection pool built from the DataSourceOptions bean, with unset settings
 * read from the app configuration, logged in as the options' repository user when one is set.
 */
@Configuration(proxyBeanMethods = false)
public class DataSourceConfiguration {
    @Bean(destroyMethod = "close")
    public HikariDataSource dataSource(DataSourceOptions options, IAppConfig appConfig) {
        options.fillFrom(appConfig);
        HikariConfig config = new HikariConfig();
        config.setJdbcUrl(options.getJdbcUrl());
        config.setUsername(options.getUsername(appConfig));
        config.setPassword(options.getPassword(appConfig));
        config.setMaximumPoolSize(options.getMaxConnections());
        config.setPoolName(options.getApplicationName().isEmpty() ? null : options.getApplicationName());
        return new HikariDataSource(config);
    }
}
