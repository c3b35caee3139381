/*
 * Binds ScaleType-ST to an enum with two constants whose lexical forms are linear and log.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ScaleType-ST")
@XmlEnum
public enum ScaleTypeST {

    @XmlEnumValue("linear")
    LINEAR("linear"),
    @XmlEnumValue("log")
    LOG("log");
    private final String value;

    ScaleTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Comparison is exact and case-sensitive, so "Log" throws IllegalArgumentException, as does
     * null.
     */
    public static ScaleTypeST fromValue(String v) {
        for (ScaleTypeST c: ScaleTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
