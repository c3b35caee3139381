/*
 * Enumerates the two column orderings, "alphabetic" and "ordinal", allowed by ColumnOrdering-ST,
 * with lookup in both directions between constant and XML text.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ColumnOrdering-ST")
@XmlEnum
public enum ColumnOrderingST {

    @XmlEnumValue("alphabetic") ALPHABETIC("alphabetic"),
    @XmlEnumValue("ordinal") ORDINAL("ordinal");
    private final String value;

    ColumnOrderingST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Requires an exact, case-sensitive match; any other string, or null, throws
     * IllegalArgumentException.
     */
    public static ColumnOrderingST fromValue(String v) {
        for (ColumnOrderingST c: ColumnOrderingST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
