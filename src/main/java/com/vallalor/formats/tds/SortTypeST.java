/*
 * Binds SortType-ST, the sort kinds natural, alphabetic, computed and manual, to enum constants
 * that each keep their lowercase XML text.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SortType-ST")
@XmlEnum
public enum SortTypeST {

    @XmlEnumValue("natural")
    NATURAL("natural"),
    @XmlEnumValue("alphabetic")
    ALPHABETIC("alphabetic"),
    @XmlEnumValue("computed")
    COMPUTED("computed"),
    @XmlEnumValue("manual")
    MANUAL("manual");
    private final String value;

    SortTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Walks values() in declaration order and returns the first exact, case-sensitive match.
     * Unknown or null input raises IllegalArgumentException with the input as message.
     */
    public static SortTypeST fromValue(String v) {
        for (SortTypeST c: SortTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
