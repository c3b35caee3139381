/*
 * Binds the five literals of the Include-ST schema type to constants for JAXB. value() returns a
 * constant's literal, and fromValue maps a literal back.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Include-ST")
@XmlEnum
public enum IncludeST {

    @XmlEnumValue("all")
    ALL("all"),
    @XmlEnumValue("non-null")
    NON_NULL("non-null"),
    @XmlEnumValue("null")
    NULL("null"),
    @XmlEnumValue("in-range")
    IN_RANGE("in-range"),
    @XmlEnumValue("in-range-or-null")
    IN_RANGE_OR_NULL("in-range-or-null");
    private final String value;

    IncludeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive linear search. For example, "null" returns the constant NULL, while an
     * actual null argument matches nothing and throws IllegalArgumentException.
     */
    public static IncludeST fromValue(String v) {
        for (IncludeST c: IncludeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
