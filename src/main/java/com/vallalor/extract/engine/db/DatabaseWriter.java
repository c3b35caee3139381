package com.vallalor.extract.engine.db;

import com.vallalor.extract.engine.model.Column;
import com.vallalor.extract.engine.model.Database;

import java.util.List;

/**
 * Represents a handle for writing data to a single database.
 */
public interface DatabaseWriter extends AutoCloseable {
    /**
     * Creates an empty Hyper file and connects.
     */
    void createDatabase();

    /**
     * Connects to a Hyper file in place on disk.
     */
    void connectToDatabase();

    /**
     * Rekey a exist Hyper file in place on disk.
     * @param newDatabase The database new encryption key.
     */
    void rekeyDatabase(Database newDatabase);

    /**
     * Combine a rekey step and connect to a Hyper file in place on disk that with new encryption key.
     * @param newDatabase The database to write.
     */
    void rekeyAndConnectToDatabase(Database newDatabase);

    /**
     * Creates an empty table in the current database.
     *
     * @param name         Name for the new table
     * @param columnList   described columns of the table
     * @param nameManager to be used when creating new column names in tables
     * @return A writer for the new table.
     */
    TableWriter createTable(String name, List<Column> columnList, DbFieldNameManager nameManager);

    /**
     * Drops a table if exists in the current database.
     *
     * @param name Name of the table to drop.
     */
    void dropTableIfExist(String name);

    /**
     * Drops a table in the current database.
     *
     * @param name Name of the table to drop.
     */
    void dropTable(String name);

    /**
     * Handles renaming for an extract file
     *
     * @param from Previous name of table
     * @param to   Target name of table to rename to
     */
    void renameTable(String from, String to);

    /**
     * has table
     *
     * @param name table name
     * @return true if has table
     */
    boolean hasTable(String name);

    /**
     * get max value of a column
     *
     * @param tableName  table name
     * @param columnName column to get max
     * @return max value
     */
    Object getMaxOfColumn(String tableName, String columnName);

    /**
     * Table copy from a existing table in current database/ through Hyper API
     *
     * @param sourceName  The name of the source table in the target database.
     * @param targetName  The name of the table to copy to in the target database.
     * @param columnList  The list of columns that define the schema of the table.
     * @param nameManager The name manager that generate physical column names for the table
     * @return A writer for the target table.
     */
    TableWriter copyTable(String sourceName, String targetName,
                          List<Column> columnList, DbFieldNameManager nameManager);

    /**
     * Verify tables in source database is consistent with target database through Hyper API
     *
     * @param tableName   The name of the table in target database.
     * @param columnList  The list of columns that define the schema of the table.
     * @param nameManager The name manager that generate physical column names for the table
     * @return A writer for the verified table.
     */
    TableWriter verifyTable(String tableName, List<Column> columnList, DbFieldNameManager nameManager);
}
