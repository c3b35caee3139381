/*
 * A relation naming a table of the connection. Jackson reads it through the JsonCreator
 * constructor from "name", "table" and "attributes". The nested Builder collects the same values,
 * and build gives the relation an immutable copy of the attributes.
 */
package com.vallalor.loom.lang.api.physicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;

/** A relation that reads a table of the connection. */
public class TableRelation extends Relation {
  @JsonProperty("table")
  private final String table;

  @JsonCreator
  public TableRelation(@JsonProperty("name") String name, @JsonProperty("table") String table,
      @JsonProperty("attributes") ImmutableMap<String, String> attributes) {
    super(name, attributes);
    this.table = table;
  }

  public static Builder builder(String name) {
    return new Builder(name);
  }

  /** The table, as the connection names it. */
  public String getTable() {
    return table;
  }

  @Override
  public boolean equals(Object object) {
    // The instanceof check accepts subclasses such as UnionTableRelation; tables are compared with
    // Objects.equals, so two null tables count as equal.
    return super.equals(object) && object instanceof TableRelation
        && Objects.equals(table, ((TableRelation) object).table);
  }

  @Override
  public int hashCode() {
    // Adds the table to the parent's hash, matching the field that equals adds.
    return Objects.hash(super.hashCode(), table);
  }

  /** Builds a {@link TableRelation}. */
  public static class Builder extends RelationBuilder<Builder> {
    private String table;

    Builder(String name) {
      super(name);
    }

    public Builder setTable(String table) {
      this.table = table;
      return this;
    }

    @Override
    public TableRelation build() {
      // The attributes are copied into a snapshot, so the builder can keep changing them; a null
      // key or value makes ImmutableMap.copyOf throw.
      return new TableRelation(name, table, ImmutableMap.copyOf(attributes));
    }
  }
}
