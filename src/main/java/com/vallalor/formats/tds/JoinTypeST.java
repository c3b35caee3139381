/*
 * Binds the four join literals of the JoinType-ST schema type to constants for JAXB. value() and
 * fromValue convert in both directions.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "JoinType-ST")
@XmlEnum
public enum JoinTypeST {

    @XmlEnumValue("inner")
    INNER("inner"),
    @XmlEnumValue("left")
    LEFT("left"),
    @XmlEnumValue("right")
    RIGHT("right"),
    @XmlEnumValue("full")
    FULL("full");
    private final String value;

    JoinTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the matching constant for an exact literal. Any other string, including "outer",
     * throws IllegalArgumentException with that string as the message.
     */
    public static JoinTypeST fromValue(String v) {
        for (JoinTypeST c: JoinTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
