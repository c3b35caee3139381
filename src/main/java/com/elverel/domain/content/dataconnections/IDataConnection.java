package com.elverel.domain.content.dataconnections;

/**
 * A connection of a content (a workbook, a data source or a flow) to a database.
 */
public interface IDataConnection {
    int getId();

    String getLuid();

    int getDatabaseId();
}
