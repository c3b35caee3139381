package com.vallalor.extract.engine.db;

/**
 * DbTableNameManager which includes function to manage Table Name
 */
public interface DbTableNameManager extends DbNameManager {
    /**
     * Generate a temporary database extract name derived from the table name
     * This temporary table name will be used to shadow the old table name for table patch
     *
     * @param tableName the new table name need to applied to the table
     * @return the temporary extract name used during table patching
     */
    String temporaryExtractName(String tableName);
}
