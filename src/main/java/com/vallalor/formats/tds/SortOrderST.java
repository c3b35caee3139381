/*
 * Binds SortOrder-ST to ASCENDING and DESCENDING, serialized as the full lowercase words rather
 * than abbreviations.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SortOrder-ST")
@XmlEnum
public enum SortOrderST {

    @XmlEnumValue("ascending")
    ASCENDING("ascending"),
    @XmlEnumValue("descending")
    DESCENDING("descending");
    private final String value;

    SortOrderST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact, so "asc" or "ASCENDING" is rejected with IllegalArgumentException even
     * though SortDirectionST accepts ASC.
     */
    public static SortOrderST fromValue(String v) {
        for (SortOrderST c: SortOrderST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
