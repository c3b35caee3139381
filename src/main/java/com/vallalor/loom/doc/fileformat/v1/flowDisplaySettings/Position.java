/*
 * Stores where a flow node sits on the canvas as two boxed coordinates that are set once through
 * the constructors.
 */
package com.vallalor.loom.doc.fileformat.v1.flowDisplaySettings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The position object type of a flow node on the canvas.
 * - x = horizontal coordinate
 * - y = vertical coordinate
 */
public class Position {
    @JsonProperty("x")
    public final Double x;
    @JsonProperty("y")
    public final Double y;

    @JsonCreator
    public Position(@JsonProperty("x") Double x, @JsonProperty("y") Double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Builds the origin, 0.0 and 0.0; the JSON reader uses the annotated constructor instead.
     */
    public Position() {
        x = 0.0;
        y = 0.0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Position == false) {
            return false;
        }
        Position that = (Position)obj;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ; two
        // null coordinates are equal.
        return Objects.equals(this.x, that.x) && Objects.equals(this.y, that.y);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }
}
