/*
 * Enum of the four join kinds, each bound to its lowercase XML text; fromValue scans the constants
 * and returns the one whose text equals the argument exactly.
 */
package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** The kind of a join. */
@XmlType(name = "JoinEnum")
@XmlEnum
public enum JoinEnum {

    @XmlEnumValue("inner")
    INNER("inner"),
    @XmlEnumValue("left")
    LEFT("left"),
    @XmlEnumValue("right")
    RIGHT("right"),
    @XmlEnumValue("full")
    FULL("full");
    private final String value;

    JoinEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /** The constant for its XML text; unknown text throws IllegalArgumentException. */
    public static JoinEnum fromValue(String v) {
        for (JoinEnum c : JoinEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null, or text in another case such as "LEFT", ends here.
        throw new IllegalArgumentException(v);
    }
}
