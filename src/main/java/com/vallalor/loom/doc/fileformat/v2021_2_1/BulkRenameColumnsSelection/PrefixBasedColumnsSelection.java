/*
 * A single-string value object for the prefix variant of the selection rule. Jackson reads it
 * through the annotated constructor and writes it with the parent's type property holding this
 * class's minimal name, such as ".PrefixBasedColumnsSelection".
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Selects the columns whose name starts with a prefix.
 */
public class PrefixBasedColumnsSelection extends BulkRenameColumnSelectionRule {
    @JsonProperty("columnNamePrefix")
    private final String columnNamePrefix;

    @JsonCreator
    public PrefixBasedColumnsSelection(@JsonProperty("columnNamePrefix") String columnNamePrefix) {
        // The prefix is kept exactly as passed; a null prefix is stored rather than rejected.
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
        if (!(obj instanceof PrefixBasedColumnsSelection)) {
            return false;
        }
        PrefixBasedColumnsSelection other = (PrefixBasedColumnsSelection) obj;
        // Equality rests on the prefix alone, so rules with identical prefixes are interchangeable
        // as map keys or set members.
        return Objects.equals(columnNamePrefix, other.columnNamePrefix);
    }

    @Override
    public int hashCode() {
        return Objects.hash(columnNamePrefix);
    }
}
