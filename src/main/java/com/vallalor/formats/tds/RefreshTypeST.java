/*
 * Binds the four literals of the RefreshType-ST schema type to constants for JAXB. Two of those
 * literals contain spaces.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RefreshType-ST")
@XmlEnum
public enum RefreshTypeST {

    @XmlEnumValue("create")
    CREATE("create"),
    @XmlEnumValue("increment")
    INCREMENT("increment"),
    /**
     * The literal contains spaces, which an enum name cannot. The constant uses underscores, and
     * only fromValue accepts "add from data source".
     */
    @XmlEnumValue("add from data source")
    ADD_FROM_DATA_SOURCE("add from data source"),
    @XmlEnumValue("add from file")
    ADD_FROM_FILE("add from file");
    private final String value;

    RefreshTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match, so "add-from-file" or a version with extra spaces throws
     * IllegalArgumentException.
     */
    public static RefreshTypeST fromValue(String v) {
        for (RefreshTypeST c: RefreshTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
