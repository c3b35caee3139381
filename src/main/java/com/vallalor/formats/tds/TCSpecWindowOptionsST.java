/*
 * Binds XML window-option values to constants, including one combined option, and resolves text by
 * exact match.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TCSpec-WindowOptions-ST")
@XmlEnum
public enum TCSpecWindowOptionsST {

    @XmlEnumValue("IncludeCurrent")
    INCLUDE_CURRENT("IncludeCurrent"),
    @XmlEnumValue("NullIfIncomplete")
    NULL_IF_INCOMPLETE("NullIfIncomplete"),
    /**
     * The combined option is a single literal and is not split.
     * fromValue("NullIfIncomplete,IncludeCurrent") throws, and so does the same text with a space
     * after the comma.
     */
    @XmlEnumValue("IncludeCurrent,NullIfIncomplete")
    INCLUDE_CURRENT_NULL_IF_INCOMPLETE("IncludeCurrent,NullIfIncomplete");
    private final String value;

    TCSpecWindowOptionsST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans in declaration order and returns the first exact match. "IncludeCurrent" returns
     * INCLUDE_CURRENT, not the combined constant.
     */
    public static TCSpecWindowOptionsST fromValue(String v) {
        for (TCSpecWindowOptionsST c: TCSpecWindowOptionsST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
