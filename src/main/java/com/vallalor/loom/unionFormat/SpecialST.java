package com.vallalor.loom.unionFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Special-ST")
@XmlEnum
public enum SpecialST {

    /**
     * The XML text carries the literal in the annotation, which must match the constructor
     * argument so fromValue and value() agree.
     */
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

    /**
     * Used in union schema when the value of a shredded value is a collection of
     * multiple non-null values.
     */
    @XmlEnumValue("%many-values%")
    MANY_VALUES("%many-values%"),

    /**
     * Used in union schema when the value is missing.
     */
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
     * Matches on the percent-delimited value, not the constant name, so "%null%" finds NULL but
     * "NULL" throws. A null argument matches nothing and throws IllegalArgumentException.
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
