/*
 * Tableau data types with integer codes 0 to 12 that follow declaration order, plus lookups from a
 * code and from a lowercase type name.
 */
package com.vallalor.dataprofiling.engine.model;

/*
 * This defines the supported Tableau data types.
 */
public enum TableauDataType {
    INTEGER(0),
    REAL(1),
    STRING(2),
    DATETIME(3),
    BOOLEAN(4),
    DATE(5),
    TUPLE(6),
    SPATIAL(7),
    UNKNOWN(8),
    BINARY(9),
    TIME(10),
    TABLE(11),
    COUNT(12);

    private final int value;

    TableauDataType(final int newValue) {
        value = newValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code outside 0 to 12, such as 13 or -1, returns null rather than throwing.
     */
    public static TableauDataType fromValue(int value)
    {
        for (TableauDataType v : values())
        {
            if (v.getValue() == value)
            {
                return v;
            }
        }
        return null;
    }

    /**
     * Matches exact lowercase names only, so "Integer" or "tuple" throws IllegalArgumentException
     * and a null name throws NullPointerException from the switch; only seven of the thirteen
     * types can be reached this way.
     */
    public static TableauDataType fromValue(String value) {
        switch (value) {
            case "string":
                return STRING;
            case "real":
                return REAL;
            case "boolean":
                return BOOLEAN;
            case "date":
                return DATE;
            case "datetime":
                return DATETIME;
            case "integer":
                return INTEGER;
            case "spatial":
                return SPATIAL;
            default:
                throw new IllegalArgumentException("unrecognized data type");
        }
    }
}
