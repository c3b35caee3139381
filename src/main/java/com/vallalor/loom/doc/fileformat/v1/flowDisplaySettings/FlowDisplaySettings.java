package com.vallalor.loom.doc.fileformat.v1.flowDisplaySettings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/**
 * The display settings type that has the set of display settings for the flow.
 * - flowGroupNodeDisplay = group node display state,
 *      map from a group node key to a group node expansion state
 * - flowSelection = flow selection, the last selection in the flow
 * - flowNodeDisplaySettings = flow node display settings, a collection of custom display settings
 *      of the individual nodes in a flow.
 *      the map's value contains the custom display setting for a node.
 */
public class FlowDisplaySettings {
    @JsonProperty("flowGroupNodeDisplay")
    public final HashMap<String, GroupNodeDisplayState> flowGroupNodeDisplay;
    @JsonProperty("flowSelection")
    public final FlowSelection flowSelection;
    @JsonProperty("flowNodeDisplaySettings")
    public final HashMap<String, FlowNodeDisplaySetting> flowNodeDisplaySettings;

    /**
     * Jackson uses this constructor. Any of the three properties missing from the JSON is passed
     * as null and is not replaced by the defaults below.
     */
    @JsonCreator
    public FlowDisplaySettings(
        @JsonProperty("flowGroupNodeDisplay") HashMap<String, GroupNodeDisplayState> flowGroupNodeDisplay,
        @JsonProperty("flowSelection") FlowSelection flowSelection,
        @JsonProperty("flowNodeDisplaySettings") HashMap<String, FlowNodeDisplaySetting> flowNodeDisplaySettings
    ) {
        this.flowGroupNodeDisplay = flowGroupNodeDisplay;
        this.flowSelection = flowSelection;
        this.flowNodeDisplaySettings = flowNodeDisplaySettings;
    }

    /**
     * Every field starts non-null: empty maps and a default FlowSelection, so equals works on a
     * fresh instance.
     */
    public FlowDisplaySettings() {
        flowGroupNodeDisplay = new HashMap<>();
        flowSelection = new FlowSelection();
        flowNodeDisplaySettings = new HashMap<>();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FlowDisplaySettings == false) {
            return false;
        }
        FlowDisplaySettings that = (FlowDisplaySettings)obj;
        // All three fields are dereferenced, so each must be non-null. Map equality ignores entry
        // order: two maps match when they hold the same keys with equal values.
        return this.flowGroupNodeDisplay.equals(that.flowGroupNodeDisplay) &&
                this.flowSelection.equals(that.flowSelection) &&
                this.flowNodeDisplaySettings.equals(that.flowNodeDisplaySettings);
    }
}
