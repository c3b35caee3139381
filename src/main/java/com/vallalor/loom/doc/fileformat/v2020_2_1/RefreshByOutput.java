/*
 * Incremental refresh settings that name a control field of the input, an output node id and a
 * field of that output, on top of the enabled flag from IncrementalConfiguration. Setters return
 * this so calls can chain, merge overwrites these settings from another instance, and isEmpty
 * tells whether any of the three names is set. Equality and hashing combine the parent's flag with
 * the three names.
 */
package com.vallalor.loom.doc.fileformat.v2020_2_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;
import com.vallalor.loom.doc.fileformat.NodeProperty;

import java.util.Objects;

/**
 * Incremental refresh that reads only the input rows whose control field is beyond the largest
 * value of a field already written by an output node.
 */
public class RefreshByOutput extends IncrementalConfiguration {
    @JsonProperty("controlFieldName")
    private String controlFieldName;

    @JsonProperty("outputNodeId")
    private String outputNodeId;

    @JsonProperty("outputFieldName")
    private String outputFieldName;

    public String getControlFieldName() {
        return controlFieldName;
    }

    /**
     * Returns this so calls can chain, as in new
     * RefreshByOutput().setControlFieldName(a).setOutputNodeId(b).
     */
    public RefreshByOutput setControlFieldName(String controlFieldName) {
        this.controlFieldName = controlFieldName;
        return this;
    }

    public String getOutputNodeId() {
        return outputNodeId;
    }

    public RefreshByOutput setOutputNodeId(String outputNodeId) {
        this.outputNodeId = outputNodeId;
        return this;
    }

    public String getOutputFieldName() {
        return outputFieldName;
    }

    public RefreshByOutput setOutputFieldName(String outputFieldName) {
        this.outputFieldName = outputFieldName;
        return this;
    }

    /**
     * The settings of other replace these.
     */
    @Override
    public RefreshByOutput merge(NodeProperty other) {
        // Checked only when assertions are on; otherwise a wrong type fails at the cast.
        assert other instanceof RefreshByOutput;
        // Every field is copied, including the inherited enabled flag, so a null in other clears
        // the value here instead of being skipped.
        RefreshByOutput that = (RefreshByOutput) other;
        this.isIncrementalEnabled = that.isIncrementalEnabled;
        this.controlFieldName = that.controlFieldName;
        this.outputNodeId = that.outputNodeId;
        this.outputFieldName = that.outputFieldName;
        return this;
    }

    @Override
    public boolean isEmpty() {
        // Empty strings count as unset, and the enabled flag is ignored: an instance with the flag
        // true and all three names empty still returns true.
        return Strings.isNullOrEmpty(controlFieldName) && Strings.isNullOrEmpty(outputNodeId)
                && Strings.isNullOrEmpty(outputFieldName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), controlFieldName, outputNodeId, outputFieldName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // super.equals compares the enabled flag, so settings with the same names but different
        // flags are not equal.
        if (!(obj instanceof RefreshByOutput) || !super.equals(obj)) {
            return false;
        }
        RefreshByOutput that = (RefreshByOutput) obj;
        return Objects.equals(controlFieldName, that.controlFieldName)
                && Objects.equals(outputNodeId, that.outputNodeId)
                && Objects.equals(outputFieldName, that.outputFieldName);
    }
}
