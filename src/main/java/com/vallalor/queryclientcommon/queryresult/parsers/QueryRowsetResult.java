package com.vallalor.queryclientcommon.queryresult.parsers;

import java.util.List;

/**
 * A result-set in rowset format. List of rows, where each row is a list of values.
 */

public class QueryRowsetResult {
    private final List<String> columnNames;
    private final List<List<Object>> rowset;

    /**
     * Stores both lists as given, without copying. The parser's rows are fixed-size lists.
     */
    public QueryRowsetResult(List<String> columnNames, List<List<Object>> rowset) {
        this.columnNames = columnNames;
        this.rowset = rowset;
    }

    public List<String> getColumnNames() {
        return columnNames;
    }

    public List<List<Object>> getRowset() {
        return rowset;
    }
}
