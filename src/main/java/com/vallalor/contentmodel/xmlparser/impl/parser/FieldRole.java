package com.vallalor.contentmodel.xmlparser.impl.parser;

/**
 * The role a field's data type gives it by default (FieldDataType).
 */
public enum FieldRole {
    DIMENSION("dimension"),
    MEASURE("measure"),
    UNKNOWN("unknown");

    private final String value;

    FieldRole(String value) {
        this.value = value;
    }

    /** The name the document uses for it. */
    public String getValue() {
        return value;
    }
}
