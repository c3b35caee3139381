package com.vallalor.loom.doc.fileformat.v1.flowDisplaySettings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The flow selection type that has the set of data about the last selected flow node
 * - type = flow selection type
 * - selectedNodePath = the path to the last selected flow node
 * - selectedType = selected type of the flow node
 */
public class FlowSelection {
    @JsonProperty("type")
    public final String type;
    @JsonProperty("selectedNodePath")
    public final String selectedNodePath;
    @JsonProperty("selectedType")
    public final String selectedType;

    /**
     * Jackson calls this constructor; properties absent from the JSON stay null.
     */
    @JsonCreator
    public FlowSelection(
        @JsonProperty("type") String type,
        @JsonProperty("selectedNodePath") String selectedNodePath,
        @JsonProperty("selectedType") String selectedType
    ) {
        this.type = type;
        this.selectedNodePath = selectedNodePath;
        this.selectedType = selectedType;
    }

    /**
     * Every field defaults to an empty string, which is not equal to a null field read from JSON.
     */
    public FlowSelection() {
        type = "";
        selectedNodePath = "";
        selectedType = "";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FlowSelection == false) {
            return false;
        }
        FlowSelection that = (FlowSelection)obj;
        // Objects.equals treats two nulls as equal, so instances with missing fields still compare
        // without error.
        return Objects.equals(this.type, that.type) &&
                Objects.equals(this.selectedNodePath, that.selectedNodePath) &&
                Objects.equals(this.selectedType, that.selectedType);
    }
}
