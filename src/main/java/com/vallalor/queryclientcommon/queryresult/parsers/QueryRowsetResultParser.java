/*
 * Turns a flatbuffer batch into a row-major QueryRowsetResult. An inner FlatbufResultSetParser
 * first builds the column providers, then they are read row by row, capped at rowLimit rows per
 * batch. Null cells become null in the row lists, and other cells come from the provider's
 * getValue.
 */
package com.vallalor.queryclientcommon.queryresult.parsers;

import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.queryclientcommon.queryresult.columnproviders.AbstractColumnProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class QueryRowsetResultParser extends QueryResultParserBase<ColumnSet, QueryRowsetResult> {
    private final Integer rowLimit;
    private final FlatbufResultSetParser flatbufResultSetParser;

    public QueryRowsetResultParser(
        List<String> columnNames,
        List<Byte> columnTypes,
        Integer rowLimit) {

        this(columnNames, columnTypes, rowLimit, null);
    }

    public QueryRowsetResultParser(
            List<String> columnNames,
            List<Byte> columnTypes,
            Integer rowLimit,
            Map<Byte, Function<Object, Object>> valueConverters
    ) {
        super(columnNames, columnTypes, valueConverters);

        // A null limit means no cap. For example, a limit of 100 on a 500-row batch yields 100
        // rows, and with no limit all 500 are returned.
        this.rowLimit = (rowLimit == null) ? Integer.MAX_VALUE : rowLimit;

        // The inner parser shares names, types and converters and keeps its own batch counter,
        // which every parse call here advances.
        flatbufResultSetParser = new FlatbufResultSetParser(columnNames, columnTypes, valueConverters);
    }

    @Override
    public QueryRowsetResult parse(ColumnSet columnSet) {
        AbstractColumnProvider[] results = this.flatbufResultSetParser.parse(columnSet);
        List<List<Object>> rowset = toRowset(results);
        return new QueryRowsetResult(this.columnNames,rowset);
    }

    private List<List<Object>> toRowset(AbstractColumnProvider[] columns) {
        assert columns != null;
        // The row count is taken from the first column, which assumes all columns of a batch have
        // the same size.
        int numRows = columns[0].getSize();
        int rows = Math.min(numRows, rowLimit);

        List<List<Object>> rowset = new ArrayList<>();

        for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
            Object[] rowArray = new Object[columns.length];

            for (int colIndex = 0; colIndex < columns.length; ++colIndex) {
                AbstractColumnProvider columnProvider = columns[colIndex];
                rowArray[colIndex] = getValueFromRowIndex(columnProvider, rowIndex);
            }

            // Arrays.asList gives a fixed-size list backed by rowArray, so rows cannot grow or
            // shrink.
            List<Object> row = Arrays.asList(rowArray);
            rowset.add(row);
        }

        return rowset;
    }

    private Object getValueFromRowIndex(AbstractColumnProvider columnProvider, int row) {
        // Null rows are answered from the null map before getValue is ever called.
        if (columnProvider.isNull(row)) {
            return null;
        }
        return columnProvider.getValue(row);
    }
}
