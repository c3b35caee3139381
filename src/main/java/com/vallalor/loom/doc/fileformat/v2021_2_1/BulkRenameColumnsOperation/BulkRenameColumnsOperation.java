package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * How a bulk rename changes each selected column name. The subtype is stored under
 * "bulkRenameColumnsOperationType" as a class name relative to this package.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "bulkRenameColumnsOperationType")
public abstract class BulkRenameColumnsOperation {
}
