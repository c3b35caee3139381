package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Spatial-ST.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre>
 * &lt;simpleType name="Spatial-ST">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="POINT"/>
 *     &lt;enumeration value="LINESTRING"/>
 *     &lt;enumeration value="POLYGON"/>
 *     &lt;enumeration value="MULTIPOINT"/>
 *     &lt;enumeration value="MULTILINESTRING"/>
 *     &lt;enumeration value="MULTIPOLYGON"/>
 *     &lt;enumeration value="MIXED"/>
 *     &lt;enumeration value="UNKNOWN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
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
     * Delegates to valueOf, so unmatched text throws IllegalArgumentException and null throws
     * NullPointerException. The loop-based fromValue of the other enums throws
     * IllegalArgumentException for null instead.
     */
    public static SpatialST fromValue(String v) {
        return valueOf(v);
    }

}
