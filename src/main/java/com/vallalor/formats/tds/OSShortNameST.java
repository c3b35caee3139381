/*
 * Binds the three literals of the OSShortName-ST schema type to constants for JAXB. value() and
 * fromValue convert between a constant and its literal.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OSShortName-ST")
@XmlEnum
public enum OSShortNameST {

    @XmlEnumValue("win")
    WIN("win"),
    @XmlEnumValue("mac")
    MAC("mac"),
    @XmlEnumValue("linux")
    LINUX("linux");
    private final String value;

    OSShortNameST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match only, so "windows" or "Win" throws IllegalArgumentException rather than
     * resolving to WIN.
     */
    public static OSShortNameST fromValue(String v) {
        for (OSShortNameST c: OSShortNameST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
