/*
 * Binds the single literal "hide" of the Filter-Kind-ST schema type to the constant HIDE for JAXB.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Filter-Kind-ST")
@XmlEnum
public enum FilterKindST {

    @XmlEnumValue("hide")
    HIDE("hide");
    private final String value;

    FilterKindST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * With one constant the loop makes one comparison, and any string other than "hide" throws
     * IllegalArgumentException.
     */
    public static FilterKindST fromValue(String v) {
        for (FilterKindST c: FilterKindST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
