/*
 * Stores a flow node's width and height on the canvas as two boxed values that are fixed at
 * construction.
 */
package com.vallalor.loom.doc.fileformat.v1.flowDisplaySettings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The size object type of a flow node on the canvas.
 * - width = node width
 * - height = node height
 */
public class Size {
    @JsonProperty("width")
    public final Double width;
    @JsonProperty("height")
    public final Double height;

    /**
     * The JSON reader calls this with the width and height keys; by Jackson's default a missing
     * key leaves that field null rather than 0.0.
     */
    @JsonCreator
    public Size(@JsonProperty("width") Double width, @JsonProperty("height") Double height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Builds a size of 0.0 by 0.0, so neither field is null.
     */
    public Size() {
        width = 0.0;
        height = 0.0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size == false) {
            return false;
        }
        Size that = (Size)obj;
        // Double.equals compares bit patterns, so a NaN width equals another NaN width, while 0.0
        // and -0.0 do not match.
        return Objects.equals(this.width, that.width) && Objects.equals(this.height, that.height);
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height);
    }
}
