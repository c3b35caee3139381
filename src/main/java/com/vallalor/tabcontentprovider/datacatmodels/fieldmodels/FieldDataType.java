package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

/**
 * Published Datasource Modeling
 * Enumeration of Datasource Field Data Types represented in Field nodes
 */
public enum FieldDataType {
    INTEGER,
    REAL,
    STRING,
    DATETIME,
    DATE,
    TUPLE,
    SPATIAL,
    BOOLEAN,
    TABLE,
    UNKNOWN;

    /**
     * Convert string representation of data type
     * from the xml model to our typed representation
     * @param value fieldDataType Enum string, case-insensitive
     * @return FieldDataType enum type, UNKNOWN if the string is not recognized
     */
    public static FieldDataType fromString(String value) {
        try {
            // Upper-casing makes the match case-insensitive. A null value throws here and, like an
            // unrecognized name, ends as UNKNOWN.
            return Enum.valueOf(FieldDataType.class, value.toUpperCase());
        } catch (Exception ex) {
            return UNKNOWN;
        }
    }
}
