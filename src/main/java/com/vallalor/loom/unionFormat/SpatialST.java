/*
 * Maps the Spatial-ST schema values to constants whose names equal the XML text, so conversion
 * both ways uses name() and valueOf().
 */
package com.vallalor.loom.unionFormat;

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

    public static SpatialST fromValue(String v) {
        // Unknown or differently cased text throws IllegalArgumentException, and null throws
        // NullPointerException.
        return valueOf(v);
    }

}
