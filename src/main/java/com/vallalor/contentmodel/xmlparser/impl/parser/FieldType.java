package com.vallalor.contentmodel.xmlparser.impl.parser;

/**
 * The type a field's data type gives it by default (FieldDataType).
 */
public enum FieldType {
    QUANTITATIVE("quantitative"),
    NOMINAL("nominal"),
    ORDINAL("ordinal"),
    UNKNOWN("unknown");

    private final String value;

    FieldType(String value) {
        this.value = value;
    }

    /** The name the document uses for it. */
    public String getValue() {
        return value;
    }
}
