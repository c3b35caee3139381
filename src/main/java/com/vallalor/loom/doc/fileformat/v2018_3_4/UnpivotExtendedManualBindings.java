/*
 * Column information variant that names its source columns explicitly, as a list of plain strings
 * under "manualBindings". Equality and hash depend only on that list, in order, and ignore
 * anything inherited.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_4;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UnpivotExtendedManualBindings extends UnpivotExtendedColumnInformation {
    @JsonProperty("manualBindings")
    private List<String> manualBindings;

    public List<String> getManualBindings() {
        return manualBindings;
    }

    public UnpivotExtendedManualBindings setManualBindings(List<String> manualBindings) {
        this.manualBindings = manualBindings;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnpivotExtendedManualBindings) {
            UnpivotExtendedManualBindings other = (UnpivotExtendedManualBindings) obj;
            // Requires manualBindings to be non-null. Order matters: ["a","b"] and ["b","a"] are
            // unequal.
            return this.manualBindings.equals(other.manualBindings);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.manualBindings.hashCode();
    }
}
