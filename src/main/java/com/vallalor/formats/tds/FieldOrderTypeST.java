/*
 * Enumerates the four field ordering modes of FieldOrderType-ST, each stored with its hyphenated
 * XML text, with lookup in both directions.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FieldOrderType-ST")
@XmlEnum
public enum FieldOrderTypeST {

    @XmlEnumValue("datasource-order") DATASOURCE_ORDER("datasource-order"),
    @XmlEnumValue("alpha-per-table") ALPHA_PER_TABLE("alpha-per-table"),
    @XmlEnumValue("alphabetical-order") ALPHABETICAL_ORDER("alphabetical-order"),
    @XmlEnumValue("custom-order") CUSTOM_ORDER("custom-order");
    private final String value;

    FieldOrderTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the hyphenated text, not the constant name, so "DATASOURCE_ORDER" throws
     * IllegalArgumentException while "datasource-order" returns DATASOURCE_ORDER; null also
     * throws.
     */
    public static FieldOrderTypeST fromValue(String v) {
        for (FieldOrderTypeST c: FieldOrderTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
