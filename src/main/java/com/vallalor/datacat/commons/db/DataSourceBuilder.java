/*
 * Builder for a DBCP2 connection pool. It combines the JDBC driver, credentials and URL from
 * JdbcProperties with a host, a port and an optional override of the pool size. Set host and port
 * before build(), since both go into the URL; the fluent setters return the builder for chaining.
 */
package com.vallalor.datacat.commons.db;

import org.apache.commons.dbcp2.BasicDataSource;

class DataSourceBuilder {
    private final JdbcProperties jdbcProperties;
    private String host;
    private int port;
    private int maxTotalConnections;

    DataSourceBuilder(JdbcProperties jdbcProperties) {
        this.jdbcProperties = jdbcProperties;
        // The pool size defaults to the configured maximum; withMaxTotalConnections replaces it
        // for this builder only.
        this.maxTotalConnections = jdbcProperties.getMaxTotalConnections();
    }

    DataSourceBuilder withHost(String host) {
        this.host = host;
        return this;
    }

    DataSourceBuilder withPort(int port) {
        this.port = port;
        return this;
    }

    DataSourceBuilder withMaxTotalConnections(int maxTotal) {
        this.maxTotalConnections = maxTotal;
        return this;
    }

    BasicDataSource build() {
        BasicDataSource dataSource = new BasicDataSource();
        dataSource.setDriverClassName(jdbcProperties.getDriverClassName());
        dataSource.setUsername(jdbcProperties.getUsername());
        dataSource.setPassword(jdbcProperties.getPassword());
        dataSource.setMaxTotal(maxTotalConnections);
        // DBCP runs SELECT 1 when it validates a pooled connection.
        dataSource.setValidationQuery("SELECT 1");
        dataSource.setUrl(jdbcProperties.getUrl(host, port));
        return dataSource;
    }


}
