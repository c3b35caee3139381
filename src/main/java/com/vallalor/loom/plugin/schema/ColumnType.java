package com.vallalor.loom.plugin.schema;

/**
 * The types of a plug-in step's columns; each value is the flow language's name of the type.
 * Values: INT Long (or Integer, as R gives it), DECIMAL Double, BOOL Boolean, STRING String, DATE and DATETIME epoch
 * milliseconds (Long).
 */
public enum ColumnType {
    STRING("string"),
    DECIMAL("real"),
    INT("integer"),
    BOOL("boolean"),
    DATE("date"),
    DATETIME("datetime");

    private final String value;

    ColumnType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
