/*
 * One kind of bulk rename, holding the prefix string. The field is final, so an instance does not
 * change after Jackson or code builds it through the single annotated constructor.
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Puts a prefix before each selected column name.
 */
public class AddColumnPrefixOperation extends BulkRenameColumnsOperation {
    @JsonProperty("columnNamePrefix")
    private final String columnNamePrefix;

    /**
     * Jackson passes the columnNamePrefix value here, or null when the key is missing.
     */
    @JsonCreator
    public AddColumnPrefixOperation(@JsonProperty("columnNamePrefix") String columnNamePrefix) {
        this.columnNamePrefix = columnNamePrefix;
    }

    public String getColumnNamePrefix() {
        return columnNamePrefix;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddColumnPrefixOperation)) {
            return false;
        }
        AddColumnPrefixOperation other = (AddColumnPrefixOperation) obj;
        // Two operations are equal when their prefixes match, including when both are null.
        return Objects.equals(columnNamePrefix, other.columnNamePrefix);
    }

    @Override
    public int hashCode() {
        return Objects.hash(columnNamePrefix);
    }
}
