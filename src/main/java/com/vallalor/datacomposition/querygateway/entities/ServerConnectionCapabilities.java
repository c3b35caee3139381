/*
 * Describes what a server connection offers: warehouse, database, schema and table flags, a
 * database name, two custom SQL permissions, and a map of named boolean capabilities. Every field
 * except that map is final and set once in the constructor.
 */
package com.vallalor.datacomposition.querygateway.entities;

import java.util.Map;

public class ServerConnectionCapabilities {
  private final boolean hasWarehouse;
  private final boolean hasDatabase;
  private final String databaseName;
  private final boolean hasSchema;
  private final boolean hasTables;
  private final boolean allowCustomSql;
  private final boolean allowCustomSqlWithoutSchema;
  private Map<String, Boolean> capabilities;

  /**
   * hasTables is the seventh argument, after both custom SQL flags, although its field is declared
   * before them; because these parameters are all booleans, a positional mix-up still compiles.
   */
  public ServerConnectionCapabilities(boolean hasWarehouse, boolean hasDatabase, String databaseName, boolean hasSchema, boolean allowCustomSql, boolean allowCustomSqlWithoutSchema, boolean hasTables, Map<String, Boolean> capabilities) {
    this.hasWarehouse = hasWarehouse;
    this.hasDatabase = hasDatabase;
    this.databaseName = databaseName;
    this.hasSchema = hasSchema;
    this.allowCustomSql = allowCustomSql;
    this.allowCustomSqlWithoutSchema = allowCustomSqlWithoutSchema;
    this.hasTables = hasTables;
    // The map is kept by reference rather than copied, so later changes to the caller's map show
    // through getCapabilities.
    this.capabilities = capabilities;
  }

  public boolean hasWarehouse() {
    return hasWarehouse;
  }

  public boolean hasDatabase() {
    return hasDatabase;
  }

  public String getDatabaseName() {
    return databaseName;
  }

  public boolean hasSchema() {
    return hasSchema;
  }

  public boolean isCustomSqlAllowed() {
    return allowCustomSql;
  }

  public boolean isCustomSqlWithoutSchemaAllowed() {
    return allowCustomSqlWithoutSchema;
  }

  public boolean hasTables() {
    return hasTables;
  }

  public Map<String, Boolean> getCapabilities() {
    return capabilities;
  }
}
