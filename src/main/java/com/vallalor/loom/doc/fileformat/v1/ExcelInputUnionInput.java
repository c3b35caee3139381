/*
 * Records one sheet of an Excel union as an input node plus the workbook path and sheet name, all
 * fixed at construction. Its equals and hashCode decide how LoadInputUnion's order-free comparison
 * of generated inputs counts it.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.InputNode;

import java.util.Objects;

/**
 * One sheet of an Excel input union: the input node reading it, the workbook's path and the
 * sheet's name.
 */
public class ExcelInputUnionInput extends InputUnionInput {
  @JsonProperty public final String filePath;
  @JsonProperty public final String tableName;

  @JsonCreator
  public ExcelInputUnionInput(
      @JsonProperty("inputNode") InputNode inputNode,
      @JsonProperty("filePath") String filePath,
      @JsonProperty("tableName") String tableName) {
    super(inputNode);
    this.filePath = filePath;
    this.tableName = tableName;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ExcelInputUnionInput)) return false;
    // The inherited InputUnionInput state must match before the path and sheet name are compared.
    if (!super.equals(obj)) return false;
    ExcelInputUnionInput other = (ExcelInputUnionInput) obj;
    return Objects.equals(filePath, other.filePath) && Objects.equals(tableName, other.tableName);
  }

  @Override
  public int hashCode() {
    // Hashes what equals compares, so the hash-based counting in isEqualCollection groups equal
    // entries together.
    return Objects.hash(super.hashCode(), filePath, tableName);
  }
}
