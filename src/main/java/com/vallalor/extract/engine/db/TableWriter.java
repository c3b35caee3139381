package com.vallalor.extract.engine.db;

import java.util.List;

/**
 * A handle for writing to a specific table in some database.
 */
public interface TableWriter extends AutoCloseable {
    /**
     * Inserts a rowSet describing rows to be added to a table.
     * Each row is a list of fields
     *
     * @param rowSet Rows to insert, formatted as a list of column values for each row
     * @return The number of inserted rows.
     */
    int insertRowSet(List<List<Object>> rowSet);
}
