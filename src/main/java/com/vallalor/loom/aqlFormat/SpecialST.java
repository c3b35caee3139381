/*
 * Maps the percent-delimited special-value markers of the XML format, such as "%null%" and
 * "%no-access%", onto enum constants and back, with JAXB using the marker text rather than the
 * constant names.
 */
package com.vallalor.loom.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Special-ST")
@XmlEnum
public enum SpecialST {

    @XmlEnumValue("%null%")
    NULL("%null%"), @XmlEnumValue("%all%")
    ALL("%all%"), @XmlEnumValue("%wildcard%")
    WILDCARD("%wildcard%"), @XmlEnumValue("%skipped%")
    SKIPPED("%skipped%"), @XmlEnumValue("%no-access%")
    NO_ACCESS("%no-access%"), @XmlEnumValue("%ragged%")
    RAGGED("%ragged%"), @XmlEnumValue("%error%")
    ERROR("%error%"), @XmlEnumValue("%many-values%")
    MANY_VALUES("%many-values%"), @XmlEnumValue("%missing%")
    MISSING("%missing%");
    private final String value;

    SpecialST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The percent signs are required: "null" matches nothing and throws IllegalArgumentException,
     * while "%null%" returns NULL.
     */
    public static SpecialST fromValue(String v) {
        for (SpecialST c : SpecialST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
