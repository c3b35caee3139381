/*
 * Contract for a pool that hands out JDBC connections selected by a numeric site id.
 */
package com.vallalor.datamonitoring.database;

import java.sql.Connection;
import java.sql.SQLException;

public interface IConnectionPool {
    void initialize();

    Connection getConnection(int siteId) throws SQLException;
}
