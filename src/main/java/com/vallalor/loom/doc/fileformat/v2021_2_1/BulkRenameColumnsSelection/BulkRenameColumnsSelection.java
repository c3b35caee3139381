/*
 * Holds the three parts of a bulk-rename column selection. Jackson builds it through the annotated
 * constructor and writes it from the annotated fields. The rule is polymorphic, so Jackson records
 * its concrete subclass in the JSON beside it, while the two name lists are plain strings.
 * Equality and hashing cover all three parts.
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The columns a bulk rename works on: the listed columns (all columns when the list is empty),
 * narrowed by the selection rule, less the exempted columns.
 */
public class BulkRenameColumnsSelection {
    @JsonProperty("selectionRule")
    private final BulkRenameColumnSelectionRule selectionRule;

    @JsonProperty("includedColumns")
    private final List<String> includedColumns;

    @JsonProperty("exemptedColumns")
    private final List<String> exemptedColumns;

    /**
     * Absent column lists become empty lists.
     */
    @JsonCreator
    public BulkRenameColumnsSelection(
        @JsonProperty("selectionRule") BulkRenameColumnSelectionRule selectionRule,
        @JsonProperty("includedColumns") List<String> includedColumns,
        @JsonProperty("exemptedColumns") List<String> exemptedColumns) {
        // The rule is stored as given and stays null when the JSON omits it; unlike the two lists,
        // it gets no default.
        this.selectionRule = selectionRule;
        // After this constructor runs, both lists are non-null, so callers can iterate them
        // without checks.
        this.includedColumns = includedColumns == null ? new ArrayList<>() : includedColumns;
        this.exemptedColumns = exemptedColumns == null ? new ArrayList<>() : exemptedColumns;
    }

    public BulkRenameColumnSelectionRule getSelectionRule() {
        return selectionRule;
    }

    public List<String> getIncludedColumns() {
        return includedColumns;
    }

    public List<String> getExemptedColumns() {
        return exemptedColumns;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BulkRenameColumnsSelection)) {
            return false;
        }
        BulkRenameColumnsSelection other = (BulkRenameColumnsSelection) obj;
        // List equality depends on order, so included lists ["a","b"] and ["b","a"] make two
        // selections unequal.
        return Objects.equals(selectionRule, other.selectionRule)
            && Objects.equals(includedColumns, other.includedColumns)
            && Objects.equals(exemptedColumns, other.exemptedColumns);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal selections hash alike.
        return Objects.hash(selectionRule, includedColumns, exemptedColumns);
    }
}
