package com.vallalor.publishedconnection.model.metadata;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/** Class representing the metadata of a database. */
public class DatabaseMetadata {
  /**
   * Tables must be set and non-null, with no null entries, or copyOf throws NullPointerException.
   * Lookup is keyed by alias, not name, and two tables with the same alias make toMap throw
   * IllegalStateException.
   */
  private DatabaseMetadata(final Builder builder) {
    tables = ImmutableList.copyOf(builder.tables);
    tablesByName = tables.stream().collect(Collectors.toMap(TableMetadata::getAlias, t -> t));
  }

  /**
   * Returns the tables.
   * @return tables
   */
  public List<TableMetadata> getTables() {
    return tables;
  }


  /**
   * Returns the table by given name.
   *
   * @param tableName The name of the table to return
   * @return If there is a table with the given name, return the TableMetadata wrapped in an Optional,
   *         otherwise an empty Optional.
   */
  public Optional<TableMetadata> getTableByName(final String tableName) {
    // The argument is matched against table aliases. Null throws NullPointerException, and an
    // unknown alias gives an empty Optional.
    Preconditions.checkNotNull(tableName);
    return Optional.ofNullable(tablesByName.get(tableName));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   *  Builder for the DatabaseMetadata class.
   */
  public static final class Builder {
    private List<TableMetadata> tables;

    private Builder() {}

    public Builder withTables(final List<TableMetadata> val) {
      tables = val;
      return this;
    }

    public DatabaseMetadata build() {
      return new DatabaseMetadata(this);
    }
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final DatabaseMetadata that = (DatabaseMetadata) o;
    // The map is derived from tables, so comparing it adds no further distinction.
    if (!Objects.equals(tables, that.tables)) {
      return false;
    }
    return Objects.equals(tablesByName, that.tablesByName);
  }

  @Override
  public int hashCode() {
    int result = tables != null ? tables.hashCode() : 0;
    result = 31 * result + (tablesByName != null ? tablesByName.hashCode() : 0);
    return result;
  }

  private final List<TableMetadata> tables;
  private final Map<String, TableMetadata> tablesByName;
}
