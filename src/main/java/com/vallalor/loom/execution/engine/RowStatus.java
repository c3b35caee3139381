package com.vallalor.loom.execution.engine;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

/**
 * Tracks the version of a set of rows along with their column names and values.
 */
public class RowStatus {

  //////////////////////////////#/////////////////////////////
  /////
  /////   Internal Dataformat.
  /////   Concrete class that can be Marshaled and UnMarshaled via
  /////   Jackson.
  /////
  //////////////////////////////#/////////////////////////////

  public final long version;

  /**
   * The lists are kept as passed in. equals dereferences both lists, so neither may be null.
   */
  public final List<String> columnNames;

  public final List<List<Object>> rowValues;


  public RowStatus(
      @JsonProperty("version") long version,
      @JsonProperty("columnNames") List<String> columnNames,
      @JsonProperty("rowValues") List<List<Object>> rowValues) {
    this.version = version;
    this.columnNames = columnNames;
    this.rowValues = rowValues;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RowStatus)) {
      return false;
    }

    final RowStatus otherRowStatus = (RowStatus) other;

    return this.version == otherRowStatus.version
        && this.columnNames.equals(otherRowStatus.columnNames)
        && this.rowValues.equals(otherRowStatus.rowValues);
  }

  @Override
  public int hashCode() {
    // This hashes the same three fields that equals compares, so equal objects get equal hashes.
    return Objects.hash(version, columnNames, rowValues);
  }
}
