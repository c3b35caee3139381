/*
 * Holds the settings of a union input built from Excel workbooks: a required sheet pattern with an
 * inclusiveSheetPattern flag, lists of matched and excluded sheet-and-file maps, a table-name
 * field and a relation. These sit on top of the shared file-union fields of the parent. Setters
 * return the same instance for chaining, and equality joins the parent's check with these six
 * fields.
 */
package com.vallalor.loom.doc.fileformat.future;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.v1.Relation;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.constraints.NotNull;

/**
 * The type argument is this class itself, so the inherited setFileCreationTimeField returns a
 * LoadExcelInputUnion and keeps a setter chain typed.
 */
public class LoadExcelInputUnion extends LoadFileInputUnion<LoadExcelInputUnion> {
    /**
     * The only field here with a validation constraint; the no-arg and v1 constructors leave it
     * null, so such an object fails bean validation until setSheetPattern is called.
     */
    @NotNull
    @JsonProperty("sheetPattern")
    private String sheetPattern;

    @JsonProperty("inclusiveSheetPattern")
    private BoolParameter inclusiveSheetPattern;

    /**
     * Each entry is one string-to-string map; the list is stored and returned exactly as given,
     * never copied.
     */
    @JsonProperty("matchedSheetsAndFiles")
    private List<Map<String, String>> matchedSheetsAndFiles;

    @JsonProperty("excludedSheetsAndFiles")
    private List<Map<String, String>> excludedSheetsAndFiles;

    @JsonProperty("tableNameField")
    private String tableNameField;

    @JsonProperty("relation")
    private Relation relation;

    public LoadExcelInputUnion() {}

    /**
     * Shares references with the source: both objects point at the same lists and maps, so a
     * change made through one is seen by the other.
     */
    public LoadExcelInputUnion(LoadExcelInputUnion other) {
        super(other);
        this.sheetPattern = other.sheetPattern;
        this.inclusiveSheetPattern = other.inclusiveSheetPattern;
        this.matchedSheetsAndFiles = other.matchedSheetsAndFiles;
        this.excludedSheetsAndFiles = other.excludedSheetsAndFiles;
        this.tableNameField = other.tableNameField;
        this.relation = other.relation;
    }

    /**
     * Only the parent constructors run, so all Excel fields, including the required sheetPattern,
     * start null.
     */
    public LoadExcelInputUnion(com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion other) {
        super(other);
    }

    public String getSheetPattern() {
        return sheetPattern;
    }

    /**
     * Returns this so the setters can be chained.
     */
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

    public LoadExcelInputUnion setMatchedSheetsAndFiles(List<Map<String, String>> matchedSheetsAndFiles) {
        this.matchedSheetsAndFiles = matchedSheetsAndFiles;
        return this;
    }

    public List<Map<String, String>> getExcludedSheetsAndFiles() {
        return excludedSheetsAndFiles;
    }

    public LoadExcelInputUnion setExcludedSheetsAndFiles(List<Map<String, String>> excludedSheetsAndFiles) {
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
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadExcelInputUnion)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!super.equals(obj)) {
            return false;
        }

        LoadExcelInputUnion other = (LoadExcelInputUnion) obj;

        // The list fields use listEqualsNoOrder here and hashNoOrder in hashCode; keep the two in
        // step when adding a list field.
        return Objects.equals(sheetPattern, other.sheetPattern)
               && Objects.equals(inclusiveSheetPattern, other.inclusiveSheetPattern)
               && listEqualsNoOrder(matchedSheetsAndFiles, other.matchedSheetsAndFiles)
               && listEqualsNoOrder(excludedSheetsAndFiles, other.excludedSheetsAndFiles)
               && Objects.equals(tableNameField, other.tableNameField)
               && Objects.equals(relation, other.relation);
    }

    @Override
    public int hashCode() {
        // The same six fields as equals, plus the parent's hash, so objects equal under equals
        // produce equal hashes.
        return Objects.hash(super.hashCode(), sheetPattern, inclusiveSheetPattern, hashNoOrder(matchedSheetsAndFiles),
                            hashNoOrder(excludedSheetsAndFiles), tableNameField, relation);
    }

}
