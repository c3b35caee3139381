/*
 * A single-string value object for the suffix variant of the selection rule. Jackson reads it
 * through the annotated constructor and writes it with the parent's type property holding this
 * class's minimal name, such as ".SuffixBasedColumnsSelection".
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Selects the columns whose name ends with a suffix.
 */
public class SuffixBasedColumnsSelection extends BulkRenameColumnSelectionRule {
    @JsonProperty("columnNameSuffix")
    private final String columnNameSuffix;

    @JsonCreator
    public SuffixBasedColumnsSelection(@JsonProperty("columnNameSuffix") String columnNameSuffix) {
        // The suffix is stored unchanged, including null, with no validation.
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
        if (!(obj instanceof SuffixBasedColumnsSelection)) {
            return false;
        }
        SuffixBasedColumnsSelection other = (SuffixBasedColumnsSelection) obj;
        // Equality depends on the suffix alone; a null suffix equals only another null suffix.
        return Objects.equals(columnNameSuffix, other.columnNameSuffix);
    }

    @Override
    public int hashCode() {
        return Objects.hash(columnNameSuffix);
    }
}
