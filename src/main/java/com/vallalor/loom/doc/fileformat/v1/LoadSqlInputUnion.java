/*
 * Input union over database tables selected by a table pattern. It adds an inclusive flag, lists
 * of matched and excluded table names, and a table-name field. Setters return this for chaining,
 * and the pattern itself is set through setExclusiveTablePattern. Equality compares the scalar
 * fields with Objects.equals and the two table lists through listEqualsNoOrder, and hashCode uses
 * hashNoOrder for the same lists.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotNull;

/**
 * Input union over database tables matching a table pattern.
 */
public class LoadSqlInputUnion extends LoadInputUnion<LoadSqlInputUnion> {

  @NotNull
  @JsonProperty private String tablePattern;
  @JsonProperty
  private BoolParameter inclusiveTablePattern;
  @JsonProperty
  private List<String> excludedTables;
  @JsonProperty
  private List<String> matchedTables;
  @JsonProperty
  private String tableNameField;

  public LoadSqlInputUnion() {
    super();
  }

  /**
   * Shares the source's lists instead of copying them, so edits made through one instance show in
   * the other.
   */
  public LoadSqlInputUnion(LoadSqlInputUnion o) {
    super(o);
    tablePattern = o.tablePattern;
    inclusiveTablePattern = o.inclusiveTablePattern;
    matchedTables = o.matchedTables;
    excludedTables = o.excludedTables;
    tableNameField = o.tableNameField;
  }

  public String getTablePattern() {
    return tablePattern;
  }

  public LoadSqlInputUnion setExclusiveTablePattern(String tablePattern) {
    this.tablePattern = tablePattern;
    return this;
  }

  public BoolParameter getInclusiveTablePattern() {
    return inclusiveTablePattern;
  }

  public LoadSqlInputUnion setInclusiveTablePattern(BoolParameter inclusiveTablePattern) {
    this.inclusiveTablePattern = inclusiveTablePattern;
    return this;
  }

  public List<String> getMatchedTables() {
    return matchedTables;
  }

  public LoadSqlInputUnion setMatchedTables(List<String> matchedTables) {
    this.matchedTables = matchedTables;
    return this;
  }

  /**
   * Replaces a null list with a new empty one stored in the field, so callers can add exclusions
   * to the returned list and have them kept on this object.
   */
  public List<String> getExcludedTables() {
    if (excludedTables == null) {
      excludedTables = new ArrayList<String>();
    }
    return excludedTables;
  }

  public LoadSqlInputUnion setExcludedTables(List<String> excludedTables) {
    this.excludedTables = excludedTables;
    return this;
  }

  public String getTableNameField() {
    return tableNameField;
  }

  public LoadSqlInputUnion setTableNameField(String tableNameField) {
    this.tableNameField = tableNameField;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadSqlInputUnion)) return false;
    if (!super.equals(obj)) return false;
    LoadSqlInputUnion other = (LoadSqlInputUnion) obj;
    // Reads excludedTables directly rather than through the getter, so the comparison sees the
    // field as it is, null included, without creating a list.
    return Objects.equals(tablePattern, other.tablePattern) && Objects.equals(inclusiveTablePattern, other.inclusiveTablePattern) && listEqualsNoOrder(matchedTables, other.matchedTables) && listEqualsNoOrder(excludedTables, other.excludedTables) && Objects.equals(tableNameField, other.tableNameField);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), tablePattern, inclusiveTablePattern, hashNoOrder(matchedTables), hashNoOrder(excludedTables), tableNameField);
  }
}
