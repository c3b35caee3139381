/*
 * Extends the file-pattern input union with Excel sheet selection. It adds a sheet pattern,
 * whether that pattern is inclusive, lists of matched and excluded sheet-and-file maps, a
 * table-name field and a relation. Equality and hashing build on the file-union parent. Both
 * compare the two sheet lists through the inherited listEqualsNoOrder and hashNoOrder helpers, and
 * equals and hashCode must use them together so that equal objects keep equal hashes.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.constraints.NotNull;

/**
 * File input union over the sheets of Excel files matching a sheet pattern.
 */
public class LoadExcelInputUnion extends LoadFileInputUnion<LoadExcelInputUnion> {
  @NotNull @JsonProperty private String sheetPattern;
  @JsonProperty private BoolParameter inclusiveSheetPattern;
  @JsonProperty private List<Map<String, String>> matchedSheetsAndFiles;
  @JsonProperty private List<Map<String, String>> excludedSheetsAndFiles;
  @JsonProperty private String tableNameField;
  @JsonProperty private Relation relation;

  public LoadExcelInputUnion() {}

  /**
   * Copies the parent state, then shares the same lists, maps and relation with the source rather
   * than copying them, so a change to a shared list through one instance shows in the other.
   */
  public LoadExcelInputUnion(LoadExcelInputUnion o) {
    super(o);
    sheetPattern = o.sheetPattern;
    inclusiveSheetPattern = o.inclusiveSheetPattern;
    matchedSheetsAndFiles = o.matchedSheetsAndFiles;
    excludedSheetsAndFiles = o.excludedSheetsAndFiles;
    tableNameField = o.tableNameField;
    relation = o.relation;
  }

  /**
   * Converts a plain file union: only the inherited file fields are copied, and every
   * sheet-specific field starts null.
   */
  public LoadExcelInputUnion(LoadFileInputUnion o) {
    super(o);
  }

  public String getSheetPattern() {
    return sheetPattern;
  }

  public LoadExcelInputUnion setSheetPattern(String sheetPattern) {
    this.sheetPattern = sheetPattern;
    return this;
  }

  public BoolParameter getInclusiveSheetPattern() {
    return inclusiveSheetPattern;
  }

  public LoadExcelInputUnion setInclusiveSheetPattern(BoolParameter inclusiveSheetPattern) {
    this.inclusiveSheetPattern = inclusiveSheetPattern;
    return this;
  }

  public List<Map<String, String>> getMatchedSheetsAndFiles() {
    return matchedSheetsAndFiles;
  }

  public LoadExcelInputUnion setMatchedSheetsAndFiles(
      List<Map<String, String>> matchedSheetsAndFiles) {
    this.matchedSheetsAndFiles = matchedSheetsAndFiles;
    return this;
  }

  public List<Map<String, String>> getExcludedSheetsAndFiles() {
    return excludedSheetsAndFiles;
  }

  public LoadExcelInputUnion setExcludedSheetsAndFiles(
      List<Map<String, String>> excludedSheetsAndFiles) {
    this.excludedSheetsAndFiles = excludedSheetsAndFiles;
    return this;
  }

  public String getTableNameField() {
    return tableNameField;
  }

  public LoadExcelInputUnion setTableNameField(String tableNameField) {
    this.tableNameField = tableNameField;
    return this;
  }

  public Relation getRelation() {
    return relation;
  }

  public LoadExcelInputUnion setRelation(Relation relation) {
    this.relation = relation;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadExcelInputUnion)) return false;
    // The parent comparison runs first, and the parent's equals dereferences the file pattern and
    // its three flags, so those must be non-null on this instance.
    if (!super.equals(obj)) return false;
    LoadExcelInputUnion other = (LoadExcelInputUnion) obj;
    return Objects.equals(sheetPattern, other.sheetPattern)
        && Objects.equals(inclusiveSheetPattern, other.inclusiveSheetPattern)
        && listEqualsNoOrder(matchedSheetsAndFiles, other.matchedSheetsAndFiles)
        && listEqualsNoOrder(excludedSheetsAndFiles, other.excludedSheetsAndFiles)
        && Objects.equals(tableNameField, other.tableNameField)
        && Objects.equals(relation, other.relation);
  }

  @Override
  public int hashCode() {
    // Uses the same no-order helpers as equals for the two lists, which keeps hashes consistent
    // with equality.
    return Objects.hash(super.hashCode(), sheetPattern, inclusiveSheetPattern, hashNoOrder(matchedSheetsAndFiles), hashNoOrder(excludedSheetsAndFiles), tableNameField, relation);
  }
}
