package com.vallalor.loom.doc.fileformat.v2018_3_4;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Which columns an extended unpivot column takes: listed by hand or matched by a wildcard. The
 * subtype is stored under "columnInformationType" as a class name relative to this package.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "columnInformationType")
public abstract class UnpivotExtendedColumnInformation {
}
