/*
 * One kind of bulk rename, holding the suffix to look for and the suffix that takes its place.
 * Both fields are final and are set once, through the annotated constructor that Jackson also
 * uses.
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Replaces a trailing suffix of each selected column name.
 */
public class ReplaceColumnSuffixOperation extends BulkRenameColumnsOperation {
    @JsonProperty("existingSuffix")
    private final String existingSuffix;

    @JsonProperty("newSuffix")
    private final String newSuffix;

    /**
     * The arguments come as the existing suffix, then the new one. A missing JSON key leaves that
     * argument null.
     */
    @JsonCreator
    public ReplaceColumnSuffixOperation(@JsonProperty("existingSuffix") String existingSuffix, @JsonProperty("newSuffix") String newSuffix) {
        this.existingSuffix = existingSuffix;
        this.newSuffix = newSuffix;
    }

    public String getExistingSuffix() {
        return existingSuffix;
    }

    public String getNewSuffix() {
        return newSuffix;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplaceColumnSuffixOperation)) {
            return false;
        }
        ReplaceColumnSuffixOperation other = (ReplaceColumnSuffixOperation) obj;
        // The two fields are compared in position: existing "_a" with new "_b" does not equal
        // existing "_b" with new "_a".
        return Objects.equals(existingSuffix, other.existingSuffix) && Objects.equals(newSuffix, other.newSuffix);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields in the same order, consistent with equals.
        return Objects.hash(existingSuffix, newSuffix);
    }
}
