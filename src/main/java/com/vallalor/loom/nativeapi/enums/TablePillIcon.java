package com.vallalor.loom.nativeapi.enums;

/**
 * The icon a table of a connection is listed with.
 */
public enum TablePillIcon
{
    listItem,
    foundTable,
    namedRange
}
