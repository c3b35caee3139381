package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** The datatype of a column, as the data source and query formats write it. */
@XmlType(name = "DataType-ST")
@XmlEnum
public enum DataTypeST {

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
    @XmlEnumValue("tuple")
    TUPLE("tuple"),
    @XmlEnumValue("table")
    TABLE("table"),
    @XmlEnumValue("unknown")
    UNKNOWN("unknown");
    private final String value;

    DataTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /** The constant for its XML text; unknown text throws IllegalArgumentException. */
    public static DataTypeST fromValue(String v) {
        for (DataTypeST c : DataTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
