/*
 * Lists spatial geometry kinds; with no XmlEnumValue, the XML text is each constant's own
 * upper-case name.
 */
package com.vallalor.loom.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Spatial-ST")
@XmlEnum
public enum SpatialST {

    POINT,
    LINESTRING,
    POLYGON,
    MULTIPOINT,
    MULTILINESTRING,
    MULTIPOLYGON,
    MIXED,
    UNKNOWN;

    public String value() {
        return name();
    }

    /**
     * Unknown text throws IllegalArgumentException; null throws NullPointerException.
     */
    public static SpatialST fromValue(String v) {
        return valueOf(v);
    }
}
