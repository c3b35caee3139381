/*
 * BinSelector subtype that holds the column names to bin; its setter returns this for chaining.
 */
package com.vallalor.loom.rest.api.binStrategy;

import java.util.List;

public class BinSpecifiedColumnNames extends BinSelector {
    private List<String> columnNames;

    public List<String> getColumnNames() {
        return columnNames;
    }

    public BinSpecifiedColumnNames setColumnNames(List<String> columnNames) {
        this.columnNames = columnNames;
        return this;
    }
}
