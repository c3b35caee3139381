package com.vallalor.semantics.api.contract.fieldConcept;

/** The data type of a field or field concept. */
public enum DataType {
    DATA_TYPE_UNSPECIFIED,
    BOOL,
    INT,
    FLOAT,
    STRING,
    DATE,
    DATETIME
}
