package com.vallalor.loom.nativeapi.enums;

/**
 * The data types of the native engine's fields.
 */
public enum DataType
{
    integer,
    real,
    cstring,
    datetime,
    date,
    bool
}
