/*
 * Enumerates the change markers "none", "added", "edited" and "removed" of DeltaType-ST, storing
 * each constant's lower-case XML text.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DeltaType-ST")
@XmlEnum
public enum DeltaTypeST {
	@XmlEnumValue("none") NONE("none"),
    @XmlEnumValue("added") ADDED("added"),
    @XmlEnumValue("edited") EDITED("edited"),
    @XmlEnumValue("removed") REMOVED("removed");
    private final String value;

    DeltaTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a linear, case-sensitive lookup; for example, "edited" gives EDITED, while "Edited" or
     * null throws IllegalArgumentException.
     */
    public static DeltaTypeST fromValue(String v) {
        for (DeltaTypeST c: DeltaTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
