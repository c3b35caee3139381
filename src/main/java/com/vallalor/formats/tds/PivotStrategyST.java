/*
 * Binds the two literals of the PivotStrategy-ST schema type, "key" and "alias", to constants for
 * JAXB.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PivotStrategy-ST")
@XmlEnum
public enum PivotStrategyST {

    @XmlEnumValue("key")
    KEY("key"),
    @XmlEnumValue("alias")
    ALIAS("alias");
    private final String value;

    PivotStrategyST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Two comparisons at most. Any string other than "key" or "alias" throws
     * IllegalArgumentException with that string as the message.
     */
    public static PivotStrategyST fromValue(String v) {
        for (PivotStrategyST c: PivotStrategyST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
