/*
 * Declares one operation that returns a database name for new databases.
 */
package com.vallalor.extract.engine.db;

public interface DatabaseManager {
    String getNewDatabaseName();
}
