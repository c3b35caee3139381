package com.vallalor.loom.plugin.schema;

import java.util.List;

/**
 * The rows a plug-in step reads or returns, with their columns.
 */
public interface DataSet {
    List<Column> getColumns();

    int rowCount();

    /**
     * The values of one row, in the order of getColumns().
     */
    List<Object> getRowData(int row);

    /**
     * The values of one column, one a row.
     */
    List<Object> getColumnData(Column column);
}
