package com.elverel.domain.content.databases;

/**
 * The kind of content whose connections name a database or table.
 */
public enum SourceType {
    Workbook,
    Datasource,
    Flow,
    PublishedConnection
}
