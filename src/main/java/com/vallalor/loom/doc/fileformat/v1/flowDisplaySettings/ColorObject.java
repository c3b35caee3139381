package com.vallalor.loom.doc.fileformat.v1.flowDisplaySettings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The color object type that holds a color definition.
 * - hexCss = hex color in CSS color definition
 * - rgba = RGBA color values in array format
 */
public class ColorObject {
    @JsonProperty("hexCss")
    public final String hexCss;
    @JsonProperty("rgba")
    public final List<String> rgba;

    /**
     * Jackson builds instances through this constructor; a property absent from the JSON arrives
     * as null.
     */
    @JsonCreator
    public ColorObject(@JsonProperty("hexCss") String hexCss, @JsonProperty("rgba") List<String> rgba) {
        this.hexCss = hexCss;
        this.rgba = rgba;
    }

    /**
     * Defaults to an empty string and an empty list, so two default instances compare equal.
     */
    public ColorObject() {
        hexCss = "";
        rgba = new ArrayList<>();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ColorObject == false) {
            return false;
        }
        ColorObject that = (ColorObject)obj;
        // hexCss may be null here, but rgba is dereferenced and must be non-null.
        return Objects.equals(this.hexCss, that.hexCss) && this.rgba.equals(that.rgba);
    }
}
