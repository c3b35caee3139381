/*
 * One kind of bulk rename, holding the prefix to look for and the prefix that takes its place.
 * Both fields are final and are set once, through the annotated constructor that Jackson also
 * uses.
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Replaces a leading prefix of each selected column name.
 */
public class ReplaceColumnPrefixOperation extends BulkRenameColumnsOperation {
    @JsonProperty("existingPrefix")
    private final String existingPrefix;

    @JsonProperty("newPrefix")
    private final String newPrefix;

    /**
     * The arguments come as the existing prefix, then the new one. A missing JSON key leaves that
     * argument null.
     */
    @JsonCreator
    public ReplaceColumnPrefixOperation(@JsonProperty("existingPrefix") String existingPrefix, @JsonProperty("newPrefix") String newPrefix) {
        this.existingPrefix = existingPrefix;
        this.newPrefix = newPrefix;
    }

    public String getExistingPrefix() {
        return existingPrefix;
    }

    public String getNewPrefix() {
        return newPrefix;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplaceColumnPrefixOperation)) {
            return false;
        }
        ReplaceColumnPrefixOperation other = (ReplaceColumnPrefixOperation) obj;
        // The two fields are compared in position: existing "x_" with new "y_" does not equal
        // existing "y_" with new "x_".
        return Objects.equals(existingPrefix, other.existingPrefix) && Objects.equals(newPrefix, other.newPrefix);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields in the same order, consistent with equals.
        return Objects.hash(existingPrefix, newPrefix);
    }
}
