/*
 * One kind of bulk rename, holding the suffix string. The field is final, so an instance does not
 * change after Jackson or code builds it through the single annotated constructor.
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Puts a suffix after each selected column name.
 */
public class AddColumnSuffixOperation extends BulkRenameColumnsOperation {
    @JsonProperty("columnNameSuffix")
    private final String columnNameSuffix;

    /**
     * Jackson passes the columnNameSuffix value here, or null when the key is missing.
     */
    @JsonCreator
    public AddColumnSuffixOperation(@JsonProperty("columnNameSuffix") String columnNameSuffix) {
        this.columnNameSuffix = columnNameSuffix;
    }

    public String getColumnNameSuffix() {
        return columnNameSuffix;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddColumnSuffixOperation)) {
            return false;
        }
        AddColumnSuffixOperation other = (AddColumnSuffixOperation) obj;
        // Two operations are equal when their suffixes match, including when both are null.
        return Objects.equals(columnNameSuffix, other.columnNameSuffix);
    }

    @Override
    public int hashCode() {
        return Objects.hash(columnNameSuffix);
    }
}
