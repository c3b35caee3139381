/*
 * Opens a new Postgres JDBC connection on each call and wraps it in a DbSession tagged with the
 * jOOQ Postgres dialect. The host comes from the shared app config and the database name is fixed
 * per factory. Connection failures reach callers as DataStoreException rather than as
 * SQLException.
 */
package com.vallalor.querypolicy.persistence;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.querypolicy.persistence.exceptions.DataStoreException;
import com.elverel.service.repository.connection.PgsqlConnectionBuilder;
import com.elverel.service.repository.user.StandardRepositoryUser;

import java.sql.Connection;
import java.sql.SQLException;

import org.jooq.SQLDialect;
import org.slf4j.Logger;

public class PostgresDbSessionFactory implements DbSessionFactory {
    private final Logger logger;
    private final IAppConfig appConfig;
    private final String dbName;

    public PostgresDbSessionFactory(IAppConfig appConfig, String dbName, Logger logger) {
        this.appConfig = appConfig;
        this.dbName = dbName;
        this.logger = logger;
    }

    @Override
    public DbSession openDbSession() {
        // Only the configured host is logged here, not the database name or user.
        logger.info("Opening a Postgres database connection; dbHost={}...",  appConfig.getString("pgsql.host"));

        try {
            final Connection connection = new PgsqlConnectionBuilder(appConfig)
                    .withApplicationName("QueryPolicyService")
                    .withDatabase(dbName)
                    .withUser(StandardRepositoryUser.APPUSER)
                    .buildConnection();
            // The new DbSession receives this connection.
            return new DbSession(connection, SQLDialect.POSTGRES);
        } catch (SQLException e) {
            // SQLException is checked, so it is wrapped to keep openDbSession free of a throws
            // clause while keeping the cause.
            throw new DataStoreException("Error establishing connection to the postgres data store.", e);
        }
    }
}
