package com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Which column names a bulk rename picks. The subtype is stored under
 * "bulkRenameColumnSelectionRuleType" as a class name relative to this package.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "bulkRenameColumnSelectionRuleType")
public abstract class BulkRenameColumnSelectionRule {
}
