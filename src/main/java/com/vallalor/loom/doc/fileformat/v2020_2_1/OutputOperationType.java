package com.vallalor.loom.doc.fileformat.v2020_2_1;

/** How an output node writes to its target: create (replace) it, append to it, or truncate it first. */
public enum OutputOperationType {
    outputOperationTypeCreate,
    outputOperationTypeAppend,
    outputOperationTypeTruncate
}
