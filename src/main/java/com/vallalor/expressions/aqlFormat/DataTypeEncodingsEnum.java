/*
 * Enum of literal datatypes, each constant carrying the lowercase text that JAXB reads and writes
 * for it. value() returns that text, and fromValue maps text back by an exact, case-sensitive
 * comparison over every constant.
 */
package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** The datatype of a literal of a logical query. */
@XmlType(name = "DataTypeEncodingsEnum")
@XmlEnum
public enum DataTypeEncodingsEnum {

    @XmlEnumValue("boolean")
    BOOLEAN("boolean"),
    @XmlEnumValue("integer")
    INTEGER("integer"),
    @XmlEnumValue("real")
    REAL("real"),
    @XmlEnumValue("string")
    STRING("string"),
    @XmlEnumValue("date")
    DATE("date"),
    @XmlEnumValue("datetime")
    DATETIME("datetime"),
    @XmlEnumValue("spatial")
    SPATIAL("spatial"),
    @XmlEnumValue("unknown")
    UNKNOWN("unknown");
    private final String value;

    DataTypeEncodingsEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /** The constant for its XML text; unknown text throws IllegalArgumentException. */
    public static DataTypeEncodingsEnum fromValue(String v) {
        for (DataTypeEncodingsEnum c : DataTypeEncodingsEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for null, text in another case such as "Boolean", or any text not listed above.
        throw new IllegalArgumentException(v);
    }
}
