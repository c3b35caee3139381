/*
 * Binds the five literals of the Filter-Include-Value-ST schema type to constants for JAXB. They
 * are the same literals as FilterIncludeST and IncludeST, but the types are distinct. Converting
 * between them means passing value() of one to fromValue of another.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Filter-Include-Value-ST")
@XmlEnum
public enum FilterIncludeValueST {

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

    FilterIncludeValueST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A linear search with equals, so "in-range" returns IN_RANGE after four comparisons. An
     * unmatched string throws IllegalArgumentException.
     */
    public static FilterIncludeValueST fromValue(String v) {
        for (FilterIncludeValueST c: FilterIncludeValueST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
