/*
 * Maps the four literal strings of the FieldType-ST schema type to enum constants so JAXB can read
 * and write them. value() returns a constant's literal, and fromValue finds the constant for a
 * literal.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FieldType-ST")
@XmlEnum
public enum FieldTypeST {

    @XmlEnumValue("nominal")
    NOMINAL("nominal"),
    @XmlEnumValue("ordinal")
    ORDINAL("ordinal"),
    @XmlEnumValue("quantitative")
    QUANTITATIVE("quantitative"),
    @XmlEnumValue("unknown")
    UNKNOWN("unknown");
    private final String value;

    FieldTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive, so "Nominal" finds no constant and ends in the
     * exception below.
     */
    public static FieldTypeST fromValue(String v) {
        for (FieldTypeST c: FieldTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
