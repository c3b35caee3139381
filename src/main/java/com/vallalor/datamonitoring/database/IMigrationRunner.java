/*
 * Contract for applying database schema migrations to a given JDBC data source.
 */
package com.vallalor.datamonitoring.database;

import javax.sql.DataSource;

public interface IMigrationRunner {
    public void runMigrations(DataSource dataSource);
}
