/*
 * Binds SortEnd-ST, naming which end a sort keeps: top or bottom, in lowercase XML form.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SortEnd-ST")
@XmlEnum
public enum SortEndST {

    @XmlEnumValue("top")
    TOP("top"),
    @XmlEnumValue("bottom")
    BOTTOM("bottom");
    private final String value;

    SortEndST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact string match against each stored value. Unknown text throws IllegalArgumentException,
     * and null also throws because equals(null) is false for both constants.
     */
    public static SortEndST fromValue(String v) {
        for (SortEndST c: SortEndST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
