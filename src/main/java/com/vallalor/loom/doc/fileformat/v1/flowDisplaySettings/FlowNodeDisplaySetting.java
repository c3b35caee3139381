package com.vallalor.loom.doc.fileformat.v1.flowDisplaySettings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The flow node display setting type that has the set of individual flow node custom display settings.
 * - color = node color object
 * - position = position object of the node
 * - size = size object of the node
 */
public class FlowNodeDisplaySetting {
    @JsonProperty("color")
    public final ColorObject color;
    @JsonProperty("position")
    public final Position position;
    @JsonProperty("size")
    public final Size size;

    /**
     * Jackson calls this constructor; properties absent from the JSON become null fields.
     */
    @JsonCreator
    public FlowNodeDisplaySetting(
        @JsonProperty("color") ColorObject color,
        @JsonProperty("position") Position position,
        @JsonProperty("size") Size size
    ) {
        this.color = color;
        this.position = position;
        this.size = size;
    }

    /**
     * Fills all three parts with default-constructed objects so none is null.
     */
    public FlowNodeDisplaySetting() {
        color = new ColorObject();
        position = new Position();
        size = new Size();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FlowNodeDisplaySetting == false) {
            return false;
        }
        FlowNodeDisplaySetting that = (FlowNodeDisplaySetting)obj;
        // Delegates to each part's equals, so color, position and size must be non-null here.
        return this.color.equals(that.color) &&
                this.position.equals(that.position) &&
                this.size.equals(that.size);
    }
}
