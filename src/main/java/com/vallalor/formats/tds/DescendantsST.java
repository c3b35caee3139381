/*
 * Enumerates the hierarchy traversal scopes allowed by Descendants-ST, each tied to the exact
 * upper-case XML text it reads and writes.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Descendants-ST")
@XmlEnum
public enum DescendantsST {

    SELF("SELF"),
    AFTER("AFTER"),
    @XmlEnumValue("SELF-AND-AFTER") SELF_AND_AFTER("SELF-AND-AFTER"),
    BEFORE("BEFORE"),
    /**
     * The separators are kept exactly as given, mixing hyphen and underscore, and fromValue
     * compares them character for character.
     */
    @XmlEnumValue("SELF-AND_BEFORE") SELF_AND_BEFORE("SELF-AND_BEFORE"),
    @XmlEnumValue("BEFORE-AND-AFTER") BEFORE_AND_AFTER("BEFORE-AND-AFTER"),
    @XmlEnumValue("SELF_BEFORE-AFTER") SELF_BEFORE_AFTER("SELF_BEFORE-AFTER"),
    LEAVES("LEAVES");
    private final String value;

    DescendantsST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DescendantsST fromValue(String v) {
        for (DescendantsST c: DescendantsST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
