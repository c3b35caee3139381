package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** The direction of an order-by of a window. */
@XmlType(name = "OrderByDirectionEnum")
@XmlEnum
public enum OrderByDirectionEnum {

    @XmlEnumValue("asc")
    ASC("asc"),
    @XmlEnumValue("desc")
    DESC("desc");
    private final String value;

    OrderByDirectionEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /** The constant for its XML text; unknown text throws IllegalArgumentException. */
    public static OrderByDirectionEnum fromValue(String v) {
        for (OrderByDirectionEnum c : OrderByDirectionEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
