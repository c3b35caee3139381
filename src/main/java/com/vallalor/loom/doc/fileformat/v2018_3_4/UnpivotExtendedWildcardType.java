package com.vallalor.loom.doc.fileformat.v2018_3_4;

/**
 * How the wildcard expression of an extended unpivot matches column names.
 */
public enum UnpivotExtendedWildcardType {
    Contains,
    StartsWith,
    EndsWith
}
