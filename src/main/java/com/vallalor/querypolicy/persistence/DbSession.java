/*
 * Pairs one JDBC connection with a jOOQ context bound to it and to the given dialect. Closing the
 * session closes that connection, so callers open it in try-with-resources.
 */
package com.vallalor.querypolicy.persistence;

import java.sql.Connection;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;

/**
 * Database session (connection)
 */
public class DbSession implements AutoCloseable {
    private final DSLContext db;
    private final Connection connection;

    public DbSession(
            Connection connection, SQLDialect dialect) {

        this.connection = connection;
        this.db = DSL.using(connection, dialect);
    }

    public DSLContext db() { return this.db; }

    public void close() throws Exception {
        this.connection.close();
    }
}
