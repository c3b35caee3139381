/*
 * Read-only accessor contract shared by a TableValue message and its builder. It exposes two
 * repeated nested collections, rows and columns, each through list, indexed, count and
 * OrBuilder-view getters.
 */
package com.vallalor.nlp.refinementui;

import java.util.List;

public interface TableValueOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    List<TableValue.Row> getRowsList();
    TableValue.Row getRows(int index);
    int getRowsCount();
    List<? extends TableValue.RowOrBuilder>
    getRowsOrBuilderList();
    TableValue.RowOrBuilder getRowsOrBuilder(
            int index);

    List<TableValue.Column>
    getColumnsList();
    TableValue.Column getColumns(int index);
    int getColumnsCount();
    List<? extends TableValue.ColumnOrBuilder>
    getColumnsOrBuilderList();
    TableValue.ColumnOrBuilder getColumnsOrBuilder(
            int index);
}
