/*
 * Binds one XML option value to a constant, with the same text held for value() and fromValue.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TCSpec-PctTotal-ST")
@XmlEnum
public enum TCSpecPctTotalST {

    @XmlEnumValue("IncludePages")
    INCLUDE_PAGES("IncludePages");
    private final String value;

    TCSpecPctTotalST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * With only one constant, every string other than exactly IncludePages throws, including
     * lower-case includepages.
     */
    public static TCSpecPctTotalST fromValue(String v) {
        for (TCSpecPctTotalST c: TCSpecPctTotalST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
