/*
 * Binds Special-ST, nine reserved marker values whose XML text is wrapped in percent signs, such
 * as %null% and %many-values%. Each constant keeps that full wrapped string, which is what JAXB
 * writes and what fromValue expects.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Special-ST")
@XmlEnum
public enum SpecialST {

    @XmlEnumValue("%null%")
    NULL("%null%"),
    @XmlEnumValue("%all%")
    ALL("%all%"),
    @XmlEnumValue("%wildcard%")
    WILDCARD("%wildcard%"),
    @XmlEnumValue("%skipped%")
    SKIPPED("%skipped%"),
    @XmlEnumValue("%no-access%")
    NO_ACCESS("%no-access%"),
    @XmlEnumValue("%ragged%")
    RAGGED("%ragged%"),
    @XmlEnumValue("%error%")
    ERROR("%error%"),
    @XmlEnumValue("%many-values%")
    MANY_VALUES("%many-values%"),
    @XmlEnumValue("%missing%")
    MISSING("%missing%");
    private final String value;

    SpecialST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The percent signs are part of the match, so "null" throws IllegalArgumentException while
     * "%null%" returns NULL. A null argument also throws, because it never equals a stored string.
     */
    public static SpecialST fromValue(String v) {
        for (SpecialST c: SpecialST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
