/*
 * Maps the two XML domain type strings to enum constants; fromValue scans the constants in order
 * and returns the first whose string equals the input.
 */
package com.vallalor.loom.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DomainTypeEnum")
@XmlEnum
public enum DomainTypeEnum {

    @XmlEnumValue("separate")
    SEPARATE("separate"),
    @XmlEnumValue("snowflake")
    SNOWFLAKE("snowflake");
    private final String value;

    DomainTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DomainTypeEnum fromValue(String v) {
        for (DomainTypeEnum c: DomainTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Matching is exact and case-sensitive, so "Separate" or null ends here with the input as
        // message.
        throw new IllegalArgumentException(v);
    }

}
