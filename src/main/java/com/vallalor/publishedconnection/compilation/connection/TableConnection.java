/*
 * Holder with final fields pairing a table with the physical name and connection a provider
 * resolved for it; the physical name can differ from the table's own resource, as with extract
 * names.
 */
package com.vallalor.publishedconnection.compilation.connection;

import com.vallalor.publishedconnection.model.Connection;
import com.vallalor.publishedconnection.model.Table;

import java.util.Objects;

public class TableConnection {
  private final Table table;
  private final String physicalName;
  private final Connection connection;

  public TableConnection(Table table, String physicalName, Connection connection) {
    this.table = table;
    this.physicalName = physicalName;
    this.connection = connection;
  }

  public Table getTable() {
    return table;
  }

  public String getPhysicalName() {
    return physicalName;
  }

  public Connection getConnection() {
    return connection;
  }

  /**
   * Equal only when the class matches exactly and the physical name, table and connection are all
   * equal under null-safe Objects.equals; hashCode uses the same three fields so the two agree.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && this.getClass() == o.getClass()) {
      TableConnection that = (TableConnection) o;
      if (!Objects.equals(this.physicalName, that.physicalName)) {
        return false;
      } else if (!Objects.equals(this.table, that.table)) {
        return false;
      } else {
        return Objects.equals(this.connection, that.connection);
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Objects.hash(table, physicalName, connection);
  }
}
