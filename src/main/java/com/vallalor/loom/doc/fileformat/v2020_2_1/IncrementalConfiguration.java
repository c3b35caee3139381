package com.vallalor.loom.doc.fileformat.v2020_2_1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.NodeProperty;

import java.util.Objects;

/**
 * Incremental refresh settings of an input node. It is stored in the node properties under this
 * class's name; the subclasses say how new rows are recognised.
 */
public abstract class IncrementalConfiguration extends NodeProperty {
    @JsonProperty("isIncrementalEnabled")
    protected boolean isIncrementalEnabled;

    // The field carries the JSON property; the getter name would add a second one.
    @JsonIgnore
    public boolean isIncrementalEnabled() {
        return isIncrementalEnabled;
    }

    public IncrementalConfiguration setIsIncrementalEnabled(boolean isIncrementalEnabled) {
        this.isIncrementalEnabled = isIncrementalEnabled;
        return this;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isIncrementalEnabled);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncrementalConfiguration)) {
            return false;
        }
        return isIncrementalEnabled == ((IncrementalConfiguration) obj).isIncrementalEnabled;
    }
}
