/*
 * Binds SetFunction-PerspectiveType-ST to four constants: reality, first, last and custom. Each
 * constant keeps its lowercase lexical form, so JAXB marshals it exactly as written in the schema.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SetFunction-PerspectiveType-ST")
@XmlEnum
public enum SetFunctionPerspectiveTypeST {

    @XmlEnumValue("reality")
    REALITY("reality"),
    @XmlEnumValue("first")
    FIRST("first"),
    @XmlEnumValue("last")
    LAST("last"),
    @XmlEnumValue("custom")
    CUSTOM("custom");
    private final String value;

    SetFunctionPerspectiveTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive lookup over the four stored strings. Any unmatched input, including
     * null or "Reality", ends in IllegalArgumentException holding the input.
     */
    public static SetFunctionPerspectiveTypeST fromValue(String v) {
        for (SetFunctionPerspectiveTypeST c: SetFunctionPerspectiveTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
