package com.elverel.domain.content.workbooks.metadata;

/**
 * The changes in a workbook's life.
 */
public enum WorkbookLifeCycleEventType {
    Publish,
    Update,
    Delete
}
