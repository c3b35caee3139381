/*
 * Enumerates the field roles "dimension", "measure" and "unknown" of FieldRole-ST, mapped in both
 * directions between constant and lower-case XML text.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FieldRole-ST")
@XmlEnum
public enum FieldRoleST {

    @XmlEnumValue("dimension") DIMENSION("dimension"),
    @XmlEnumValue("measure") MEASURE("measure"),
    @XmlEnumValue("unknown") UNKNOWN("unknown");
    private final String value;

    FieldRoleST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Input outside the three exact spellings, including null, throws IllegalArgumentException
     * rather than mapping to UNKNOWN.
     */
    public static FieldRoleST fromValue(String v) {
        for (FieldRoleST c: FieldRoleST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
