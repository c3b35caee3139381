/*
 * A single-string value object for the substring variant of the selection rule. Because the parent
 * type uses minimal class names, Jackson writes it with a type property naming this class relative
 * to the package, such as ".ContainsBasedColumnsSelection".
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Selects the columns whose name contains a substring.
 */
public class ContainsBasedColumnsSelection extends BulkRenameColumnSelectionRule {
    @JsonProperty("columnNameSubStr")
    private final String columnNameSubStr;

    @JsonCreator
    public ContainsBasedColumnsSelection(@JsonProperty("columnNameSubStr") String columnNameSubStr) {
        // The substring is stored as given, with no null or empty check.
        this.columnNameSubStr = columnNameSubStr;
    }

    public String getColumnNameSubStr() {
        return columnNameSubStr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContainsBasedColumnsSelection)) {
            return false;
        }
        ContainsBasedColumnsSelection other = (ContainsBasedColumnsSelection) obj;
        // Only the substring decides equality; two rules whose substrings are both null are equal,
        // because Objects.equals treats two nulls as equal.
        return Objects.equals(columnNameSubStr, other.columnNameSubStr);
    }

    @Override
    public int hashCode() {
        return Objects.hash(columnNameSubStr);
    }
}
