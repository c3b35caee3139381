package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ShapeTypeEnum.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre>
 * &lt;simpleType name="ShapeTypeEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="constant"/>
 *     &lt;enumeration value="scalar"/>
 *     &lt;enumeration value="aggregate"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ShapeTypeEnum")
@XmlEnum
public enum ShapeTypeEnum {

    @XmlEnumValue("constant")
    CONSTANT("constant"),
    @XmlEnumValue("scalar")
    SCALAR("scalar"),
    @XmlEnumValue("aggregate")
    AGGREGATE("aggregate");
    private final String value;

    ShapeTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact, case-sensitive XML text: "scalar" matches, but "SCALAR" does not.
     * Unmatched input, null included, throws IllegalArgumentException carrying the input.
     */
    public static ShapeTypeEnum fromValue(String v) {
        for (ShapeTypeEnum c: ShapeTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
