/*
 * Binds the four literals of the FolderRole-ST schema type to constants for JAXB. The constructor
 * stores each literal for value() to return and for fromValue to match against.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FolderRole-ST")
@XmlEnum
public enum FolderRoleST {

    @XmlEnumValue("dimensions")
    DIMENSIONS("dimensions"),
    @XmlEnumValue("measures")
    MEASURES("measures"),
    @XmlEnumValue("groups")
    GROUPS("groups"),
    @XmlEnumValue("parameters")
    PARAMETERS("parameters");
    private final String value;

    FolderRoleST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the first constant whose literal equals v exactly. A mismatch in case or spelling,
     * such as "measure" for "measures", throws IllegalArgumentException.
     */
    public static FolderRoleST fromValue(String v) {
        for (FolderRoleST c: FolderRoleST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
