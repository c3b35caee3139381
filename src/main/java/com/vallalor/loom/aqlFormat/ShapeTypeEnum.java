/*
 * Maps the four shape strings of the XML format onto enum constants and back, with JAXB reading
 * and writing the lower-case text from each XmlEnumValue rather than the constant names.
 */
package com.vallalor.loom.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ShapeTypeEnum")
@XmlEnum
public enum ShapeTypeEnum {

    @XmlEnumValue("constant")
    CONSTANT("constant"), @XmlEnumValue("scalar")
    SCALAR("scalar"), @XmlEnumValue("aggregate")
    AGGREGATE("aggregate"), @XmlEnumValue("tablecalc")
    TABLECALC("tablecalc");
    private final String value;

    ShapeTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "Scalar" or null throws IllegalArgumentException.
     */
    public static ShapeTypeEnum fromValue(String v) {
        for (ShapeTypeEnum c : ShapeTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
