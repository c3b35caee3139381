package com.vallalor.loom.runtime.internalRunner;

import java.util.List;

/**
 * Rows read into memory by InternalDataExtractor. Each row holds one value per column, in the
 * order of the columns.
 */
public class InternalDataSet {

    private final List<List<Object>> values;
    private final List<InternalColumn> columns;

    public InternalDataSet(List<List<Object>> values, List<InternalColumn> columns) {
        this.values = values;
        this.columns = columns;
    }

    public List<List<Object>> getValues() {
        return values;
    }

    public List<InternalColumn> getColumns() {
        return columns;
    }

    /**
     * The position of the named column in each row, or -1 when there is no such column.
     */
    public int getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getName().equals(columnName)) {
                return i;
            }
        }
        return -1;
    }
}
