package com.vallalor.loom.augmenteddataprep.api.inputs.types;

/**
 * The data type of a field handed to the augmented data prep analyzers, one per flow type.
 */
public enum ADPDataType {
    STRING,
    INTEGER,
    REAL,
    BOOLEAN,
    DATE,
    DATETIME
}
