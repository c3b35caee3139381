/*
 * One kind of bulk rename, holding a substring to find and the text that replaces it. Both fields
 * are final and are set once, through the annotated constructor that Jackson also uses.
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Replaces every occurrence of a substring in each selected column name.
 */
public class ReplaceColumnAllSubStringOperation extends BulkRenameColumnsOperation {
    @JsonProperty("existingSubString")
    private final String existingSubString;

    @JsonProperty("newSubString")
    private final String newSubString;

    /**
     * The arguments come as the existing substring, then the new one. A missing JSON key leaves
     * that argument null.
     */
    @JsonCreator
    public ReplaceColumnAllSubStringOperation(@JsonProperty("existingSubString") String existingSubString, @JsonProperty("newSubString") String newSubString) {
        this.existingSubString = existingSubString;
        this.newSubString = newSubString;
    }

    public String getExistingSubString() {
        return existingSubString;
    }

    public String getNewSubString() {
        return newSubString;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplaceColumnAllSubStringOperation)) {
            return false;
        }
        ReplaceColumnAllSubStringOperation other = (ReplaceColumnAllSubStringOperation) obj;
        // The order of the fields matters: existing "a" with new "b" does not equal existing "b"
        // with new "a".
        return Objects.equals(existingSubString, other.existingSubString) && Objects.equals(newSubString, other.newSubString);
    }

    @Override
    public int hashCode() {
        // Objects.hash also depends on order, so the swapped pair above usually hashes
        // differently.
        return Objects.hash(existingSubString, newSubString);
    }
}
