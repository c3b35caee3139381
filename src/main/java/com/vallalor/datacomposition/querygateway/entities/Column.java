package com.vallalor.datacomposition.querygateway.entities;

import com.google.common.base.Optional;

import java.util.Objects;

/**
 * Represents a column of a table.
 */
public class Column {
  /**
   * type and remoteType are compared with == in equals. That comparison is value equality only if
   * these types are enum constants or otherwise have one instance per value.
   */
  private final String name;
  private final DataType type;
  private final RemoteDataType remoteType;
  private final AggregationFunction aggFunction;
  private final String caption;
  private final int ordinal;
  private final int width;
  private final String collation;
  private final boolean isPrimaryKey;
  /**
   * The constructor does not tie these two names to isPrimaryKey. They may be set when it is
   * false, and may be null when it is true.
   */
  private final String primaryKeyTableName;
  private final String primaryKeyFieldName;

  /**
   * Create a new Column.
   *
   * @param name                 The column's name
   * @param caption              The column's caption
   * @param type                 The column's type
   * @param remoteType           The column's remote data type
   * @param aggFunction          The column's aggregation function
   * @param ordinal              The column's ordinal
   * @param width                The underlying column's width (in bytes)
   * @param collation            The underlying column's collation
   * @param isPrimaryKey         True if the column is a primary key
   * @param primaryKeyTableName  If isPrimaryKey is true, the table this column refers to is the
   *                             primaryKey of.
   * @param primaryKeyFieldName  If isPrimaryKey is true, the field this column refers to refers is
   *                             the primaryKey of.
   */

  public Column(String name, String caption, DataType type, RemoteDataType remoteType,
                AggregationFunction aggFunction, int ordinal, int width, String collation,
                boolean isPrimaryKey, String primaryKeyTableName, String primaryKeyFieldName) {
    // No argument is checked. name must still be non-null, because equals calls name.equals. The
    // other reference fields may be null and come back as absent Optionals.
    this.name = name;
    this.caption = caption;
    this.type = type;
    this.remoteType = remoteType;
    this.aggFunction = aggFunction;
    this.ordinal = ordinal;
    this.width = width;
    this.collation = collation;
    this.isPrimaryKey = isPrimaryKey;
    this.primaryKeyTableName = primaryKeyTableName;
    this.primaryKeyFieldName = primaryKeyFieldName;
  }

  /**
   * Get the name of the column.
   *
   * @return The name of the column.
   */
  public String getName() {
    return name;
  }

  /**
   * Get the caption of the column.
   *
   * @return The caption of the column, if present.
   */
  public Optional<String> getCaption() {
    // This is Guava's Optional, not java.util.Optional. fromNullable turns a null field into
    // absent.
    return Optional.fromNullable(caption);
  }

  /**
   * Get the data type of the column.
   *
   * @return The data type of the column.
   */
  public DataType getType() {
    return type;
  }

  /**
   * Get the remote data type of the column.
   *
   * @return If present, the remote data type.
   */
  public Optional<RemoteDataType> getRemoteType() {
    return Optional.fromNullable(this.remoteType);
  }

  /**
   * Get the aggregation function of the column.
   *
   * @return The aggregation function of the column, if present.
   */
  public Optional<AggregationFunction> getAggFunction() {
    return Optional.fromNullable(aggFunction);
  }

  /**
   * Get the ordinal of the column.
   *
   * @return The ordinal of the column.
   */
  public int getOrdinal() {
    // ordinal and width are plain ints with no "absent" state, so 0 is an ordinary value here.
    return ordinal;
  }

  /**
   * Get whether or not the column is a primary key.
   *
   * @return true if the column is a primary key.
   */
  public boolean isPrimaryKey() {
    return isPrimaryKey;
  }

  /**
   * Get the table name the column is the primary key for, if any.
   *
   * @return If isPrimaryKey is true, the table this column refers to is the primaryKey of,
   * if possible.
   */
  public Optional<String> getPrimaryKeyTableName() {
    return Optional.fromNullable(primaryKeyTableName);
  }

  /**
   * Get then underlying column width (in bytes).
   *
   * @return The underlying column width.
   */
  public int getWidth() {
    return width;
  }

  /**
   * Get the collation used to compare values in the column.
   *
   * @return The collation used to compare values in the column.
   */
  public Optional<String> getCollation() {
    return Optional.fromNullable(this.collation);
  }

  /**
   * Get the field name the column is the primary key for, if any.
   *
   * @return If isPrimaryKey is true, the field this column refers to is the primaryKey of,
   * if possible.
   */
  public Optional<String> getPrimaryKeyFieldName() {
    return Optional.fromNullable(this.primaryKeyFieldName);
  }

  /**
   * Checks two columns for strict equality.
   *
   * @param o The object to compare to.
   * @return True if both columns are structurally equivalent.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Column column = (Column) o;

    // The primitive fields are compared first because they are cheapest. If you add a field, add
    // it both here and in hashCode.
    return ordinal == column.ordinal &&
        width == column.width &&
        isPrimaryKey == column.isPrimaryKey &&
        name.equals(column.name) &&
        type == column.type &&
        remoteType == column.remoteType &&
        aggFunction == column.aggFunction &&
        Objects.equals(caption, column.caption) &&
        Objects.equals(collation, column.collation) &&
        Objects.equals(primaryKeyTableName, column.primaryKeyTableName) &&
        Objects.equals(primaryKeyFieldName, column.primaryKeyFieldName);
  }

  /**
   * Get the hash code of the column, consistent with {@link #equals(Object)}.
   *
   * @return The hash code of the column.
   */
  @Override
  public int hashCode() {
    // This hashes the same eleven fields equals compares, which keeps equal columns on equal hash
    // codes.
    return Objects.hash(
        name,
        type,
        remoteType,
        aggFunction,
        caption,
        ordinal,
        width,
        collation,
        isPrimaryKey,
        primaryKeyTableName,
        primaryKeyFieldName);
  }

  /**
   * Get a string representation of the column for debugging.
   *
   * @return A string representation of the column.
   */
  @Override
  public String toString() {
    // Null fields print as the text null, quoted for string fields. caption='null' therefore looks
    // the same for an absent caption and a literal "null".
    final StringBuilder sb = new StringBuilder("Column{");
    sb.append("name='").append(name).append('\'');
    sb.append(", type=").append(type);
    sb.append(", remoteType=").append(remoteType);
    sb.append(", aggFunction=").append(aggFunction);
    sb.append(", caption='").append(caption).append('\'');
    sb.append(", ordinal=").append(ordinal);
    sb.append(", width=").append(width);
    sb.append(", collation='").append(collation).append('\'');
    sb.append(", isPrimaryKey=").append(isPrimaryKey);
    sb.append(", primaryKeyTableName='").append(primaryKeyTableName).append('\'');
    sb.append(", primaryKeyFieldName='").append(primaryKeyFieldName).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
