/*
 * Binds the three literals of the FolderItemType-ST schema type to constants for JAXB. value() and
 * fromValue convert between a constant and its literal.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FolderItemType-ST")
@XmlEnum
public enum FolderItemTypeST {

    @XmlEnumValue("field")
    FIELD("field"),
    @XmlEnumValue("drillpath")
    DRILLPATH("drillpath"),
    @XmlEnumValue("unknown")
    UNKNOWN("unknown");
    private final String value;

    FolderItemTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup uses the lower-case literal, so "FIELD" fails here even though valueOf("FIELD")
     * would succeed. Unknown input throws IllegalArgumentException.
     */
    public static FolderItemTypeST fromValue(String v) {
        for (FolderItemTypeST c: FolderItemTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
