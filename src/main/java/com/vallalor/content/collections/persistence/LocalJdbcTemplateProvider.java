/*
 * Supplies the JdbcTemplate when the monolith profile is not active, backed by a DBCP2 pool to
 * PostgreSQL built from the AppConfig username, password and URL. The constructor builds the pool
 * and template once, and get returns that same template on every call.
 */
package com.vallalor.content.collections.persistence;

import com.vallalor.content.collections.config.AppConfig;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@ConditionalOnExpression("#{!environment.acceptsProfiles('monolith')}")
@Component
public class LocalJdbcTemplateProvider implements IJDBCTemplateProvider
{
    private AppConfig config;
    private JdbcTemplate jdbcTemplate = null;

    public LocalJdbcTemplateProvider(AppConfig config)
    {
        this.config = config;
        jdbcTemplate = new JdbcTemplate(createDataSource());
    }

    @Override
    public JdbcTemplate get()
    {
        return jdbcTemplate;
    }

    @Bean
    public DataSource createDataSource()
    {
        // A borrower waits up to 15 seconds when all 15 connections are in use; at most 5 are kept
        // idle, none are held when unused, and the evictor runs every 5 minutes.
        BasicDataSource dataSource = new BasicDataSource();
        dataSource.setDriverClassName("org.postgresql.Driver");
        dataSource.setUsername(config.getDatasourceUsername());
        dataSource.setPassword(config.getDatasourcePassword());
        dataSource.setUrl(config.getDatasourceUrl());
        dataSource.setMaxTotal(15);
        dataSource.setMaxIdle(5);
        dataSource.setMinIdle(0);
        // Lets code unwrap a pooled connection to reach the PostgreSQL driver's own connection.
        dataSource.setAccessToUnderlyingConnectionAllowed(true);
        dataSource.setMaxWaitMillis(15000);
        dataSource.setTimeBetweenEvictionRunsMillis(300000);
        dataSource.setValidationQuery("SELECT 1");
        // Passed to the PostgreSQL driver to turn on TCP keepalive for its sockets.
        dataSource.addConnectionProperty("tcpKeepAlive", "true");
        dataSource.setMaxOpenPreparedStatements(0);
        return dataSource;
    }
}
