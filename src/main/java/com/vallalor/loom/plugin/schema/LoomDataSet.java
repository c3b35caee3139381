/*
 * Keeps the given row lists and column list as passed, without copying them. Rows are read by
 * index, and a column's values are found through its position, matched with Column.equals.
 */
package com.vallalor.loom.plugin.schema;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A data set held in memory as rows.
 */
public class LoomDataSet implements DataSet {
    private final List<List<Object>> rows;
    private final List<Column> columns;

    public LoomDataSet(List<List<Object>> rows, List<Column> columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public List<Column> getColumns() {
        return columns;
    }

    @Override
    public int rowCount() {
        return rows.size();
    }

    @Override
    public List<Object> getRowData(int row) {
        return rows.get(row);
    }

    @Override
    public List<Object> getColumnData(Column column) {
        // A match needs both the name and the type. For example, asking for price:integer when the
        // data holds price:real throws.
        int index = columns.indexOf(column);
        if (index < 0) {
            throw new IllegalArgumentException("No column " + column + " in " + columns);
        }
        return rows.stream().map(row -> row.get(index)).collect(Collectors.toList());
    }
}
