/*
 * Value object that pairs a database class with a display name; equality and hashing both use
 * exactly these two fields, so equal connectors always share a hash code.
 */
package com.vallalor.datacomposition.querygateway.entities;

import java.util.Objects;

public class Connector {
  private final String dbClass;
  private final String displayName;

  public Connector(String dbClass, String displayName) {
    this.dbClass = dbClass;
    this.displayName = displayName;
  }

  public String getDbClass() {
    return dbClass;
  }

  public String getDisplayName() {
    return displayName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison, rather than instanceof, means a subclass instance never equals a
    // plain Connector; Objects.equals below lets either field be null.
    if (o == null || getClass() != o.getClass()) return false;
    Connector connector = (Connector) o;
    return Objects.equals(dbClass, connector.dbClass) &&
            Objects.equals(displayName, connector.displayName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(dbClass, displayName);
  }
}
