/*
 * Describes one member of a database input union. The JSON reader builds it through the annotated
 * constructor, which hands the input node to the parent and keeps the table name.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.InputNode;

import java.util.Objects;

/**
 * One table of a database input union: the input node reading it and the table's name.
 */
public class SqlInputUnionInput extends InputUnionInput {
  /**
   * Final and public, so it is fixed at construction and is read directly rather than through a
   * getter.
   */
  @JsonProperty public final String tableName;

  @JsonCreator
  public SqlInputUnionInput(
      @JsonProperty("inputNode") InputNode inputNode, @JsonProperty("tableName") String tableName) {
    super(inputNode);
    this.tableName = tableName;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof SqlInputUnionInput)) return false;
    if (!super.equals(obj)) return false;
    return Objects.equals(tableName, ((SqlInputUnionInput) obj).tableName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), tableName);
  }
}
