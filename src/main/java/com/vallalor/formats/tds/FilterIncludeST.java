/*
 * Binds the five literals of the Filter-Include-ST schema type to constants for JAXB. Each
 * constant keeps its literal in a final field that value() returns.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Filter-Include-ST")
@XmlEnum
public enum FilterIncludeST {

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

    FilterIncludeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose literal equals v.
     * Any string outside the five literals throws IllegalArgumentException with v as its message,
     * and so does null.
     */
    public static FilterIncludeST fromValue(String v) {
        for (FilterIncludeST c: FilterIncludeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
