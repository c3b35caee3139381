/*
 * Maps the two XML strings "partial" and "total" to enum constants and back. JAXB uses the
 * XmlEnumValue annotations, and value() and fromValue() give the same mapping in code.
 */
package com.vallalor.loom.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExpDomainTypeEnum")
@XmlEnum
public enum ExpDomainTypeEnum {

    @XmlEnumValue("partial")
    PARTIAL("partial"),
    @XmlEnumValue("total")
    TOTAL("total");
    private final String value;

    ExpDomainTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The scan is case-sensitive, and null or unknown input throws IllegalArgumentException.
     */
    public static ExpDomainTypeEnum fromValue(String v) {
        for (ExpDomainTypeEnum c: ExpDomainTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
