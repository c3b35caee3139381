/*
 * Binds the three literals of the PaletteType-ST schema type to constants for JAXB. The
 * constructor stores each literal, which value() returns and fromValue matches.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PaletteType-ST")
@XmlEnum
public enum PaletteTypeST {

    @XmlEnumValue("regular")
    REGULAR("regular"),
    @XmlEnumValue("ordered-diverging")
    ORDERED_DIVERGING("ordered-diverging"),
    @XmlEnumValue("ordered-sequential")
    ORDERED_SEQUENTIAL("ordered-sequential");
    private final String value;

    PaletteTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * "ordered-diverging" resolves only through this method, because its constant name uses an
     * underscore. Unknown literals throw IllegalArgumentException.
     */
    public static PaletteTypeST fromValue(String v) {
        for (PaletteTypeST c: PaletteTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
