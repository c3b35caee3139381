/*
 * Opens a new H2 connection through DriverManager on every call, using the stored settings, and
 * wraps it in a DbSession with the H2 dialect. A connection failure surfaces as an unchecked
 * DataStoreException with the SQLException as its cause.
 */
package com.vallalor.querypolicy.persistence;

import com.vallalor.querypolicy.persistence.exceptions.DataStoreException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.jooq.SQLDialect;
import org.slf4j.Logger;

public class H2DbSessionFactory implements DbSessionFactory {
    private final Logger logger;
    private final H2ConnectionSettings h2ConnectionSettings;

    public H2DbSessionFactory(H2ConnectionSettings h2ConnectionSettings, Logger logger) {
        this.h2ConnectionSettings = h2ConnectionSettings;
        this.logger = logger;
    }

    @Override
    public DbSession openDbSession() {
        // Only the URL goes to the log; the user name and password are not logged.
        logger.info("Opening a H2 database connection; dbUrl={}...", h2ConnectionSettings.dbUrl);

        try {
            Connection conn = DriverManager.getConnection(
                    h2ConnectionSettings.dbUrl,
                    h2ConnectionSettings.username,
                    h2ConnectionSettings.password);

            // The caller owns the returned session and must close it to release the connection.
            return new DbSession(conn, SQLDialect.H2);
        } catch (SQLException e) {
            // Fail the session creation and propagate the error further.
            throw new DataStoreException("Error establishing connection to the H2 data store.", e);
        }
    }
}
