package com.vallalor.loom.nativeapi.enums;

/**
 * Which parts of a value a custom split keeps: the first parts, the last parts, or all of them.
 */
public enum CustomSplitMode
{
    first,
    last,
    all
}
