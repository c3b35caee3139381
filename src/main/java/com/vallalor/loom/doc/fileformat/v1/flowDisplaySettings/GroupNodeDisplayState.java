/*
 * Holds whether one group node in a flow is expanded, serialized by Jackson as a single isExpanded
 * boolean; two states are equal exactly when their flags match.
 */
package com.vallalor.loom.doc.fileformat.v1.flowDisplaySettings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The group node display state type.
 * - isExpanded = flag to indicate if the group node is expanded
 */
public class GroupNodeDisplayState {
    @JsonProperty("isExpanded")
    public final boolean isExpanded;

    @JsonCreator
    public GroupNodeDisplayState(@JsonProperty("isExpanded") boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * A new state is collapsed; a primitive boolean field would already be false, so this
     * assignment only makes that default explicit.
     */
    public GroupNodeDisplayState() {
        isExpanded = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof GroupNodeDisplayState == false) {
            return false;
        }
        GroupNodeDisplayState that = (GroupNodeDisplayState)obj;
        return this.isExpanded == that.isExpanded;
    }
}
