/*
 * Holds an output node's two write modes and the flag choosing which of them runs by default, as a
 * node property built through chaining setters. merge overwrites all three fields from the other
 * options, while isEmpty looks only at the two modes. equals and hashCode compare all three
 * fields.
 */
package com.vallalor.loom.doc.fileformat.v2020_2_1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.NodeProperty;

import java.util.Objects;

/**
 * How an output node writes on a full run and on an incremental run, and which of the two runs by
 * default. It is stored in the node properties under this class's name.
 */
public class OutputRefreshOptions extends NodeProperty {
    @JsonProperty("outputOperationType")
    private OutputOperationType outputOperationType;

    @JsonProperty("incrementalOutputOperationType")
    private OutputOperationType incrementalOutputOperationType;

    @JsonProperty("isIncrementalDefault")
    private boolean isIncrementalDefault;

    public OutputOperationType getOutputOperationType() {
        return outputOperationType;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * OutputRefreshOptions().setOutputOperationType(outputOperationTypeAppend).setIsIncrementalDefault(true).
     */
    public OutputRefreshOptions setOutputOperationType(OutputOperationType outputOperationType) {
        this.outputOperationType = outputOperationType;
        return this;
    }

    public OutputOperationType getIncrementalOutputOperationType() {
        return incrementalOutputOperationType;
    }

    public OutputRefreshOptions setIncrementalOutputOperationType(OutputOperationType incrementalOutputOperationType) {
        this.incrementalOutputOperationType = incrementalOutputOperationType;
        return this;
    }

    // The field carries the JSON property; the getter name would add a second one.
    @JsonIgnore
    public boolean isIncrementalDefault() {
        return isIncrementalDefault;
    }

    public OutputRefreshOptions setIsIncrementalDefault(boolean isIncrementalDefault) {
        this.isIncrementalDefault = isIncrementalDefault;
        return this;
    }

    /**
     * The options of other replace these.
     */
    @Override
    public OutputRefreshOptions merge(NodeProperty other) {
        // The assert runs only with assertions enabled; without them a wrong type fails at the
        // cast below with a ClassCastException.
        assert other instanceof OutputRefreshOptions;
        OutputRefreshOptions that = (OutputRefreshOptions) other;
        // Nulls are copied too, so merging options whose modes are null clears the modes here.
        this.outputOperationType = that.outputOperationType;
        this.incrementalOutputOperationType = that.incrementalOutputOperationType;
        this.isIncrementalDefault = that.isIncrementalDefault;
        return this;
    }

    @Override
    public boolean isEmpty() {
        // The flag is left out, so options with both modes null and isIncrementalDefault true
        // still count as empty.
        return outputOperationType == null && incrementalOutputOperationType == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal options hash alike.
        return Objects.hash(outputOperationType, incrementalOutputOperationType, isIncrementalDefault);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutputRefreshOptions)) {
            return false;
        }
        OutputRefreshOptions that = (OutputRefreshOptions) obj;
        // Enum constants are singletons, so == matches equals here, and two null modes compare
        // equal.
        return outputOperationType == that.outputOperationType
                && incrementalOutputOperationType == that.incrementalOutputOperationType
                && isIncrementalDefault == that.isIncrementalDefault;
    }
}
